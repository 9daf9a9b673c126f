/*
 * Shows the user's balance screen. initData binds the views, makes the activity the click handler
 * and asks the presenter for balance data, which comes back through handleUserBalanceInfoBean or
 * showError. A successful result fills in the balance, frozen and red-envelope amounts to two
 * decimals and toggles the withdrawal controls. The frozen amount is also kept in a field so it
 * can be passed to the frozen-funds screen, while the recharge and withdraw buttons open their own
 * screens.
 */
package com.cloud.zuhao.ui.my_balance;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.GetUserBalanceInfoBean;
import com.cloud.zuhao.mvp.contract.MyBalanceContract;
import com.cloud.zuhao.mvp.presenter.MyBalancePresenter;
import com.cloud.zuhao.ui.freezing_of_funds.FreezingOfFundsActivity;
import com.cloud.zuhao.ui.recharge.RechargeActivity;
import com.cloud.zuhao.ui.withdraw.WithdrawActivity;

import es.dmoral.toasty.Toasty;

/**
 * Description ：我的余额<br>
 */
public class MyBalanceActivity extends XActivity<MyBalancePresenter> implements MyBalanceContract, View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvBalance;

    /**
     * Stays "0.00" until a successful result arrives, so tapping the frozen-funds text before then
     * sends that value.
     */
    private String mFrozenCapital = "0.00";
    private TextView mTvFreezingOfFunds;
    private TextView mTvRedMoney;
    private TextView mTvRecharge;
    private TextView mTvWithdrawal;
    private TextView mTvWithdrawalCount;
    private LinearLayout mLlWithdrawalCount;

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(false, 0);
        initView();
        initListener();
        // The request comes last so the view fields are already bound when the result handler
        // writes to them.
        getP().getUserBalanceInfo();
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvBalance = findViewById(R.id.iv_balance);
        mTvFreezingOfFunds = findViewById(R.id.tv_freezing_of_funds);
        mTvRedMoney = findViewById(R.id.tv_red_money);
        mTvRecharge = findViewById(R.id.tv_recharge);
        mTvWithdrawal = findViewById(R.id.tv_withdrawal);
        mTvWithdrawalCount = findViewById(R.id.tv_withdrawal_count);
        mLlWithdrawalCount = findViewById(R.id.ll_withdrawal_count);
    }

    /**
     * Must run after initView, since it uses the fields that initView sets; only these four views
     * react to taps.
     */
    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvFreezingOfFunds.setOnClickListener(this);
        mTvRecharge.setOnClickListener(this);
        mTvWithdrawal.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                MyBalanceActivity.this.finish();
                break;
            case R.id.tv_freezing_of_funds:
                // Sends the two-decimal string stored by handleUserBalanceInfoBean, not a number.
                Router.newIntent(context).to(FreezingOfFundsActivity.class)
                        .putString("key_frozen_capital", mFrozenCapital)
                        .launch();
                break;
            case R.id.tv_recharge:
                Router.newIntent(context).to(RechargeActivity.class).launch();
                break;
            case R.id.tv_withdrawal:
                Router.newIntent(context).to(WithdrawActivity.class).launch();
                break;
            default:
                break;
        }
    }

    @Override
    public void handleUserBalanceInfoBean(GetUserBalanceInfoBean infoBean) {
        // Only a result of 1 updates the screen; any other value shows the same retry toast as a
        // network error and leaves the old values in place.
        if (infoBean.result == 1) {
            // String.format with no locale uses the device's default locale, so 12.5 becomes
            // "12.50", or "12,50" where a comma is the decimal mark.
            mTvBalance.setText(String.format("%.2f", infoBean.user.money));
            mFrozenCapital = String.format("%.2f", infoBean.freezeMoney);
            mTvFreezingOfFunds.setText("含冻结资金:  ￥" + String.format("%.2f", infoBean.freezeMoney) + "(详情)");
            mTvRedMoney.setText("含红包金额:  ￥" + String.format("%.2f", infoBean.user.balanceOfRedEnvelope));
            // Both the count row and the withdraw button are hidden only when isWithdrawal is
            // exactly "0"; any other value, including null, shows them.
            mLlWithdrawalCount.setVisibility("0".equals(infoBean.isWithdrawal) ? View.GONE : View.VISIBLE);
            mTvWithdrawal.setVisibility("0".equals(infoBean.isWithdrawal) ? View.GONE : View.VISIBLE);
            // Appending an empty string turns the count into text before it is shown.
            mTvWithdrawalCount.setText(infoBean.withdrawalCount + "");
        } else {
            Toasty.info(context, "请检查网络后重试", Toast.LENGTH_SHORT, false).show();
        }
    }


    @Override
    public MyBalancePresenter newP() {
        // Called by the XActivity base to create the presenter that getP returns.
        return new MyBalancePresenter();
    }

    @Override
    public void showError(NetError error) {
        Toasty.info(context, "请检查网络后重试", Toast.LENGTH_SHORT, false).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_balance;
    }
}
