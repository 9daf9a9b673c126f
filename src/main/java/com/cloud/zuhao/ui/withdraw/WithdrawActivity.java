/*
 * Lets the user withdraw an amount from their balance by one of two ways, zfb or scan-code, kept
 * in mType. On start it opens a blocking dialog and asks the presenter for the balance, and
 * handleUserBalanceInfoBean fills the balance and count labels. The amount field is limited by an
 * input filter and corrected by a TextWatcher. The confirm button checks the amount and sends the
 * form built by getWithdrawalParams, and handleUserWithdrawal reloads the balance after a
 * successful withdrawal. Each reply path, showError included, closes the loading dialog.
 */
package com.cloud.zuhao.ui.withdraw;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.utils.DecimalDigitsInputFilter;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.GetUserBalanceInfoBean;
import com.cloud.zuhao.mvp.contract.WithdrawContract;
import com.cloud.zuhao.mvp.presenter.WithdrawPresenter;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

/**
 * @des: 提现
 */
public class WithdrawActivity extends XActivity<WithdrawPresenter> implements WithdrawContract, View.OnClickListener {

    @Override
    public void initData(Bundle savedInstanceState) {
        /* 沉浸式状态栏 */
        setStatusBarColor(true, Color.TRANSPARENT);
        initView();
        initListener();
        // The dialog cannot be cancelled and stays until handleUserBalanceInfoBean or showError
        // closes it.
        showLoadingDialog("加载中", false);
        getP().getUserBalanceInfo();
    }

    private ImageView mIvBack;
    private TextView mTvWithdrawalRecord;
    private EditText mEtWithdrawalMoney;
    private TextView mTvBalance;
    private TextView mTvAllWithdrawal;
    private TextView mTvWithdrawalCount;

    private EditText mEtName;
    private EditText mEtZfbUsername;
    private LinearLayout mLlZfbLayout;
    private EditText mEtPassword;

    private RelativeLayout mRlPayZfb;
    private ImageView mIvZfbStatusSelect;
    private ImageView mIvZfbStatusUnselect;
    private RelativeLayout mRlPayWx;
    private ImageView mIvWxStatusSelect;
    private ImageView mIvWxStatusUnselect;

    private TextView mTvConfirm;

    private int mType = 2;  //提现方式: 1 = 微信提现 ; 2 = 支付宝提现

    private void initView(){
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvWithdrawalRecord = (TextView) findViewById(R.id.tv_withdrawal_record);
        mEtWithdrawalMoney = (EditText) findViewById(R.id.et_withdrawal_money);
        mTvBalance = (TextView) findViewById(R.id.tv_balance);
        mTvAllWithdrawal = (TextView) findViewById(R.id.tv_all_withdrawal);
        mTvWithdrawalCount = (TextView) findViewById(R.id.tv_withdrawal_count);
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtZfbUsername = (EditText) findViewById(R.id.et_zfb_username);
        mLlZfbLayout = (LinearLayout) findViewById(R.id.ll_zfb_layout);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        mRlPayZfb = (RelativeLayout) findViewById(R.id.rl_pay_zfb);
        mIvZfbStatusSelect = (ImageView) findViewById(R.id.iv_zfb_status_select);
        mIvZfbStatusUnselect = (ImageView) findViewById(R.id.iv_zfb_status_unselect);
        mRlPayWx = (RelativeLayout) findViewById(R.id.rl_pay_scan_code);
        mIvWxStatusSelect = (ImageView) findViewById(R.id.iv_scan_code_status_select);
        mIvWxStatusUnselect = (ImageView) findViewById(R.id.iv_scan_code_status_unselect);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        initTextChanged();
    }

    private void initListener(){
        mIvBack.setOnClickListener(this);
        mTvWithdrawalRecord.setOnClickListener(this);
        mTvAllWithdrawal.setOnClickListener(this);
        mRlPayZfb.setOnClickListener(this);
        mRlPayWx.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_withdrawal_record:
                Router.newIntent(context).to(WithdrawRecordActivity.class).launch();
                break;
            case R.id.tv_all_withdrawal:
                // Copies the balance label, already formatted with two decimals such as 12.50,
                // into the amount field; the text watcher still runs on the copied text.
                mEtWithdrawalMoney.setText(mTvBalance.getText().toString());
                break;
            case R.id.rl_pay_zfb:
                // Each option sets mType and swaps the selected and unselected icons of both rows;
                // only the zfb option shows the account block, but its fields are sent for either
                // way.
                mType = 2;
                mLlZfbLayout.setVisibility(View.VISIBLE);
                mIvZfbStatusSelect.setVisibility(View.VISIBLE);
                mIvZfbStatusUnselect.setVisibility(View.GONE);
                mIvWxStatusSelect.setVisibility(View.GONE);
                mIvWxStatusUnselect.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_pay_scan_code:
                mType = 1;
                mLlZfbLayout.setVisibility(View.GONE);
                mIvZfbStatusSelect.setVisibility(View.GONE);
                mIvZfbStatusUnselect.setVisibility(View.VISIBLE);
                mIvWxStatusSelect.setVisibility(View.VISIBLE);
                mIvWxStatusUnselect.setVisibility(View.GONE);
                break;
            case R.id.tv_confirm:
                // Empty text is caught first because Double.valueOf throws on an empty string.
                if (TextUtils.isEmpty(mEtWithdrawalMoney.getText().toString())){
                    Toasty.info(context, "请输入提现金额", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                // Rejects zero amounts such as 0 or 0.00 with the same message; a lone dot has
                // already been turned into 0. by the watcher, which parses as 0.
                if (Double.valueOf(mEtWithdrawalMoney.getText().toString()) <= 0) {
                    Toasty.info(context, "请输入提现金额", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                // This dialog stays until handleUserWithdrawal or showError closes it.
                showLoadingDialog("提现中", false);
                getP().userWithdrawal(getWithdrawalParams());
                break;
        }
    }

    private Map<String, String> getWithdrawalParams() {
        Map<String, String> params = new HashMap<>();
        // Every value is the raw field text, and way is mType as a string, for example 2.
        params.put("account", mEtZfbUsername.getText().toString());
        params.put("amount", mEtWithdrawalMoney.getText().toString());
        params.put("name", mEtName.getText().toString());
        params.put("password", mEtPassword.getText().toString());
        params.put("way", mType + "");
        return params;
    }

    @Override
    public void handleUserBalanceInfoBean(GetUserBalanceInfoBean data) {
        closeLoadingDialog();
        if (data.result == 1){
            // money is parsed and shown with two decimals, so 12.5 is shown as 12.50.
            mTvBalance.setText(String.format("%.2f", Double.valueOf(data.user.money)));
            // The shown number is 4 minus withdrawalCount; a count of 1 shows 3.
            mTvWithdrawalCount.setText("本月已提取" + (4 - data.withdrawalCount) + "次");
        }else {
            Toasty.info(context, data.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleUserWithdrawal(BaseDataBean data) {
        closeLoadingDialog();
        if (data.result == 1){
            // A successful withdrawal reloads the balance so both labels are updated; this second
            // request opens no loading dialog.
            getP().getUserBalanceInfo();
            Toasty.info(context, data.info, Toast.LENGTH_SHORT, false).show();
        }else {
            Toasty.info(context, data.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    private void initTextChanged(){
        mEtWithdrawalMoney.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(9, 2)});
        mEtWithdrawalMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A leading 0 followed by anything but a dot is cut back to 0, so typing 05 leaves
                // 0; setText re-enters this watcher, and the return skips further checks on the
                // old text.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                    mEtWithdrawalMoney.setText(s.subSequence(0, 1));
                    mEtWithdrawalMoney.setSelection(1);
                    return;
                }

                // A leading dot is replaced by 0. with the cursor after it, so a typed dot becomes
                // 0.
                if (s.toString().startsWith(".")) {
                    mEtWithdrawalMoney.setText("0.");
                    mEtWithdrawalMoney.setSelection(2);
                    return;
                }

                if (s.toString().contains(".")) {
                    // Keeps at most two digits after the dot: for 1.234 the dot is at index 1 and
                    // 5-1-1=3 digits follow, so the text is cut to its first 1+2+1=4 characters,
                    // 1.23, with the cursor at the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2 + 1);
                        mEtWithdrawalMoney.setText(s);
                        mEtWithdrawalMoney.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public WithdrawPresenter newP() {
        return new WithdrawPresenter();
    }

    @Override
    public void showError(NetError error) {
        // Closes whichever dialog is open, the loading or the withdrawing one, and shows a general
        // network message.
        closeLoadingDialog();
        Toasty.info(context, "请检查网络后重试", Toast.LENGTH_SHORT, false).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }
}
