/*
 * Shows the promotion purchase history as a paged list. current_page starts at 1 and is sent as
 * currentPage. Each successful response adds its rows and moves current_page forward. Refresh and
 * the empty-state retry reset it to 1, which makes the next response clear the old rows first. An
 * empty response marks the end of the data when rows already exist, or shows the empty layout when
 * there are none.
 */
package com.cloud.zuhao.ui.prop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.PopularityPromotionRecordAdapter;
import com.cloud.zuhao.mvp.bean.PopularityPromotionRecordBean;
import com.cloud.zuhao.mvp.contract.PopularityPromotionRecordContract;
import com.cloud.zuhao.mvp.presenter.PopularityPromotionRecordPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * 热度推广记录
 */
public class PopularityPromotionRecordActivity extends XActivity<PopularityPromotionRecordPresenter> implements PopularityPromotionRecordContract, View.OnClickListener {
    private ImageView mIvBack;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private PopularityPromotionRecordAdapter mAdapter;
    private StatusLayoutManager mStatusLayout;
    /**
     * Page number for the next request; it goes up by one only in handleBuyPopularityHistoryList
     * on a successful response.
     */
    private int current_page = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        initView();
        initListener();
        getP().getBuyPopularityHistoryList(getBuyHistoryListParams());
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        initRefresh();
        initRecyclerView();
        initStatusManager();
        mStatusLayout.showLoadingLayout();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
        }
    }

    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the no-more-data flag and the page lets load-more work again after the
                // list reached its end.
                mRefreshLayout.resetNoMoreData();
                current_page = 1;
                getP().getBuyPopularityHistoryList(getBuyHistoryListParams());
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends current_page as it stands, which already points one past the
                // last page loaded.
                getP().getBuyPopularityHistoryList(getBuyHistoryListParams());
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new PopularityPromotionRecordAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });
    }

    private void initStatusManager() {
        // Both retry buttons show loading and clear the no-more-data flag. Only the empty retry
        // resets current_page to 1; the error retry requests whatever page current_page holds.
        mStatusLayout = new StatusLayoutManager.Builder(mRefreshLayout)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        current_page = 1;
                        getP().getBuyPopularityHistoryList(getBuyHistoryListParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        getP().getBuyPopularityHistoryList(getBuyHistoryListParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }

    private Map<String, String> getBuyHistoryListParams() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", current_page + "");
        return map;
    }

    @Override
    public void handleBuyPopularityHistoryList(PopularityPromotionRecordBean bean) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mStatusLayout.showSuccessLayout();
        if (bean.result == 1) {
            if (current_page == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addData(bean.data.list);
            current_page++;
            if (mAdapter.getData().size() >= 1 && bean.data.list.size() <= 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else if (mAdapter.getData().size() <= 0 && bean.data.list.size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        } else {
            // On a failed result the rows already loaded are kept, and the empty layout appears
            // only if there are none.
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }
    }

    @Override
    public PopularityPromotionRecordPresenter newP() {
        return new PopularityPromotionRecordPresenter();
    }

    @Override
    public void showError(NetError error) {
        // Spinners stop in any case, and the error layout appears only when nothing has been
        // loaded yet.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showErrorLayout();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_popularity_promotion_record;
    }
}
