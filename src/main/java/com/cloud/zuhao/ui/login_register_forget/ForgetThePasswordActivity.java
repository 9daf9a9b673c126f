/*
 * Drives a password-reset screen: it reads a phone number, an SMS code and a new password typed
 * twice, checks them on the device, and hands request maps to the presenter, which answers through
 * handleSendCode, handleForget or showError. The code button only asks the presenter to send a
 * code, and the countdown on ValidateCodeView starts only when the server answers with result 1.
 * Views are bound in initView before initListener attaches clicks, and ValidateCodeView gets
 * onCreate there and onDestroy when the activity ends.
 */
package com.cloud.zuhao.ui.login_register_forget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.contract.ForgetThePasswordContract;
import com.cloud.zuhao.mvp.presenter.ForgetThePasswordPresenter;
import com.cloud.zuhao.utils.RegexUtils;
import com.cloud.zuhao.views.ValidateCodeView;
import com.cloud.zuhao.views.XEditText;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

public class ForgetThePasswordActivity extends XActivity<ForgetThePasswordPresenter> implements ForgetThePasswordContract, View.OnClickListener {

    private ImageView mIvBack;
    private EditText mEtPhone;
    private EditText mEtVerificationCode;
    private ValidateCodeView mValidateCodeView;
    private XEditText mEtPassword;
    private XEditText mEtRepeatPassword;
    private TextView mTvConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_the_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(false,0);

        // initView must run before initListener, because the listeners are set on the fields it
        // fills; reversing the calls would dereference null views.
        initView();

        initListener();
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mEtPhone = findViewById(R.id.et_phone);
        mEtVerificationCode = findViewById(R.id.et_verification_code);
        mValidateCodeView = findViewById(R.id.validateCodeView);
        mEtPassword = findViewById(R.id.et_password);
        mEtRepeatPassword = findViewById(R.id.et_repeat_password);
        mTvConfirm = findViewById(R.id.tv_confirm);

        // Paired with the onDestroy call in this activity's onDestroy, so the view's own setup and
        // teardown follow the activity's lifetime.
        mValidateCodeView.onCreate();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mValidateCodeView.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves the back arrow, the code button and the confirm button, told apart
        // by view id.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.validateCodeView:
                // Requesting a code needs only a valid phone number, so this is the only check
                // before the send.
                if (TextUtils.isEmpty(mEtPhone.getText().toString()) || !RegexUtils.checkMobile(mEtPhone.getText().toString())) {
                    Toasty.info(context, "请正确填写手机号", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                getP().sendCode(getCodeParams());
                break;
            case R.id.tv_confirm:
                // Checks run in a fixed order: phone, password length, repeat length, code, then
                // match. The first failure shows its toast and returns, so the user sees one
                // message at a time; for example a 5-character password stops at the length check
                // before the match is compared.
                if (TextUtils.isEmpty(mEtPhone.getText().toString()) || !RegexUtils.checkMobile(mEtPhone.getText().toString())) {
                    Toasty.info(context, "请正确填写手机号", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                if (TextUtils.isEmpty(mEtPassword.getText().toString()) || mEtPassword.getText().toString().length() < 6) {
                    Toasty.info(context, "请正确填写密码", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                if (TextUtils.isEmpty(mEtRepeatPassword.getText().toString()) || mEtRepeatPassword.getText().toString().length() < 6) {
                    Toasty.info(context, "请正确第二次密码", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                if (TextUtils.isEmpty(mEtVerificationCode.getText().toString())) {
                    Toasty.info(context, "请正确输入验证码", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                // Both fields are already known to hold at least 6 characters here, so this only
                // catches two different passwords.
                if (!mEtPassword.getText().toString().equals(mEtRepeatPassword.getText().toString())) {
                    Toasty.info(context, "两次输入密码不一致", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                // The dialog cannot be cancelled and is closed only by handleForget or showError.
                showLoadingDialog("找回中", false);
                getP().updatePassword(getForgetTheParams());
                break;
            default:
                break;
        }
    }

    private Map<String, String> getForgetTheParams() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", mEtPhone.getText().toString());
        params.put("code", mEtVerificationCode.getText().toString());
        // The repeat field is sent, which at this point equals the first field because of the
        // match check.
        params.put("password", mEtRepeatPassword.getText().toString());
        return params;
    }

    private Map<String, String> getCodeParams() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", mEtPhone.getText().toString());
        return params;
    }

    @Override
    public void handleForget(BaseDataBean baseDataBean) {
        closeLoadingDialog();
        // The server's info text is shown either way, but the screen closes only on result 1, so a
        // failed reset leaves the input in place for another try.
        if (baseDataBean.result == 1) {
            Toasty.info(context, baseDataBean.info, Toast.LENGTH_SHORT, false).show();
            finish();
        } else {
            Toasty.info(context, baseDataBean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleSendCode(BaseDataBean baseDataBean) {
        if (baseDataBean.result == 1) {
            // The countdown starts only after a successful send, so a failed request leaves the
            // button ready to press again.
            mValidateCodeView.start();
            Toasty.info(context, baseDataBean.info, Toast.LENGTH_SHORT, false).show();
        } else {
            Toasty.info(context, baseDataBean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public ForgetThePasswordPresenter newP() {
        return new ForgetThePasswordPresenter();
    }

    @Override
    public void showError(Exception e) {
        closeLoadingDialog();
        // Closes the dialog opened by confirm; a failed code request reaches here as well and gets
        // the same generic network message.
        Toasty.info(context, "网络连接错误，请稍后重试", Toast.LENGTH_SHORT, false).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mValidateCodeView.onDestroy();
    }
}
