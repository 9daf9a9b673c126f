/*
 * Shows a paged list of violation records. The screen asks for page one on start. Pull-to-refresh
 * and a tap on the empty view start again from page one. Load-more and a tap on the error view ask
 * for whatever page `current_page` holds. The presenter answers through
 * `handleViolationRecordList` or `showError`. Those two callbacks close the refresh spinners,
 * choose between the list, empty and error views, and move the page counter forward only after a
 * successful result.
 */
package com.cloud.zuhao.ui.violation_record;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.ViolationRecordAdapter;
import com.cloud.zuhao.mvp.bean.ViolationRecordBean;
import com.cloud.zuhao.mvp.contract.ViolationRecordContract;
import com.cloud.zuhao.mvp.presenter.ViolationRecordPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * @des: 违规记录（分页）
 */
public class ViolationRecordActivity extends XActivity<ViolationRecordPresenter> implements ViolationRecordContract, View.OnClickListener {

    private ImageView mIvBack;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private ViolationRecordAdapter mAdapter;
    private StatusLayoutManager mStatusLayout;

    //下一次请求的页码
    private int current_page = 1;

    /**
     * The order matters: `initView` creates the adapter and status manager before the first
     * request goes out, so the presenter callback always finds them ready.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, Color.TRANSPARENT);
        initView();
        initListener();
        getP().getViolationRecordBeanList(getListParams());
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        initRefresh();
        mAdapter = new ViolationRecordAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        initStatusManager();
        // The loading view stays up until the first result or error swaps it for the list, empty
        // or error view.
        mStatusLayout.showLoadingLayout();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void initRefresh() {
        // Load-more can fire even when page one does not fill the screen, so a short first page
        // still leads to a request for page two.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mRefreshLayout.resetNoMoreData();
            // `resetNoMoreData` clears an earlier "no more data" state and the counter goes back
            // to 1, so the next result replaces the list instead of adding to it.
            current_page = 1;
            getP().getViolationRecordBeanList(getListParams());
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getP().getViolationRecordBeanList(getListParams()));
    }

    private void initStatusManager() {
        // The status manager wraps the refresh layout, so the loading, empty and error views take
        // its place on screen.
        mStatusLayout = new StatusLayoutManager.Builder(mRefreshLayout)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        current_page = 1;
                        getP().getViolationRecordBeanList(getListParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        // `current_page` is not reset here, so the retry asks again for the page
                        // that failed.
                        getP().getViolationRecordBeanList(getListParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }

    private Map<String, String> getListParams() {
        Map<String, String> params = new HashMap<>();
        // The server receives the page number as a string, for example "1" on the first request.
        params.put("currentPage", current_page + "");
        return params;
    }

    @Override
    public void handleViolationRecordList(ViolationRecordBean data) {
        // Both spinners are finished on every result, because the same callback answers refreshes
        // and load-mores.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mStatusLayout.showSuccessLayout();
        if (data.result == 1) {
            // Page one means a fresh load or a refresh, so the old rows are dropped before the new
            // ones are added.
            if (current_page == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addData(data.data.list);
            // The counter moves forward even when the page came back empty. After page 1 returns
            // ten rows, the next request asks for page 2.
            current_page++;
            // A list that already has rows plus an empty page means the end was reached, so
            // load-more shows "no more data". An empty list after an empty first page shows the
            // empty view instead.
            if (mAdapter.getData().size() >= 1 && data.data.list.size() <= 0) {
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
        // Rows that were already loaded stay on screen after a failed load-more. The error view
        // appears only when nothing has been loaded yet.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showErrorLayout();
        }
    }

    @Override
    public ViolationRecordPresenter newP() {
        return new ViolationRecordPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_violation_record;
    }
}
