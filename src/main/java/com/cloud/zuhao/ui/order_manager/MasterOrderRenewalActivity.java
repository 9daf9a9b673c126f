/*
 * Shows a paged list of a master account's renewal orders, with pull-to-refresh, load-more and a
 * status layout for loading, empty, error and content states. Every request goes through the
 * presenter with a single "currentPage" parameter built from current_page. The presenter answers
 * through handleMasterRenewalOrderList or showError. current_page advances only after a successful
 * result and goes back to 1 on refresh and on the empty-view retry, so the requested page, the
 * adapter contents and the no-more-data flag have to stay in step.
 */
package com.cloud.zuhao.ui.order_manager;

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
import com.cloud.zuhao.mvp.adapter.MasterOrderRenewalAdapter;
import com.cloud.zuhao.mvp.bean.MasterOrderRenewalBean;
import com.cloud.zuhao.mvp.contract.MasterOrderRenewalContract;
import com.cloud.zuhao.mvp.presenter.MasterOrderRenewalPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class MasterOrderRenewalActivity extends XActivity<MasterOrderRenewalPresenter> implements MasterOrderRenewalContract, View.OnClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private ImageView mIvBack;

    private StatusLayoutManager mStatusLayout;  //状态管理

    private MasterOrderRenewalAdapter mAdapter; //订单适配器

    /**
     * Next page to request; it starts at 1, is increased after each successful response and is
     * left unchanged on failure, so a retry asks for the same page again.
     */
    private int current_page = 1;   //标记当前请求数据的页面

    @Override
    public int getLayoutId() {
        return R.layout.activity_master_order_renewal;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        initView();
        initListener();

        // First request, for page 1; the loading layout shown in initView stays up until a
        // callback arrives.
        getP().getMasterOrderRenewalList(getRenewalListParams());
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        initRefresh();
        initRecyclerView();
        initStatusManager();
        // The status manager must be built before this call, since mStatusLayout is created in
        // initStatusManager.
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
     * 初始化刷新
     */
    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        // Load-more can still be triggered when the first page is too short to fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by an earlier end of list, so load-more works
                // again after the refresh.
                mRefreshLayout.resetNoMoreData();
                current_page = 1;
                getP().getMasterOrderRenewalList(getRenewalListParams());
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No increment is needed here, because current_page already points at the next
                // unread page after the last success.
                getP().getMasterOrderRenewalList(getRenewalListParams());
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new MasterOrderRenewalAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {

            }
        });
    }

    /**
     * 初始化状态布局
     */
    private void initStatusManager() {
        // The status views are laid over the refresh layout, so loading, empty and error screens
        // take the list's place.
        mStatusLayout = new StatusLayoutManager.Builder(mRefreshLayout)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                /*状态*/
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    //空视图中的按钮被点击
                    @Override
                    public void onEmptyChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        current_page = 1;
                        getP().getMasterOrderRenewalList(getRenewalListParams());
                    }

                    //错误视图中的按钮被点击
                    @Override
                    public void onErrorChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        // Unlike the empty retry, current_page is kept here, so the page that
                        // failed is requested again.
                        getP().getMasterOrderRenewalList(getRenewalListParams());
                    }

                    //自定义视图内部的按钮被点击，需要使用 setCustomerLayoutChildClickViewIds() 指定按钮 id
                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }


    /**
     * 续租订单请求参数集合
     *
     * @return
     */
    private Map<String, String> getRenewalListParams() {
        Map<String, String> params = new HashMap<>();
        // Page numbers are sent as strings, e.g. page 3 becomes "3".
        params.put("currentPage", current_page + "");
        return params;
    }

    @Override
    public void handleMasterRenewalOrderList(MasterOrderRenewalBean json) {
        // Both spinners are stopped, since the response may come from a refresh or from a
        // load-more.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();

        if (json.result == 1) {
            // A page-1 response replaces the list, so old rows are cleared before the new ones are
            // added.
            if (current_page == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }

            mAdapter.addData(json.data.list);
            // The counter moves on even for an empty page; for example, after page 2 comes back
            // empty it becomes 3, but the no-more-data state then blocks further load-more.
            current_page++;
            // With rows shown and an empty page, the list has ended; with no rows at all, as when
            // page 1 is empty, the empty layout is shown instead.
            if (mAdapter.getData().size() >= 1 && json.data.list.size() <= 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else if (mAdapter.getData().size() <= 0 && json.data.list.size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        } else {
            // When the result code is not 1, rows already shown are kept, and the empty layout
            // appears only if the list is blank.
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }
    }

    @Override
    public void showError(NetError error) {
        // The content view is restored first, so a failed load-more leaves existing rows visible;
        // the error view replaces it only when nothing has loaded.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showErrorLayout();
        }
    }

    @Override
    public MasterOrderRenewalPresenter newP() {
        return new MasterOrderRenewalPresenter();
    }
}
