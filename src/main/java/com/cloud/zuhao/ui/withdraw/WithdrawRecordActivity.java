/*
 * Displays the withdrawal history page by page in a RecyclerView under a pull-to-refresh layout,
 * fetched through the presenter with only the page number as parameter. current_page is the only
 * paging state: pull-to-refresh and the empty-layout retry set it to 1, load-more and the
 * error-layout retry send it unchanged, and a successful handleWithdrawRecordList increments it
 * after appending. A StatusLayoutManager built around the refresh layout switches between loading,
 * list, empty and error views by the reply and the number of rows already held.
 */
package com.cloud.zuhao.ui.withdraw;

import android.graphics.Color;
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
import com.cloud.zuhao.mvp.adapter.WithdrawRecordAdapter;
import com.cloud.zuhao.mvp.bean.WithdrawRecordBean;
import com.cloud.zuhao.mvp.contract.WithdrawRecordContract;
import com.cloud.zuhao.mvp.presenter.WithdrawRecordPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * @des: 提现记录
 */
public class WithdrawRecordActivity extends XActivity<WithdrawRecordPresenter> implements WithdrawRecordContract, View.OnClickListener {

    @Override
    public void initData(Bundle savedInstanceState) {
        /* 沉浸式状态栏 */
        setStatusBarColor(true, Color.TRANSPARENT);
        initView();
        initListener();
        // Sent after initView, so the loading layout is already showing and the adapter exists
        // when the reply arrives.
        getP().getWithdrawalRecordList(getParams_2());
    }

    private ImageView mIvBack;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private WithdrawRecordAdapter mAdapter;
    private StatusLayoutManager mStatusLayout;

    /**
     * Page sent with the next request; while it is 1 the reply replaces the list rather than
     * extending it.
     */
    private int current_page = 1;

    private void initView(){
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mRefreshLayout = (SmartRefreshLayout)findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        initRefresh();
        initRecyclerView();
        initStatusManager();
        // Depends on initStatusManager having run just above, which in turn needs mRefreshLayout
        // to be found first.
        mStatusLayout.showLoadingLayout();
    }

    private void initListener(){
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initRefresh(){
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the no-more-data flag and the page makes the reply replace the list
                // and turns load-more back on.
                mRefreshLayout.resetNoMoreData();
                current_page = 1;
                getP().getWithdrawalRecordList(getParams_2());
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends the page already advanced by the last successful reply.
                getP().getWithdrawalRecordList(getParams_2());
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new WithdrawRecordAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void initStatusManager() {
        mStatusLayout = new StatusLayoutManager.Builder(mRefreshLayout)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // The empty-layout retry acts like a refresh from page 1, with the loading
                        // layout visible meanwhile.
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        current_page = 1;
                        getP().getWithdrawalRecordList(getParams_2());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        // The error-layout retry leaves current_page as it is and requests the
                        // same page again.
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        getP().getWithdrawalRecordList(getParams_2());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }

    private Map<String, String> getParams_2() {
        Map<String, String> params = new HashMap<>();
        // Only the page number is sent, as a string such as 1.
        params.put("currentPage", current_page + "");
        return params;
    }

    @Override
    public void handleWithdrawRecordList(WithdrawRecordBean data) {
        // Both indicators are closed because this handler answers every kind of request.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mStatusLayout.showSuccessLayout();
        if (data.result == 1){
            // On page 1 the old rows are removed first, so a refresh never shows entries twice.
            if (current_page == 1){
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addData(data.data.list);
            current_page++;
            // Example: 20 rows held and an empty page returned marks load-more as finished; 0 rows
            // held and an empty page shows the empty layout.
            if (mAdapter.getData().size() >= 1 && data.data.list.size() <= 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else if (mAdapter.getData().size() <= 0 && data.data.list.size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }else {
            // A failed result keeps any rows on screen and shows the empty layout only when none
            // are held.
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }
    }

    @Override
    public WithdrawRecordPresenter newP() {
        return new WithdrawRecordPresenter();
    }

    @Override
    public void showError(NetError error) {
        // Rows already loaded stay visible on failure; the error layout with its retry appears
        // only when the list is empty.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showErrorLayout();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_record;
    }
}
