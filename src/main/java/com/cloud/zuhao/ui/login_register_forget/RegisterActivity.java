/*
 * Runs the phone-number registration screen: it checks the form locally, then hands the requests
 * to RegisterPresenter, which answers through handleSendCode, handleUserRegister or showError.
 * Tapping the code view sends only the phone number, and the code view is started only after the
 * server replies with result 1. Tapping register checks six conditions in a fixed order, shows a
 * loading dialog and sends the full parameter map. On success the user info is stored, two
 * EventBus events are posted, and the activity finishes with RESULT_OK. The code view is told of
 * creation in initView and of destruction in onDestroy.
 */
package com.cloud.zuhao.ui.login_register_forget;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.UserInfoBean;
import com.cloud.zuhao.mvp.contract.RegisterContract;
import com.cloud.zuhao.mvp.events.GetIsNewUserEvents;
import com.cloud.zuhao.mvp.events.LoginEvents;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.mvp.presenter.RegisterPresenter;
import com.cloud.zuhao.ui.web.WebActivity;
import com.cloud.zuhao.utils.DeviceInfoModelUtils;
import com.cloud.zuhao.utils.RegexUtils;
import com.cloud.zuhao.views.ValidateCodeView;
import com.cloud.zuhao.views.XEditText;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册界面
 */
public class RegisterActivity extends XActivity<RegisterPresenter> implements RegisterContract, View.OnClickListener {
    private ImageView mIvBack;
    private TextView mTvLogin;
    private EditText mEtPhone;
    private EditText mEtVerificationCode;
    private ValidateCodeView mValidateCodeView;
    private XEditText mEtPassword;
    private XEditText mEtRepeatPassword;
    private TextView mTvRegister;
    private CheckBox mCbAgree;
    private TextView mTvAgree;
    private TextView mTvServiceAgreement;
    private TextView mTvPrivacyAgreement;

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView must run before initListener, because the listeners are attached to the fields
        // that initView assigns.
        setStatusBarColor(false, Color.TRANSPARENT);
        initView();
        initListener();
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvLogin = findViewById(R.id.tv_login);
        mEtPhone = findViewById(R.id.et_phone);
        mEtVerificationCode = findViewById(R.id.et_verification_code);
        mValidateCodeView = findViewById(R.id.validateCodeView);
        mEtPassword = findViewById(R.id.et_password);
        mEtRepeatPassword = findViewById(R.id.et_repeat_password);
        mTvRegister = findViewById(R.id.tv_register);
        mCbAgree = findViewById(R.id.cb_agree);
        mTvAgree = findViewById(R.id.tv_agree);
        mTvServiceAgreement = findViewById(R.id.tv_service_agreement);
        mTvPrivacyAgreement = findViewById(R.id.tv_privacy_agreement);
        // Paired with mValidateCodeView.onDestroy() in onDestroy, so the view gets both ends of
        // the activity's lifecycle.
        mValidateCodeView.onCreate();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        // The code view itself is the button that requests an SMS code; its clicks come to onClick
        // below.
        mValidateCodeView.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);
        mTvServiceAgreement.setOnClickListener(this);
        mTvPrivacyAgreement.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The back icon and the login link both just finish, returning to whichever screen opened
        // registration.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login:
                finish();
                break;
            case R.id.validateCodeView:
                // The empty check runs before the regex, and no request is sent unless both pass;
                // this request shows no loading dialog.
                if (TextUtils.isEmpty(mEtPhone.getText().toString()) || !RegexUtils.checkMobile(mEtPhone.getText().toString())) {
                    Toasty.info(context, "请正确填写手机号", Toast.LENGTH_SHORT, false).show();
                    return;
                } else {
                    getP().sendCode(getCodeParams());
                }
                break;
            case R.id.tv_register:
                // Checks stop at the first failure with a toast, in this order: agreement, phone,
                // password length, repeat length, code, match. For example, "12345" fails the
                // password check because it has five characters. "abcdef" with "abcdeg" passes
                // both length checks and fails only the final match.
                if (!mCbAgree.isChecked()) {
                    Toasty.info(context, "请勾选同意用户协议与隐私政策", Toast.LENGTH_SHORT, false).show();
                    return;
                }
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
                if (!mEtPassword.getText().toString().equals(mEtRepeatPassword.getText().toString())) {
                    Toasty.info(context, "两次输入密码不一致", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                // The dialog opened here is closed again in handleUserRegister or showError,
                // whichever the presenter calls.
                showLoadingDialog("注册中", false);
                getP().userRegister(getRegisterParams());
                break;
            case R.id.tv_agree:
                // Tapping the label text toggles the checkbox, so the user need not hit the small
                // box.
                mCbAgree.setChecked(!mCbAgree.isChecked());
                break;
            case R.id.tv_service_agreement:
                // Uses the same key_title and key_url extras that PrivacyPolicyDialog passes to
                // WebActivity.
                Router.newIntent(context).to(WebActivity.class).putString("key_title", "用户协议").putString("key_url", "http://docs.example/yhxy.html").launch();
                break;
            case R.id.tv_privacy_agreement:
                Router.newIntent(context).to(WebActivity.class).putString("key_title", "隐私政策").putString("key_url", "http://docs.example/yszc.html").launch();
                break;
        }
    }

    //注册接口
    private Map<String, String> getRegisterParams() {
        // Both password fields are sent, with a fixed channel value, the phone model and the
        // client ID stored in SharedConstant.
        Map<String, String> map = new HashMap<>();
        map.put("channel", "手机验证码注册");
        map.put("checkPassword", mEtRepeatPassword.getText().toString());
        map.put("code", mEtVerificationCode.getText().toString());
        map.put("equipment", DeviceInfoModelUtils.getInstance().getPhoneModel());
        map.put("equipmentUniqueness", SharedConstant.getClientID());
        map.put("password", mEtPassword.getText().toString());
        map.put("phone", mEtPhone.getText().toString());
        return map;
    }

    //发送验证码接口
    private Map<String, String> getCodeParams() {
        // The code request carries only the phone number.
        Map<String, String> map = new HashMap<>();
        map.put("phone", mEtPhone.getText().toString());
        return map;
    }

    //注册回调
    @Override
    public void handleUserRegister(UserInfoBean data) {
        // The loading dialog is closed before the result is read, so it goes away on failure as
        // well.
        closeLoadingDialog();
        // Result 1 means success; the user info is saved before the two events are posted, and the
        // server's info text is shown in either case.
        if (data.getResult() == 1) {
            SharedConstant.putUserInfoBean(data);
            EventBus.getDefault().post(new GetIsNewUserEvents());
            EventBus.getDefault().post(new LoginEvents());
            Toasty.info(context, data.getInfo(), Toast.LENGTH_SHORT, false).show();
            // Tells the activity that launched this screen that registration succeeded.
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            Toasty.info(context, data.getInfo(), Toast.LENGTH_SHORT, false).show();
        }
    }

    //发送验证码回调
    @Override
    public void handleSendCode(BaseDataBean data) {
        // The code view is started only on result 1; on failure only the message is shown and the
        // view stays untouched, so the user can tap again.
        if (data.result == 1) {
            mValidateCodeView.start();
            Toasty.info(context, data.info, Toast.LENGTH_SHORT, false).show();
        } else {
            Toasty.info(context, data.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public RegisterPresenter newP() {
        return new RegisterPresenter();
    }

    @Override
    public void showError(Exception e) {
        // Any presenter error closes the loading dialog and shows one generic network message; the
        // exception is not inspected.
        closeLoadingDialog();
        Toasty.info(context, "请检查网络后重试", Toast.LENGTH_SHORT, false).show();
    }

    @Override
    protected void onDestroy() {
        // Releases the code view after the activity's own teardown.
        super.onDestroy();
        mValidateCodeView.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }
}
