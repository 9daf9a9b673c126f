/*
 * Shows the coupons for one order amount, lets the user select one usable coupon, and returns that
 * choice to the calling screen. initData reads the amount and any preselected coupon id from the
 * intent, builds the views, then asks the presenter for the list; handleGetMyCoupon rebuilds the
 * adapter, restores the preselection and updates the money text. Item taps change the selection,
 * and the confirm button sends it back through setResult. mCouponId, mCouponName and mCouponMoney
 * are shared by the tap handler, the list handler and confirm, and are reset to "", "" and 0.0
 * whenever the adapter reports "0.0".
 */
package com.cloud.zuhao.ui.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.SelectCouponAdapter;
import com.cloud.zuhao.mvp.bean.ConfirmOrderAvailableCouponListBean;
import com.cloud.zuhao.mvp.bean.SelectCouponBean;
import com.cloud.zuhao.mvp.contract.SelectCouponContract;
import com.cloud.zuhao.mvp.presenter.SelectCouponPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * 确认订单-选择优惠券的页面
 */
public class SelectCouponActivity extends XActivity<SelectCouponPresenter> implements SelectCouponContract, View.OnClickListener {

    /**
     * 金额
     */
    public static final String KEY_AMOUNT = "key_amount";
    /**
     * 已选中的优惠券id
     */
    public static final String KEY_SELECT_ID = "key_select_id";

    private ImageView mIvBack;
    private TextView mTvHistoryCoupon;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private SelectCouponAdapter mAdapter;
    private TextView mTvMoney;
    private TextView mTvConfirm;

    private StatusLayoutManager mStatusLayout;

    /**
     * 金额
     */
    private String mAmount = "";

    /**
     * 已选中优惠券的id
     */
    private String mCouponId= "";

    /**
     * 已选中优惠券的名称
     */
    private String mCouponName= "";

    /**
     * 已选中优惠券的金额
     */
    private double mCouponMoney = 0.0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_coupon;
    }

    @Override
    public SelectCouponPresenter newP() {
        return new SelectCouponPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true,0);

        // getStringExtra returns null when the caller omits an extra, replacing the "" defaults;
        // the preselect check uses TextUtils.isEmpty, which treats null and "" alike.
        mAmount = getIntent().getStringExtra(KEY_AMOUNT);
        mCouponId = getIntent().getStringExtra(KEY_SELECT_ID);

        // Views, adapter and status manager must exist before the request is sent, because the
        // response and error callbacks use mStatusLayout and mAdapter.
        initView();
        initListener();

        getP().getMyCouponList(getMyCouponParams());
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvHistoryCoupon = findViewById(R.id.tv_history_coupon);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mTvMoney = findViewById(R.id.tv_money);
        mTvConfirm = findViewById(R.id.tv_confirm);

        initRefresh();
        initRecyclerView();
        initStatusManager();
        // The loading layout stays until handleGetMyCoupon or showError switches it.
        mStatusLayout.showLoadingLayout();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvHistoryCoupon.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                //返回
                finish();
                break;
            case R.id.tv_history_coupon:
                //历史优惠券
                Router.newIntent(context).to(HistoryCouponActivity.class).launch();
                break;
            case R.id.tv_confirm:
                Intent intent = new Intent();
                // The caller reads these three extras; once a selection is cleared they are "", ""
                // and 0.0, meaning no coupon.
                intent.putExtra("coupon_name",mCouponName);//优惠券的名字
                intent.putExtra("coupon_id",mCouponId);//优惠券的id
                intent.putExtra("coupon_money",mCouponMoney);//优惠券的金额
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
        }
    }

    /**
     * 初始化刷新控件
     */
    private void initRefresh(){
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);

        //在这里写刷新和加载更多的逻辑，主要写刷新的逻辑
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getP().getMyCouponList(getMyCouponParams());
            }
        });

        // Load more is off, so the whole list comes in one request and only pull-to-refresh
        // reloads it.
        mRefreshLayout.setEnableLoadMore(false);
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mAdapter = new SelectCouponAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
               // Taps on coupons from the unmet list are ignored.
               if(mAdapter.getData().get(position).isAvailable()){

                   // Toggles, so tapping the selected coupon again deselects it.
                   mAdapter.getData().get(position).setSelect(!mAdapter.getData().get(position).isSelect());

                   // The fields are set even when this tap deselects; the "0.0" check below clears
                   // them in that case. A title T with money 5.0 gives the name "T 5.0元".
                   mCouponId = mAdapter.getData().get(position).getId();
                   mCouponName = mAdapter.getData().get(position).getTitle() + " " + mAdapter.getData().get(position).getMoney() + "元";
                   mCouponMoney = mAdapter.getData().get(position).getMoney();

                   // Clears every other row so only the tapped coupon can stay selected.
                   for(int i = 0;i < mAdapter.getData().size();i++){
                       if(i != position){
                           mAdapter.getData().get(i).setSelect(false);
                       }
                   }

                   mTvMoney.setText(mAdapter.getSelectMoney());
                   // A reported selected money of "0.0" counts as no selection, and the fields are
                   // emptied.
                   if(mAdapter.getSelectMoney().equals("0.0")){
                       mCouponName = "";
                       mCouponId = "";
                       mCouponMoney = 0.0;
                   }
                   // A full refresh is needed because the select flags of other rows changed too.
                   mAdapter.notifyDataSetChanged();
               }
            }
        });


    }

    /**
     * 初始化状态管理器
     */
    private void initStatusManager() {
        mStatusLayout = new StatusLayoutManager.Builder(mRefreshLayout)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        // Resets the no-more-data state before retrying, then reloads the same
                        // list as on start.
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
     * 配置优惠券的参数
     */
    private Map<String,String> getMyCouponParams(){

        Map<String,String> map = new HashMap<>();

        map.put("amount",mAmount);
        // The amount is sent as received from the intent; type is always "2" for this screen.
        map.put("type","2");

        return map;
    }

    /**
     * 优惠券的返回结果
     */
    @Override
    public void handleGetMyCoupon(ConfirmOrderAvailableCouponListBean bean) {

        // Switches to the content layout first; the branches below may replace it with the empty
        // or error layout.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();

        if(bean.result == 1){
            // Clears the old rows so that a refresh replaces the list instead of appending
            // duplicates.
            mAdapter.getData().clear();

            //处理可用和不可用的优惠券
            for(int i = 0;i < bean.data.meetList.size();i++){
                SelectCouponBean selectCouponBean = new SelectCouponBean();
                selectCouponBean.setSelect(false);

                selectCouponBean.setAvailable(true);
                selectCouponBean.setContent("使用详情：订单满"+ bean.data.meetList.get(i).fullAmount+"元可使用");
                selectCouponBean.setTitle(bean.data.meetList.get(i).couponName);
                // The numeric id becomes a string so it can be compared with mCouponId, which came
                // from the intent as a string.
                selectCouponBean.setId(bean.data.meetList.get(i).id + "");
                selectCouponBean.setMoney(bean.data.meetList.get(i).deductAmount);
                selectCouponBean.setTime(bean.data.meetList.get(i).overdueTime);

                mAdapter.addData(selectCouponBean);
            }

            for(int i = 0;i < bean.data.notMeetList.size();i++){
                SelectCouponBean selectCouponBean = new SelectCouponBean();
                selectCouponBean.setSelect(false);

                selectCouponBean.setAvailable(false);
                selectCouponBean.setContent("使用详情：订单满"+ bean.data.notMeetList.get(i).fullAmount+"元可使用");
                selectCouponBean.setTitle(bean.data.notMeetList.get(i).couponName);
                selectCouponBean.setId(bean.data.notMeetList.get(i).id + "");
                selectCouponBean.setMoney(bean.data.notMeetList.get(i).deductAmount);
                selectCouponBean.setTime(bean.data.notMeetList.get(i).overdueTime);

                mAdapter.addData(selectCouponBean);
            }

            //已选中优惠券
            if(!TextUtils.isEmpty(mCouponId)){

                for(int i = 0;i < mAdapter.getData().size();i++){
                    if(mAdapter.getData().get(i).getId().equals(mCouponId)){
                        mAdapter.getData().get(i).setSelect(true);
                        mCouponName = mAdapter.getData().get(i).getTitle() + " " + mAdapter.getData().get(i).getMoney() + "元";
                        mCouponMoney = mAdapter.getData().get(i).getMoney();
                    }
                }
            }

            mTvMoney.setText(mAdapter.getSelectMoney());
            if(mAdapter.getSelectMoney().equals("0.0")){
                mCouponName = "";
                mCouponId = "";
                mCouponMoney = 0.0;
            }
            mAdapter.notifyDataSetChanged();

            // A successful response with both lists empty shows the empty layout, whose click
            // retries the request.
            if(mAdapter.getData().size() <= 0){
                mStatusLayout.showEmptyLayout();
            }

        }else {
             // A result other than 1 shows the error layout, whose click retries the request.
             mStatusLayout.showErrorLayout();
        }


    }

    /**
     * 接口返回失败
     */
    @Override
    public void showError(Exception e) {

        // Stops both the refresh and load-more indicators; a list that is already shown stays
        // visible, and the error layout appears only when there are no rows.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();

        if(mAdapter.getData().size() <= 0){
            mStatusLayout.showErrorLayout();
        }

    }
}
