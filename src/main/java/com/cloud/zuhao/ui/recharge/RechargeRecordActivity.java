/*
 * Shows the user's balance top-up history as a paged list with pull-to-refresh and load-more.
 * current_page holds the next page to request: refresh and the empty-view retry reset it to 1,
 * getRechargeRecordParams sends it as "currentPage", and handleBalanceRechargeRecord clears rows
 * on page 1, appends the new rows and advances it. A StatusLayoutManager built on the refresh
 * layout switches among loading, content, empty and error views.
 */
package com.cloud.zuhao.ui.recharge;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.RechargeRecordAdapter;
import com.cloud.zuhao.mvp.bean.RechargeRecordBean;
import com.cloud.zuhao.mvp.contract.RechargeRecordContract;
import com.cloud.zuhao.mvp.presenter.RechargeRecordPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * @Description: 充值记录
 */
public class RechargeRecordActivity extends XActivity<RechargeRecordPresenter>
        implements RechargeRecordContract, View.OnClickListener {

    private ImageView mIvBack;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private RechargeRecordAdapter mAdapter;
    private StatusLayoutManager mStatusLayout;  //LoadingView
    /**
     * Next page to fetch. It advances only after a response with result 1, so a failed load-more
     * asks for the same page again.
     */
    private int current_page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_experience_coupon_recharge_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setStatusBarColor(true, 0);

        initView();
        initListener();
        getP().getBalanceRechargeRecord(getRechargeRecordParams());
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);

        initRefresh();
        initRecyclerView();
        initStatusManager();
        // initStatusManager must run before this line, because it creates mStatusLayout.
        mStatusLayout.showLoadingLayout();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the reply replace the list, and clearing the
                // no-more-data flag re-enables load-more.
                current_page = 1;
                mRefreshLayout.resetNoMoreData();
                getP().getBalanceRechargeRecord(getRechargeRecordParams());
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses current_page as advanced by the last successful reply.
                getP().getBalanceRechargeRecord(getRechargeRecordParams());
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new RechargeRecordAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });
    }

    private void initStatusManager() {
        //加载 stateView 的状态布局
        mStatusLayout = new StatusLayoutManager.Builder(mRefreshLayout)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        // The empty-view retry restarts from page 1, while the error-view retry
                        // below keeps current_page and requests the failed page again.
                        current_page = 1;
                        mRefreshLayout.resetNoMoreData();
                        getP().getBalanceRechargeRecord(getRechargeRecordParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        getP().getBalanceRechargeRecord(getRechargeRecordParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }

    /**
     * 获取充值记录参数
     */
    private Map<String, String> getRechargeRecordParams() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", current_page + "");
        return map;
    }

    @Override
    public void handleBalanceRechargeRecord(RechargeRecordBean rechargeRecordBean) {
        // Both finish calls are made whichever gesture started the request, so either spinner
        // stops.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        if (rechargeRecordBean.result == 1) {
            if (current_page == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addData(rechargeRecordBean.data.list);
            current_page++;
            // For example, with 20 rows held and page 3 returning none, load-more is closed. With
            // nothing held and page 1 empty, the empty view is shown instead. current_page has
            // already advanced in both cases.
            if (mAdapter.getData().size() >= 1 && rechargeRecordBean.data.list.size() <= 0) { //本页无数据时判定为加载完毕
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else if (mAdapter.getData().size() <= 0 && rechargeRecordBean.data.list.size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        } else {
            // On a non-1 result, existing rows stay visible; the empty view appears only when
            // nothing has been loaded.
            if (mAdapter.getData().size() <= 0)
                mStatusLayout.showEmptyLayout();
        }
    }


    @Override
    public RechargeRecordPresenter newP() {
        return new RechargeRecordPresenter();
    }

    @Override
    public void showError(NetError error) {
        // The error view replaces the content only when no rows are held. Otherwise the loaded
        // list stays and just the spinners stop.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        if (mAdapter.getData().size() <= 0)
            mStatusLayout.showErrorLayout();
    }
}
