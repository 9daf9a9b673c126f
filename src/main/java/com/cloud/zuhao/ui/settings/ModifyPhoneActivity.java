/*
 * Binds a phone number to an account that arrived through a third-party login, named by a source
 * type and source id passed in the intent. The user first asks for a verification code, and the
 * ValidateCodeView countdown starts only after the server replies with result 1. The user then
 * submits the phone and code along with device details. A successful bind stores the returned user
 * info, posts two EventBus events for other screens, and finishes with a success result code. The
 * code view's onCreate in initView is paired with its onDestroy in the activity's onDestroy, so
 * its lifetime follows the activity's.
 */
package com.cloud.zuhao.ui.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.UserInfoBean;
import com.cloud.zuhao.mvp.contract.ModifyPhoneContract;
import com.cloud.zuhao.mvp.events.GetIsNewUserEvents;
import com.cloud.zuhao.mvp.events.LoginEvents;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.mvp.presenter.ModifyPhonePresenter;
import com.cloud.zuhao.utils.DeviceInfoModelUtils;
import com.cloud.zuhao.utils.RegexUtils;
import com.cloud.zuhao.views.ValidateCodeView;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 修改手机号页面
 */
public class ModifyPhoneActivity extends XActivity<ModifyPhonePresenter> implements ModifyPhoneContract, View.OnClickListener {

    /**
     * Intent extra keys for the third-party account id and its type; a type of "wx" selects the
     * WeChat channel label, and any other value selects the QQ label.
     */
    public static final String KEY_SOURCE_ID = "key_source_id";
    public static final String KEY_SOURCE_TYPE = "key_source_type";

    private ImageView mIvBack;
    private EditText mEtPhone;
    private EditText mEtCode;
    private ValidateCodeView mValidateCodeView;
    private TextView mTvConfirm;

    private String sourceType = "";
    private String sourceId = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, Color.TRANSPARENT);

        sourceId = getIntent().getStringExtra(KEY_SOURCE_ID);
        sourceType = getIntent().getStringExtra(KEY_SOURCE_TYPE);

        initView();
        initListener();
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        mValidateCodeView = findViewById(R.id.validateCodeView);
        mTvConfirm = findViewById(R.id.tv_confirm);

        // Called once the view has been found and before listeners are attached; it is matched by
        // mValidateCodeView.onDestroy when the activity is destroyed.
        mValidateCodeView.onCreate();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mValidateCodeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // The phone is checked before the code, so a bad phone together with an empty code
                // shows only the phone message; RegexUtils.checkMobile decides what counts as a
                // valid number.
                if (TextUtils.isEmpty(mEtPhone.getText().toString()) || !RegexUtils.checkMobile(mEtPhone.getText().toString())) {
                    Toasty.info(context, "请正确填写手机号", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                if (TextUtils.isEmpty(mEtCode.getText().toString())) {
                    Toasty.info(context, "请正确输入验证码", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                // The dialog cannot be cancelled by the user and is closed in handleBindPhone or
                // showError, whichever the presenter calls.
                showLoadingDialog("注册中", false);
                getP().userBindPhone(getBindPhoneParams());
                break;
            case R.id.validateCodeView:
                // Uses the same phone check as confirm; the countdown does not start here but only
                // after the server accepts the send request.
                if (TextUtils.isEmpty(mEtPhone.getText().toString()) || !RegexUtils.checkMobile(mEtPhone.getText().toString())) {
                    Toasty.info(context, "请正确填写手机号", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                getP().userBindPhoneSendCode(getBindPhoneSendCodeParams());
                break;
        }
    }

    private Map<String, String> getBindPhoneParams() {
        Map<String, String> mMap = new HashMap<>();
        // Any sourceType other than "wx", including null or empty, is labelled as a QQ
        // registration.
        if ("wx".equals(sourceType)) {
            mMap.put("channel", "微信注册");
        } else {
            mMap.put("channel", "QQ注册");
        }
        mMap.put("code", mEtCode.getText().toString());
        // The device model and the stored client id go into the same request as equipment and
        // equipmentUniqueness.
        mMap.put("equipment", DeviceInfoModelUtils.getInstance().getPhoneModel());
        mMap.put("equipmentUniqueness", SharedConstant.getClientID());
        mMap.put("source", sourceType);
        mMap.put("sourceId", sourceId);
        mMap.put("phone", mEtPhone.getText().toString());
        return mMap;
    }

    private Map<String, String> getBindPhoneSendCodeParams() {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("phone", mEtPhone.getText().toString());
        return mMap;
    }

    @Override
    public void handleBindPhone(UserInfoBean data) {
        closeLoadingDialog();
        if (data.getResult() == 1) {
            // User info is saved before the events are posted, so it is already stored when
            // subscribers receive GetIsNewUserEvents and LoginEvents.
            SharedConstant.putUserInfoBean(data);

            EventBus.getDefault().post(new GetIsNewUserEvents());
            EventBus.getDefault().post(new LoginEvents());

            Toasty.info(context, data.getInfo(), Toast.LENGTH_SHORT, false).show();
            // 设置返回码
            setResult(-1);
            // The setResult(-1) above uses the value of Activity.RESULT_OK, so a caller that
            // started this screen for a result sees success; on failure the screen stays open and
            // sets no result.
            finish();
        } else {
            Toasty.info(context, data.getInfo(), Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleBindPhoneSendCode(BaseDataBean data) {
        if (data.result == 1) {
            // The countdown starts only on result 1; after a failure the user can tap again right
            // away.
            mValidateCodeView.start();
        } else {
            Toasty.info(context, data.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public ModifyPhonePresenter newP() {
        return new ModifyPhonePresenter();
    }

    @Override
    public void showError(NetError error) {
        // Closes the loading dialog that confirm may have opened; send-code errors also arrive
        // here, where no dialog was opened.
        closeLoadingDialog();
        Toasty.info(context, "请检查网络后重试", Toast.LENGTH_SHORT, false).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the code view through its own onDestroy, pairing the onCreate call made in
        // initView.
        mValidateCodeView.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

}
