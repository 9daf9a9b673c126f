/*
 * Shows the user's past coupons as a paged list, one page per request. initData builds the views
 * and then asks the presenter for the page in currentPage. The presenter answers through
 * handleHistoryUserCoupon or showError. currentPage is the state that ties these together: it is
 * reset to 1 on pull-to-refresh and on the empty-view click, and it moves forward after each
 * successful page. Each server item becomes an unselected, unavailable SelectCouponBean appended
 * to the adapter. A status layout wrapped around the refresh layout switches between loading,
 * content, empty and error views.
 */
package com.cloud.zuhao.ui.coupon;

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
import com.cloud.zuhao.mvp.adapter.SelectCouponAdapter;
import com.cloud.zuhao.mvp.bean.HistoryUserCouponListBean;
import com.cloud.zuhao.mvp.bean.SelectCouponBean;
import com.cloud.zuhao.mvp.contract.HistoryCouponContract;
import com.cloud.zuhao.mvp.presenter.HistoryCouponPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class HistoryCouponActivity extends XActivity<HistoryCouponPresenter> implements HistoryCouponContract , View.OnClickListener{

    private ImageView mIvBack;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private SelectCouponAdapter mAdapter;
    private StatusLayoutManager mStatusLayout;

    /**
     * Page number sent as "currentPage". It starts at 1 and goes up by one after every result==1
     * response. handleHistoryUserCoupon clears the list only when this is 1.
     */
    private int currentPage = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true,0);
        // Views, adapter and status manager must exist before the request, because the response
        // callbacks use mStatusLayout and mAdapter.
        initView();
        initListener();
        getP().getHistoryUserCoupon(getHistoryUserCouponParams());
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        initRefresh();
        initRecyclerView();
        // Built after initRefresh because the status manager wraps mRefreshLayout, and before
        // showLoadingLayout because that call needs mStatusLayout.
        initStatusManager();

        mStatusLayout.showLoadingLayout();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.iv_back){
            finish();
        }
    }

    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(true); //是否启用越界回弹
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载更多的时候滚动列表
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the handler replace the list. resetNoMoreData
                // re-enables load-more after an earlier finishLoadMoreWithNoMoreData.
                currentPage = 1;
                mRefreshLayout.resetNoMoreData();
                getP().getHistoryUserCoupon(getHistoryUserCouponParams());
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No increment here: currentPage already points past the last loaded page, so
                // after page 1 loads, this requests page 2.
                getP().getHistoryUserCoupon(getHistoryUserCouponParams());
            }
        });
    }

    private void initRecyclerView() {

        mAdapter = new SelectCouponAdapter();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
    }

    private void initStatusManager() {
        // The status views take the place of the refresh layout, so the empty and error screens
        // cover the whole list area.
        mStatusLayout = new StatusLayoutManager.Builder(mRefreshLayout)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        // Same reset as pull-to-refresh, so a retry from the empty view starts
                        // from the first page.
                        currentPage = 1;
                        mRefreshLayout.resetNoMoreData();
                        getP().getHistoryUserCoupon(getHistoryUserCouponParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        getP().getHistoryUserCoupon(getHistoryUserCouponParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }

    /**
     * Fresh map per call carrying only the page, e.g. currentPage 3 gives {"currentPage":"3"}.
     */
    private Map<String,String> getHistoryUserCouponParams(){
        Map<String,String> map = new HashMap<>();
        map.put("currentPage",""+currentPage);
        return map;
    }

    @Override
    public void handleHistoryUserCoupon(HistoryUserCouponListBean data) {
        // Runs before checking result, so both the refresh and load-more spinners stop whatever
        // the outcome.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if(data.result==1){
            if(currentPage==1){
                // Page 1 replaces everything shown before, which keeps a refresh from duplicating
                // rows.
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }

            for(int i = 0;i<data.data.list.size();i++){
                SelectCouponBean bean = new SelectCouponBean();
                bean.setSelect(false);
                bean.setAvailable(false);
                // Builds the condition text from fullAmount, e.g. fullAmount 100 gives "满100元可使用".
                // Available is false, so history coupons are always shown as unusable.
                bean.setContent("满"+data.data.list.get(i).fullAmount+"元可使用");
                bean.setTitle(data.data.list.get(i).couponName);
                bean.setId(""+data.data.list.get(i).couponId);
                bean.setMoney(data.data.list.get(i).deductAmount);
                bean.setTime(data.data.list.get(i).overdueTime);
                mAdapter.addData(bean);
            }
            // Advances even when the page came back empty, so a later load-more asks for the next
            // number again.
            currentPage++;
            // Items already listed and an empty page means the end is reached, so the footer shows
            // no more data. An empty page with an empty list shows the empty view. A non-empty
            // page needs neither.
            if(mAdapter.getData().size()>=1&&data.data.list.size()<=0){
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }else{
                if(mAdapter.getData().size()<=0&&data.data.list.size()<=0){
                    mStatusLayout.showEmptyLayout();
                }
            }
        }else{
            // On a non-success result the rows already shown stay put; the empty view appears only
            // when nothing is listed.
            if(mAdapter.getData().size()<=0){
                mStatusLayout.showEmptyLayout();
            }
        }
    }

    @Override
    public HistoryCouponPresenter newP() {
        return new HistoryCouponPresenter();
    }

    @Override
    public void showError(NetError error) {
        // The content view is shown first, so the toast appears over the existing rows. The error
        // view replaces them only when the list is empty, and its retry goes through
        // onErrorChildClick.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        Toasty.info(context, "请检查网络后重试", Toasty.LENGTH_SHORT,false).show();
        if(mAdapter.getData().size()<=0){
            mStatusLayout.showErrorLayout();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_coupon;
    }

}
