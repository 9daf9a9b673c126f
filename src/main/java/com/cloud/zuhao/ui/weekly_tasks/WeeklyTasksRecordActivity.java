/*
 * Shows a paged list of weekly task records for the current user, fetched through the presenter
 * and appended to a RecyclerView inside a pull-to-refresh layout. One counter, current_page,
 * drives every request: pull-to-refresh and the empty-layout retry reset it to 1, load-more reuses
 * it, and each successful response advances it. Replies arrive in handleWeeklyTaskRecordList or
 * showError, which close both refresh indicators and choose between the list, empty and error
 * views of a StatusLayoutManager wrapped around the refresh layout.
 */
package com.cloud.zuhao.ui.weekly_tasks;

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
import com.cloud.zuhao.mvp.adapter.WeeklyTasksRecordAdapter;
import com.cloud.zuhao.mvp.bean.WeeklyTasksRecordBean;
import com.cloud.zuhao.mvp.contract.WeeklyTasksRecordContract;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.mvp.presenter.WeeklyTasksRecordPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class WeeklyTasksRecordActivity extends XActivity<WeeklyTasksRecordPresenter> implements WeeklyTasksRecordContract, View.OnClickListener {

    @Override
    public void initData(Bundle savedInstanceState) {
        /* 沉浸式状态栏 */
        setStatusBarColor(true, Color.TRANSPARENT);
        // Views are bound before listeners are attached, and the first request goes out last, so
        // its reply finds the adapter and status layout already built.
        initView();
        initListener();
        getP().getWeeklyTaskRecordList(getRecordParams());
    }

    private ImageView mIvBack;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private WeeklyTasksRecordAdapter mAdapter;
    private StatusLayoutManager mStatusLayout;

    /**
     * Page to send with the next request; after a successful page 1 it becomes 2, and so on.
     */
    private int current_page = 1;

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mRefreshLayout = (SmartRefreshLayout)findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        initRefresh();
        initRecyclerView();
        // The status manager wraps mRefreshLayout, so it is built after that view is found, and
        // showLoadingLayout on the next line needs it to exist.
        initStatusManager();
        mStatusLayout.showLoadingLayout();
    }

    private void initListener() {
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
                // Clearing the no-more-data flag lets load-more work again after an earlier empty
                // page, and with the page back at 1 the reply replaces the list instead of
                // appending.
                mRefreshLayout.resetNoMoreData();
                current_page = 1;
                getP().getWeeklyTaskRecordList(getRecordParams());
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is not changed here because the last successful reply already advanced
                // it.
                getP().getWeeklyTaskRecordList(getRecordParams());
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new WeeklyTasksRecordAdapter();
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
                        // The empty-layout retry restarts from page 1 like a pull-to-refresh, with
                        // the loading layout shown until a reply arrives.
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        current_page = 1;
                        getP().getWeeklyTaskRecordList(getRecordParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        // The error-layout retry keeps current_page, so the same page number is
                        // requested again.
                        getP().getWeeklyTaskRecordList(getRecordParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }

    private Map<String, String> getRecordParams() {
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", current_page + "");
        params.put("userId", SharedConstant.getUserID());
        return params;
    }

    @Override
    public void handleWeeklyTaskRecordList(WeeklyTasksRecordBean data) {
        // Both indicators are closed because this one handler answers the first request,
        // refreshes, load-more and retries.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mStatusLayout.showSuccessLayout();
        if (data.getResult() == 1){
            // Page 1 replaces the list, so after a refresh the old rows are dropped before the new
            // ones are added.
            if (current_page == 1){
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addData(data.getData().getList());
            current_page++;
            // Example: 10 rows held and page 2 comes back empty, so load-more is marked finished;
            // 0 rows held and an empty page shows the empty layout instead.
            if (mAdapter.getData().size() >= 1 && data.getData().getList().size() <= 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else if (mAdapter.getData().size() <= 0 && data.getData().getList().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }else {
            // A non-success result leaves any rows already held on screen and shows the empty
            // layout only when there are none.
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }
    }

    @Override
    public WeeklyTasksRecordPresenter newP() {
        return new WeeklyTasksRecordPresenter();
    }

    @Override
    public void showError(NetError error) {
        // The success layout is shown first so rows already loaded stay visible after a failed
        // load-more; the error layout covers them only when the list is empty.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showErrorLayout();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_weekly_tasks_record;
    }
}
