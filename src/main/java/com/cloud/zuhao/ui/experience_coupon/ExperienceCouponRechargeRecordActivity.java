/*
 * Shows a paged list of experience-coupon recharge records, with pull-to-refresh, load-more and a
 * status overlay for loading, empty and error states. current_page is the shared cursor:
 * getRechargeParams sends it as currentPage, handleExperienceCouponRechargeList clears the adapter
 * when it is 1 and increments it after each successful response, and refresh or the empty-view
 * retry reset it to 1. Both responses and network errors end the refresh and load-more animations.
 * The empty or error overlay is shown only when the adapter holds no rows.
 */
package com.cloud.zuhao.ui.experience_coupon;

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
import com.cloud.zuhao.mvp.adapter.ExperienceCouponRechargeRecordAdapter;
import com.cloud.zuhao.mvp.bean.ExperienceCouponRechargeRecordBean;
import com.cloud.zuhao.mvp.contract.ExperienceCouponRechargeRecordContract;
import com.cloud.zuhao.mvp.presenter.ExperienceCouponRechargeRecordPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class ExperienceCouponRechargeRecordActivity extends XActivity<ExperienceCouponRechargeRecordPresenter> implements ExperienceCouponRechargeRecordContract, View.OnClickListener {

    private ImageView mIvBack;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private StatusLayoutManager mStatusLayout;
    private ExperienceCouponRechargeRecordAdapter mAdapter;
    /**
     * Advanced only by a successful response, so a failed load-more asks for the same page again.
     */
    private int current_page = 1;        //当前需要请求数据的页数

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        initView();
        initListener();
        // First request uses page 1; the loading overlay for it is shown at the end of initView.
        getP().getExperienceCouponRechargeList(getRechargeParams());
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        initRefresh();
        initRecyclerView();
        initStatusManager();
        // Needs mStatusLayout, which initStatusManager builds around the refresh layout, so this
        // call must stay after it.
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
            default:
                break;
        }
    }

    /**
     * 初始化刷新组件
     */
    private void initRefresh() {
        //设置是否开启越界回弹功能
        mRefreshLayout.setEnableOverScrollBounce(true);
        // 加载完成后滚动内容以显示新数据
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        // 内容不满一页时也可上拉加载更多
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more and restarts from page 1; the old rows are cleared only
                // when the page-1 response arrives, so they stay visible until then.
                mRefreshLayout.resetNoMoreData();
                current_page = 1;
                getP().getExperienceCouponRechargeList(getRechargeParams());
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses current_page as it stands, which the last successful response already moved
                // past the loaded page.
                getP().getExperienceCouponRechargeList(getRechargeParams());
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new ExperienceCouponRechargeRecordAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });
    }

    private void initStatusManager() {
        mStatusLayout = new StatusLayoutManager.Builder(mRefreshLayout)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        // The empty-view retry starts over from page 1.
                        current_page = 1;
                        getP().getExperienceCouponRechargeList(getRechargeParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        // Unlike the empty-view retry, this keeps current_page, so it re-requests
                        // the page that failed.
                        getP().getExperienceCouponRechargeList(getRechargeParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                }).build();
    }

    private Map<String, String> getRechargeParams() {
        // The only parameter is the page number as text, e.g. page 2 gives {currentPage=2}.
        Map params = new HashMap<String, String>();
        params.put("currentPage", "" + current_page);
        return params;
    }

    @Override
    public ExperienceCouponRechargeRecordPresenter newP() {
        return new ExperienceCouponRechargeRecordPresenter();
    }

    @Override
    public void showError(NetError error) {
        // Clears the loading overlay so loaded rows stay visible, then shows the error overlay
        // only when there are no rows.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showErrorLayout();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_experience_coupon_recharge_record;
    }

    @Override
    public void handleExperienceCouponRechargeList(ExperienceCouponRechargeRecordBean info) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mStatusLayout.showSuccessLayout();
        if (info.getResult() == 1) {
            // Page 1 replaces the list, which is what makes refresh and retry discard the old
            // rows.
            if (current_page == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addData(info.getData().getList());
            // Incremented even when the returned page is empty.
            current_page = current_page + 1;
            // E.g. 10 rows loaded and an empty page ends load-more with no more data. An empty
            // first page with no rows shows the empty overlay. A non-empty page changes neither.
            if (mAdapter.getData().size() >= 1 && info.getData().getList().size() <= 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else if (mAdapter.getData().size() <= 0 && info.getData().getList().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        } else {
            // A non-1 result keeps existing rows and shows the empty overlay only when there are
            // none.
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }
    }
}
