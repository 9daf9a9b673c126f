/*
 * Shows the current user's top-purchase history as a list loaded one page at a time. current_page
 * holds the next page to request and goes into every request through getBuyTopHistoryListParams. A
 * pull-to-refresh or a retry from the empty view sets it back to 1; a load-more uses it as it is.
 * handleBuyTopHistoryList clears the list on page 1, appends the rows and advances the page. An
 * empty page either ends load-more or shows the empty view.
 */
package com.cloud.zuhao.ui.prop;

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
import com.cloud.zuhao.mvp.adapter.TopAccountRecordAdapter;
import com.cloud.zuhao.mvp.bean.TopAccountRecordBean;
import com.cloud.zuhao.mvp.contract.TopAccountRecordContract;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.mvp.presenter.TopAccountRecordPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * @describe：置顶账号记录
 */
public class TopAccountRecordActivity extends XActivity<TopAccountRecordPresenter> implements TopAccountRecordContract, View.OnClickListener {
    //标题部分
    private ImageView mIvBack;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private StatusLayoutManager mStatusLayout;
    private TopAccountRecordAdapter mAdapter;

    /**
     * Starts at 1 and is raised only after a successful reply, so a failed request asks for the
     * same page again.
     */
    private int current_page = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_top_account_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        initView();
        initListener();
        // The first request goes out with current_page still 1.
        getP().getBuyTopHistoryList(getBuyTopHistoryListParams());
    }

    @Override
    public TopAccountRecordPresenter newP() {
        return new TopAccountRecordPresenter();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        initRefresh();
        initRecyclerView();
        initStatusManager();
        mStatusLayout.showLoadingLayout();
    }

    /**
     * 初始化监听
     */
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

    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears any earlier no-more-data state, so load-more works again after the list
                // is reloaded from page 1.
                mRefreshLayout.resetNoMoreData();
                current_page = 1;
                getP().getBuyTopHistoryList(getBuyTopHistoryListParams());
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses current_page as it stands, because it was already advanced after the last
                // page arrived.
                getP().getBuyTopHistoryList(getBuyTopHistoryListParams());
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new TopAccountRecordAdapter();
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
                        // The empty retry starts again from page 1. The error retry keeps the page
                        // number, which a failed request has not advanced.
                        current_page = 1;
                        getP().getBuyTopHistoryList(getBuyTopHistoryListParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        getP().getBuyTopHistoryList(getBuyTopHistoryListParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }

    /**************************************************************** 参数 *****************************************************************/
    private Map<String, String> getBuyTopHistoryListParams() {
        Map<String, String> params = new HashMap<>();
        // The user id comes from SharedConstant, and the page number is sent as a string.
        params.put("userId", SharedConstant.getUserID());
        params.put("currentPage", current_page + "");
        return params;
    }

    /**************************************************************** 回调 *****************************************************************/
    @Override
    public void handleBuyTopHistoryList(TopAccountRecordBean beans) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mStatusLayout.showSuccessLayout();
        if (beans.result == 1) {

            // On page 1 the old rows are cleared so that a refresh replaces the list instead of
            // adding to it.
            if (current_page == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addData(beans.data.list);
            // Advanced even when the page is empty. For example, after page 1 arrives,
            // current_page becomes 2, so the next load-more asks for page 2.
            current_page++;
            // An empty page with rows already shown marks the end of the data. An empty page with
            // no rows at all shows the empty view. A page that has rows leaves load-more open.
            if (mAdapter.getData().size() >= 1) {
                if (beans.data.list.size() <= 0) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                if (beans.data.list.size() <= 0) {
                    mStatusLayout.showEmptyLayout();
                }
            }
        } else {
            // On a failed reply, rows already shown are kept; the empty view appears only when the
            // list has nothing.
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }
    }

    @Override
    public void showError(NetError error) {
        // The success layout is shown first, so rows already loaded stay visible after a failed
        // load-more. The error view appears only when the list is empty.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showErrorLayout();
        }
    }
}
