/*
 * Lists the renter's renewal records page by page. initData wires the refresh layout, adapter and
 * status layout, then requests page 1. Pull-to-refresh and the empty layout call reload, which
 * resets current_page to 1, while load more and the error layout ask for current_page as it
 * stands. handleTenantOrderRenewalList replaces or appends rows and advances the page. showError
 * leaves the page unchanged, so the same page is asked for again.
 */
package com.cloud.zuhao.ui.order_manager;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.TenantOrderRenewalAdapter;
import com.cloud.zuhao.mvp.bean.TenantOrderRenewalBean;
import com.cloud.zuhao.mvp.contract.TenantOrderRenewalContract;
import com.cloud.zuhao.mvp.presenter.TenantOrderRenewalPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * 租客的续租记录
 */
public class TenantOrderRenewalActivity extends XActivity<TenantOrderRenewalPresenter> implements TenantOrderRenewalContract, View.OnClickListener {

    private ImageView mIvBack;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private TenantOrderRenewalAdapter mAdapter;
    private StatusLayoutManager mStatusLayout;

    /**
     * Next page to request; a refresh sets it back to 1.
     */
    private int current_page = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Color.TRANSPARENT is 0, the same value the other screens pass.
        setStatusBarColor(true, Color.TRANSPARENT);
        mIvBack = findViewById(R.id.iv_back);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mIvBack.setOnClickListener(this);
        initRefresh();
        mAdapter = new TenantOrderRenewalAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        // The status layout must exist before showLoadingLayout below. It wraps mRefreshLayout, so
        // the loading, empty and error views take the refresh layout's place.
        initStatusManager();
        mStatusLayout.showLoadingLayout();
        getP().getTenantOrderRenewalList(getListParams());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        // This lets load more start even when the first page does not fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reload();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more sends current_page, which the last success already moved to the next
                // page.
                getP().getTenantOrderRenewalList(getListParams());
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
                        reload();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        // An error retry asks for the page that failed, not page 1.
                        getP().getTenantOrderRenewalList(getListParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }

    private void reload() {
        // resetNoMoreData turns load more back on after an earlier end of list, before page 1 is
        // asked for again.
        mRefreshLayout.resetNoMoreData();
        current_page = 1;
        getP().getTenantOrderRenewalList(getListParams());
    }

    private Map<String, String> getListParams() {
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", current_page + "");
        return params;
    }

    @Override
    public void handleTenantOrderRenewalList(TenantOrderRenewalBean bean) {
        // Both indicators are closed whichever request this answers. showSuccessLayout removes the
        // loading view before the empty check below may replace it.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mStatusLayout.showSuccessLayout();
        if (bean.result == 1) {
            // Clearing only on page 1 makes a refresh replace the rows. For example, after three
            // pages current_page is 4; reload sets it to 1, so the old rows are dropped.
            if (current_page == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addData(bean.data.list);
            // Example: starting at 1, two full pages leave it at 3, and an empty third response
            // makes it 4 while ending load more.
            current_page++;
            // An empty page after rows ends load more; no rows at all shows the empty layout.
            if (mAdapter.getData().size() >= 1 && bean.data.list.size() <= 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        } else if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showEmptyLayout();
        }
    }

    @Override
    public void showError(NetError error) {
        // Rows that are already loaded stay visible after a failure, and only an empty list shows
        // the error layout.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showErrorLayout();
        }
    }

    @Override
    public TenantOrderRenewalPresenter newP() {
        return new TenantOrderRenewalPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tenant_order_renewal;
    }
}
