/*
 * Lists the user's coupon exchange records page by page, with pull-to-refresh, load-more, and
 * loading, empty and error screens. initData builds the views and requests page 1 through the
 * presenter, whose replies arrive in handleExchangeRecordList or showError. current_page is the
 * page the next request asks for: refresh and the empty-screen retry reset it to 1, and only a
 * successful response moves it forward. The StatusLayoutManager wraps the refresh layout, so its
 * screens replace the list while they are shown.
 */
package com.cloud.zuhao.ui.coupon;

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
import com.cloud.zuhao.mvp.adapter.ExchangeRecordAdapter;
import com.cloud.zuhao.mvp.bean.ExchangeRecordBean;
import com.cloud.zuhao.mvp.contract.CouponExchangeRecordContract;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.mvp.presenter.CouponExchangeRecordPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * 兑换记录
 */
public class CouponExchangeRecordActivity extends XActivity<CouponExchangeRecordPresenter> implements CouponExchangeRecordContract, View.OnClickListener {

    private ImageView mIvBack;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private StatusLayoutManager mStatusLayout;
    private ExchangeRecordAdapter mAdapter;
    /**
     * The next page to request; it starts at 1 and goes up by one after each successful response.
     */
    private int current_page = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        initView();
        initListener();
        // Runs after initView so that the loading screen and the adapter exist before a reply can
        // arrive.
        getP().getExchangeRecordList(getExchangeRecordParams());
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        initRefresh();
        initRecyclerView();
        // Built after the refresh layout is found, because the manager wraps it; the loading
        // screen then covers the list until the first reply.
        initStatusManager();
        mStatusLayout.showLoadingLayout();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_exchange_record;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        // Load-more can trigger even when the first page does not fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh clears the no-more-data state and restarts at page 1; the old rows are
                // cleared when that page arrives.
                mRefreshLayout.resetNoMoreData();
                current_page = 1;
                getP().getExchangeRecordList(getExchangeRecordParams());
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests current_page as it stands, which is one past the last page received.
                getP().getExchangeRecordList(getExchangeRecordParams());
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new ExchangeRecordAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            }
        });
    }

    private void initStatusManager() {
        // A transparent background lets the activity's own background show behind the status
        // screens.
        mStatusLayout = new StatusLayoutManager.Builder(mRefreshLayout)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // A retry from the empty screen starts over at page 1.
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        current_page = 1;
                        getP().getExchangeRecordList(getExchangeRecordParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        // A retry from the error screen keeps current_page, so the page that
                        // failed is requested again, since failures never advance the counter.
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        getP().getExchangeRecordList(getExchangeRecordParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }

    /**
     * Both values are sent as strings: currentPage from the counter and userId from
     * SharedConstant.
     */
    private Map<String, String> getExchangeRecordParams() {
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", current_page + "");
        params.put("userId", SharedConstant.getUserID());
        return params;
    }

    @Override
    public void handleExchangeRecordList(ExchangeRecordBean result) {
        // Both finish calls run on every response, so whichever of refresh or load-more is active
        // stops.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mStatusLayout.showSuccessLayout();
        // A result of 1 counts as success; any other value adds nothing and leaves current_page
        // unchanged.
        if (result.result == 1) {
            // Page 1 replaces the list instead of adding to it.
            if (current_page == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addData(result.data.list);
            current_page++;
            // Example: page 1 brings 10 rows, so the list has 10 and current_page becomes 2; if
            // page 2 brings 0 rows, load-more ends with the no-more-data footer. If page 1 itself
            // brings 0 rows, the list is empty and the empty screen is shown.
            if (mAdapter.getData().size() >= 1 && result.data.list.size() <= 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else if (mAdapter.getData().size() <= 0 && result.data.list.size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        } else {
            // On a failed result, any existing rows stay visible, and only an empty list gets the
            // empty screen.
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }
    }

    @Override
    public CouponExchangeRecordPresenter newP() {
        return new CouponExchangeRecordPresenter();
    }

    @Override
    public void showError(NetError error) {
        // The success layout comes first so that a failed load-more keeps the current rows; the
        // error screen replaces them only when none are loaded.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showErrorLayout();
        }
    }

}
