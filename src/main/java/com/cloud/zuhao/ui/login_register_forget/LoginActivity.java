/*
 * Runs the login screen with four ways in: phone and password, one-key login through
 * OneKeyLoginManager, QQ and WeChat, each gated by the agreement checkbox. Every path ends in a
 * presenter call whose reply arrives in a handle method; on success the UserInfoBean is stored
 * through SharedConstant, LoginEvents is posted on EventBus and the screen closes. The third-party
 * SDKs are set up in initOtherManager only once the privacy-policy flag is true, either already
 * stored at start or set from the dialog's confirm. WeChat hands back its code as a WxCodeEvents
 * post, so the activity registers with EventBus in initData and unregisters in onDestroy.
 */
package com.cloud.zuhao.ui.login_register_forget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.application.MainApplication;
import com.cloud.zuhao.mvp.bean.UserInfoBean;
import com.cloud.zuhao.mvp.contract.LoginContract;
import com.cloud.zuhao.mvp.events.GetIsNewUserEvents;
import com.cloud.zuhao.mvp.events.LoginEvents;
import com.cloud.zuhao.mvp.events.WxCodeEvents;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.mvp.presenter.LoginPresenter;
import com.cloud.zuhao.qqapi.QQLoginManager;
import com.cloud.zuhao.ui.login_register_forget.dialog.PrivacyPolicyDialog;
import com.cloud.zuhao.ui.settings.ModifyPhoneActivity;
import com.cloud.zuhao.ui.web.WebActivity;
import com.cloud.zuhao.utils.ConfigUtils;
import com.cloud.zuhao.utils.DeviceInfoModelUtils;
import com.cloud.zuhao.utils.PackageUtils;
import com.cloud.zuhao.utils.RegexUtils;
import com.cloud.zuhao.views.XEditText;
import com.dyhdyh.manager.ActivityManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.UiError;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends XActivity<LoginPresenter> implements LoginContract, View.OnClickListener {
    private static final String TAG = "LoginActivity";
    /**
     * Shared request code for the register, forget-password and modify-phone screens; a RESULT_OK
     * answer on it closes this screen too.
     */
    private static final int REQUEST_FINISH_CODE = 400;
    private ImageView mIvBack;
    private TextView mTvRegister;
    private EditText mEtPhone;
    private XEditText mEtPassword;
    private TextView mTvLogin;
    private TextView mTvForgetPassword;
    private ImageView mIvWxLogin;
    private ImageView mIvQqLogin;

    private CheckBox mCbAgree;
    private TextView mTvAgree;
    private TextView mTvServiceAgreement;
    private TextView mTvPrivacyAgreement;

    /**
     * sourceID and mType hold the last third-party identity ("qq" or "wx"), so a result-100 reply
     * can pass them on to ModifyPhoneActivity. Both start empty.
     */
    private String sourceID = "";
    private String mType = "";

    //微信相关
    private IWXAPI iwxapi = null;

    private TextView mTvEasyLogin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(false,0);

        // The guard keeps a second initData call from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A user who accepted the policy earlier gets the SDKs set up at once, with no dialog
        // shown.
        if (SharedPref.getInstance(this).getBoolean("key_confirm_privacy_policy", false)) {
            initOtherManager();
        }

        initView();

        initListener();

        // First run: the dialog must be answered before push, quick login and the WeChat/QQ
        // managers are started.
        if (!SharedPref.getInstance(context).getBoolean("key_confirm_privacy_policy", false)) {
            PrivacyPolicyDialog mPrivacyPolicyDialog = new PrivacyPolicyDialog(context, R.style.dialog_style);
            mPrivacyPolicyDialog.show();
            // Not cancellable, so the only ways out are confirm and cancel.
            mPrivacyPolicyDialog.setIsCancelable(false);
            mPrivacyPolicyDialog.setOnSelectListener(new PrivacyPolicyDialog.OnSelectListener() {
                @Override
                public void confirm() {
                    mPrivacyPolicyDialog.dismiss();
                    MainApplication.getInstance().initPush();
                    MainApplication.getInstance().initQuickLogin();
                    initOtherManager();
                    // The flag is stored after setup, so the next start takes the earlier branch
                    // in initData instead of showing the dialog.
                    SharedPref.getInstance(context).putBoolean("key_confirm_privacy_policy", true);
                }
                @Override
                public void cancel() {
                    mPrivacyPolicyDialog.dismiss();
                    // Declining closes every activity rather than just this one.
                    ActivityManager.getInstance().finishAllActivity();
                }
            });
        }
    }

    private void initOtherManager() {
        iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        iwxapi.registerApp("YOUR_WX_APP_ID");

        // 将该app注册到微信
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                iwxapi.registerApp("YOUR_WX_APP_ID");
            }
        };
        context.registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

        // 获取授权页运行环境联网信息
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                XLog.e(TAG, code + "   " + result);

                if (code == 1022) {
                    mTvEasyLogin.setVisibility(View.VISIBLE);
                } else {
                    mTvEasyLogin.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvRegister = findViewById(R.id.tv_register);
        mEtPhone = findViewById(R.id.et_phone);
        mEtPassword = findViewById(R.id.et_password);
        mTvLogin = findViewById(R.id.tv_login);
        mTvEasyLogin = findViewById(R.id.tv_easy_login);
        mTvForgetPassword = findViewById(R.id.tv_forget_password);
        mIvWxLogin = findViewById(R.id.iv_wx_login);
        mIvQqLogin = findViewById(R.id.iv_qq_login);

        mCbAgree = findViewById(R.id.cb_agree);
        mTvAgree = findViewById(R.id.tv_agree);
        mTvServiceAgreement = findViewById(R.id.tv_service_agreement);
        mTvPrivacyAgreement = findViewById(R.id.tv_privacy_agreement);

        // QQ setup runs on every start, unlike the WeChat setup, which waits for the policy flag.
        initQQLogin();
    }

    private void initListener() {
        // Back is handled by its own lambda and never reaches onClick.
        mIvBack.setOnClickListener(v -> finish());
        mTvLogin.setOnClickListener(this);
        mTvEasyLogin.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
        mTvForgetPassword.setOnClickListener(this);
        mIvWxLogin.setOnClickListener(this);
        mIvQqLogin.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);
        mTvServiceAgreement.setOnClickListener(this);
        mTvPrivacyAgreement.setOnClickListener(this);
    }

    private void initQQLogin() {
        QQLoginManager.init(this, "YOUR_QQ_APP_ID");
        QQLoginManager.setQQLoginListener(new QQLoginManager.QQLoginListener() {

            @Override
            public void onQQLoginSuccess(final JSONObject response) {
                // mType and sourceID are set before the request so that handleUserOtherLogin can
                // use them on a result-100 reply.
                mType = "qq";
                sourceID = QQLoginManager.getLocalOpenId(context);
                showLoadingDialog("登录中", false);
                getP().otherLogin(getOtherLoginParams("qq", sourceID));
            }

            // Cancel and error do nothing, because no loading dialog has been opened yet on the QQ
            // path.
            @Override
            public void onQQLoginCancel() {

            }

            @Override
            public void onQQLoginError(final UiError uiError) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_easy_login:
                if (!mCbAgree.isChecked()) {
                    Toasty.info(context, "请勾选同意用户协议与隐私政策", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                // The dialog is opened before the auth page; every failure path below closes it,
                // and the success path leaves it open for handleUserQuickLogin to close.
                showLoadingDialog("登录中", false);

                OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getAConfig(getApplicationContext()), ConfigUtils.getAConfig(getApplicationContext()));    // 设置授权页样式
                OneKeyLoginManager.getInstance().openLoginAuth(true, new OpenLoginAuthListener() {
                    @Override
                    public void getOpenLoginAuthStatus(int code, String result) {
                        XLog.e(TAG, "1" + code + "   " + result);
                        //拉取授权页失败，code!=1000
                        if (code != 1000){
                            closeLoadingDialog();
                        }
                    }
                }, new OneKeyLoginListener() {
                    @Override
                    public void getOneKeyLoginStatus(int code, String result) {
                        XLog.e(TAG,code +"   "+ result);
                        //闪验登录成功，code==1000, 并将返回数据平台服务端校验TOKEN
                        if (code == 1000) {
                            // The token is read from the result JSON; a missing "token" key throws
                            // JSONException, which closes the dialog and sends nothing.
                            try {
                                JSONObject object = new JSONObject(result);
                                String loginToken = object.getString("token");

                                getP().userQuickLogin(getQuickLoginParams(loginToken));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                closeLoadingDialog();
                            }
                        } else {
                            closeLoadingDialog();
                        }
                    }
                });
                break;
            case R.id.iv_qq_login:
                // The installed-app check comes before the agreement check, so a phone without QQ
                // gets that message first.
                if (!PackageUtils.isQQClientAvailable(context)) {
                    Toasty.info(context, "请安装QQ后操作", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                if (!mCbAgree.isChecked()) {
                    Toasty.info(context, "请勾选同意用户协议与隐私政策", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                // The result comes back through onActivityResult, which forwards it to
                // QQLoginManager and from there to the listener set in initQQLogin.
                QQLoginManager.login(context, true);
                break;
            case R.id.iv_wx_login:
                if (!PackageUtils.isWeixinAvilible(context)) {
                    Toasty.info(context, "请安装微信后操作", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                if (!mCbAgree.isChecked()) {
                    Toasty.info(context, "请勾选同意用户协议与隐私政策", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                loginWeChat();
                break;
            case R.id.tv_register:
                // Started for result so that a RESULT_OK from registration also closes this
                // screen.
                Router.newIntent(context).to(RegisterActivity.class).requestCode(REQUEST_FINISH_CODE).launch();
                break;
            case R.id.tv_forget_password:
                Router.newIntent(context).to(ForgetThePasswordActivity.class).requestCode(REQUEST_FINISH_CODE).launch();
                break;
            case R.id.tv_login:
                if (!mCbAgree.isChecked()) {
                    Toasty.info(context, "请勾选同意用户协议与隐私政策", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                // The trimmed phone must be at least 11 characters and pass checkMobile; a
                // 10-character entry fails on length before the regex is tried.
                if (mEtPhone.getText().toString().trim().length() < 11 || !RegexUtils.checkMobile(mEtPhone.getText().toString().trim())) {
                    Toasty.info(context, "请输入正确的手机号", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                // The trimmed password needs at least 6 characters, so exactly 6 passes despite
                // the wording of the toast.
                if (mEtPassword.getText().toString().trim().length() < 6) {
                    Toasty.info(context, "密码必须大于6位", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                showLoadingDialog();
                getP().numberLogin(getNumberLoginParams());
                break;
            case R.id.tv_agree:
                // Tapping the label text toggles the checkbox as well.
                mCbAgree.setChecked(!mCbAgree.isChecked());
                break;
            case R.id.tv_service_agreement:
                Router.newIntent(context).to(WebActivity.class)
                        .putString("key_title", "用户协议")
                        .putString("key_url", "http://web.example/yhxy.html")
                        .launch();
                break;
            case R.id.tv_privacy_agreement:
                Router.newIntent(context).to(WebActivity.class)
                        .putString("key_title", "隐私政策")
                        .putString("key_url", "http://web.example/yszc.html")
                        .launch();
                break;
            default:
                break;
        }
    }

    private Map<String, String> getNumberLoginParams() {
        Map<String, String> params = new HashMap<>();
        // Trimmed values are sent, matching what the checks above measured.
        params.put("password", mEtPassword.getText().toString().trim());
        params.put("phone", mEtPhone.getText().toString().trim());
        params.put("equipment", DeviceInfoModelUtils.getInstance().getPhoneModel());
        params.put("equipmentUniqueness", SharedConstant.getClientID());
        return params;
    }

    /**
     * Shared by QQ and WeChat, which differ only in sourceType and the id passed in.
     */
    private Map<String, String> getOtherLoginParams(String sourceType, String sourceId) {
        Map<String, String> params = new HashMap<>();
        params.put("source", sourceType);
        params.put("sourceId", sourceId);
        params.put("equipment", DeviceInfoModelUtils.getInstance().getPhoneModel());
        params.put("equipmentUniqueness", SharedConstant.getClientID());
        return params;
    }

    /**
     * Unlike the other maps this one sends no device model, only the SDK token, fixed channel and
     * loginTyp values, and the client id.
     */
    private Map<String, String> getQuickLoginParams(String mToken) {
        Map<String, String> params = new HashMap<>();
        params.put("channel", "手机号一键登录");
        params.put("loginToken", mToken);
        params.put("loginTyp", "shanyan");
        params.put("equipmentUniqueness", SharedConstant.getClientID());
        return params;
    }

    @Override
    public void handleUserLogin(UserInfoBean userInfoBean) {
        closeLoadingDialog();
        // Result 1 means success; any other result only shows the server's info text and keeps the
        // screen open.
        if (userInfoBean.getResult() == 1) {
            SharedConstant.putUserInfoBean(userInfoBean);
            Toasty.info(context, userInfoBean.getInfo(), Toast.LENGTH_SHORT, false).show();
            EventBus.getDefault().post(new LoginEvents());
            finish();
        } else {
            Toasty.info(context, userInfoBean.getInfo(), Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleUserQuickLogin(UserInfoBean userInfoBean) {
        closeLoadingDialog();
        if (userInfoBean.getResult() == 1) {
            SharedConstant.putUserInfoBean(userInfoBean);
            Toasty.info(context, userInfoBean.getInfo(), Toast.LENGTH_SHORT, false).show();
            // One-key login also posts GetIsNewUserEvents, before LoginEvents.
            EventBus.getDefault().post(new GetIsNewUserEvents());
            EventBus.getDefault().post(new LoginEvents());
            finish();
        } else {
            Toasty.info(context, userInfoBean.getInfo(), Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleWxOpenId(String openId) {
        try {
            // openId is JSON text from the presenter; an empty "openid" or a parse failure closes
            // the dialog with no toast.
            JSONObject object = new JSONObject(openId);
            if (TextUtils.isEmpty(object.getString("openid"))) {
                closeLoadingDialog();
            } else {
                // mType and sourceID are set before the request so that a result-100 reply can
                // pass them on.
                mType = "wx";
                sourceID = object.getString("openid");
                getP().otherLogin(getOtherLoginParams("wx", object.getString("openid")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            closeLoadingDialog();
        }
    }

    @Override
    public void handleUserOtherLogin(UserInfoBean userInfoBean) {
        closeLoadingDialog();
        if (userInfoBean.getResult() == 1) {
            SharedConstant.putUserInfoBean(userInfoBean);
            EventBus.getDefault().post(new LoginEvents());
            Toasty.info(context, userInfoBean.getInfo(), Toast.LENGTH_SHORT, false).show();
            finish();
        } else if (userInfoBean.getResult() == 100) {
            // With no identity stored there is nothing to pass on, so the reply is dropped
            // silently.
            if (TextUtils.isEmpty(sourceID)) {
                return;
            }
            Router.newIntent(context).to(ModifyPhoneActivity.class)
                    .putString("key_source_id", sourceID)
                    .putString("key_source_type", mType)
                    .requestCode(REQUEST_FINISH_CODE).launch();
        } else {
            Toasty.info(context, userInfoBean.getInfo(), Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled: the shared request code closes the screen, and the QQ data is
        // forwarded for any request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FINISH_CODE) {
                finish();
            }
            QQLoginManager.onActivityResultData(requestCode, resultCode, data);
        }
    }

    public void loginWeChat() {
        final SendAuth.Req req = new SendAuth.Req();
        // Asks for the user-info scope; state is a fixed string sent with every request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        iwxapi.sendReq(req);
    }

    /**
     * Delivered on the main thread because the handler shows toasts and the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLoginEvents(WxCodeEvents wxCodeEvents) {
        // An empty code stops the flow with a failure toast before any dialog or request.
        if (TextUtils.isEmpty(wxCodeEvents.getCode())) {
            Toasty.info(context, "登录失败，请重试", Toast.LENGTH_SHORT, false).show();
            return;
        }
        showLoadingDialog("登录中", false);
        // The presenter exchanges the code and answers through handleWxOpenId, which continues the
        // login.
        getP().getWxOpenId(context, wxCodeEvents.getCode());
    }

    @Override
    public LoginPresenter newP() {
        return new LoginPresenter();
    }

    @Override
    public void showError(NetError e) {
        // Closes the dialog opened by whichever login path made the failing request.
        closeLoadingDialog();
        Toasty.info(context, "网络连接错误，请稍后重试", Toast.LENGTH_SHORT, false).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because registration in initData is skipped only if already registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
