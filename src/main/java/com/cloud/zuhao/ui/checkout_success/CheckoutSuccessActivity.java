/*
 * Shows the checkout-success screen. On start it looks up the order summary views, pops a
 * one-button tips dialog whose confirm only dismisses it, and wires the order-details link to open
 * OrderDetailsActivity through the Router. The text and image views are looked up, but no code in
 * this class fills them.
 */
package com.cloud.zuhao.ui.checkout_success;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.contract.CheckoutSuccessContract;
import com.cloud.zuhao.mvp.presenter.CheckoutSuccessPresenter;
import com.cloud.zuhao.ui.checkout_success.dialog.CheckoutSuccessTipsDialog;
import com.cloud.zuhao.ui.order_details.OrderDetailsActivity;

public class CheckoutSuccessActivity extends XActivity<CheckoutSuccessPresenter> implements CheckoutSuccessContract, View.OnClickListener {

    private TextView mTvStartTime;
    private TextView mTvStartDate;
    private TextView mTvDuration;
    private TextView mTvEndTime;
    private TextView mTvEndDate;
    private ImageView mIvCover;
    private TextView mTvGameName;
    private TextView mTvTitle;
    private TextView mTvLoginType;
    private TextView mTvOrderNumber;
    private TextView mTvGoOrderDetails;
    private TextView mTvStartGames;

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        // initView must come first, because initListener attaches the click listener to
        // mTvGoOrderDetails, which initView looks up.
        initView();
        initListener();
        // The tips dialog is created and shown each time initData runs; its text comes from its
        // own layout, since setContent is not called.
        CheckoutSuccessTipsDialog mDialog = new CheckoutSuccessTipsDialog(context, R.style.dialog_style);
        mDialog.show();
        mDialog.setOnSelectListener(new CheckoutSuccessTipsDialog.OnSelectListener() {
            @Override
            public void confirm() {
                mDialog.dismiss();
            }
        });
    }

    private void initView(){
        mTvStartTime = findViewById(R.id.tv_start_time);
        mTvStartDate = findViewById(R.id.tv_start_date);
        mTvDuration = findViewById(R.id.tv_duration);
        mTvEndTime = findViewById(R.id.tv_end_time);
        mTvEndDate = findViewById(R.id.tv_end_date);
        mIvCover = findViewById(R.id.iv_cover);
        mTvGameName = findViewById(R.id.tv_game_name);
        mTvTitle = findViewById(R.id.tv_title);
        mTvLoginType = findViewById(R.id.tv_login_type);
        mTvOrderNumber = findViewById(R.id.tv_order_number);
        mTvGoOrderDetails = findViewById(R.id.tv_go_order_details);
        mTvStartGames = findViewById(R.id.tv_start_games);
    }

    private void initListener(){
        // Only the order-details link gets a listener, so onClick's switch has a single case;
        // mTvStartGames has no click handling.
        mTvGoOrderDetails.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_go_order_details:
                // The order details screen is opened without any extras.
                Router.newIntent(context).to(OrderDetailsActivity.class).launch();
                break;
        }
    }

    @Override
    public void showError(Exception e) {

    }

    @Override
    public CheckoutSuccessPresenter newP() {
        return new CheckoutSuccessPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_checkout_success;
    }
}
