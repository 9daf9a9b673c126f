/*
 * Shows the user's coupons as one unpaged list, fetched by the presenter with fixed parameters.
 * Pull-to-refresh reloads the whole list, and load-more is switched off. handleGetMyCoupon
 * replaces the adapter contents with each response. showError falls back to the empty view when
 * nothing is listed. The header text opens HistoryCouponActivity.
 */
package com.cloud.zuhao.ui.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.MyCouponListAdapter;
import com.cloud.zuhao.mvp.bean.MyCouponListBean;
import com.cloud.zuhao.mvp.contract.MyCouponContract;
import com.cloud.zuhao.mvp.presenter.MyCouponPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class MyCouponActivity extends XActivity<MyCouponPresenter> implements MyCouponContract,View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvHistoryCoupon;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MyCouponListAdapter mAdapter;
    private StatusLayoutManager mStatusLayout;

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true,0);
        initView();
        initListener();
        // Called after initView, because mStatusLayout is only created inside it.
        mStatusLayout.showLoadingLayout();
        getP().getMyCouponList(getMyCouponParams());
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvHistoryCoupon = (TextView) findViewById(R.id.tv_history_coupon);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        initRefresh();
        initRecyclerView();
        initStatusManager();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvHistoryCoupon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_history_coupon:
                // Opens the history list without extras; that screen loads its own data from page
                // 1.
                Router.newIntent(context).to(HistoryCouponActivity.class).launch();
                break;
        }
    }

    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(true); //是否启用越界回弹
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载更多的时候滚动列表
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // No page parameter is sent, so every refresh fetches and replaces the full list.
                getP().getMyCouponList(getMyCouponParams());
            }
        });
        // Load-more stays off. The listener below ends any triggered load immediately, so the
        // footer never hangs.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void initRecyclerView() {

        mAdapter = new MyCouponListAdapter();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
    }

    private void initStatusManager() {
        // Wraps mRefreshLayout so the status views replace the list area.
        mStatusLayout = new StatusLayoutManager.Builder(mRefreshLayout)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // The empty and error clicks behave the same: show loading and refetch the
                        // whole list.
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        getP().getMyCouponList(getMyCouponParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        getP().getMyCouponList(getMyCouponParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }

    /**
     * Every request sends the same values: amount as an empty string and type "1".
     */
    private Map<String,String> getMyCouponParams(){
        Map<String,String> map = new HashMap<>();
        map.put("amount","");//金额
        map.put("type","1");
        return map;
    }

    @Override
    public void handleGetMyCoupon(MyCouponListBean data) {
        // Switches to content and stops the refresh spinner before the result is checked, so a
        // later empty or error view can override it.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        if(data.result==1){
            // setNewInstance swaps in the server list as a whole, so stale rows never survive a
            // refresh. An empty list then shows the empty view.
            mAdapter.setNewInstance(data.data.list);
            if(mAdapter.getData().size()<=0){
                mStatusLayout.showEmptyLayout();
            }
        }else{
            // A non-success result shows the error view even when rows from an earlier load are
            // present.
            mStatusLayout.showErrorLayout();
        }

    }

    @Override
    public MyCouponPresenter newP() {
        return new MyCouponPresenter();
    }

    @Override
    public void showError(NetError error) {
        // Unlike handleGetMyCoupon, a network failure leaves existing rows visible, shows no
        // toast, and shows the empty view rather than the error view when the list is empty.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if(mAdapter.getData().size()<=0){
            mStatusLayout.showEmptyLayout();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

}
