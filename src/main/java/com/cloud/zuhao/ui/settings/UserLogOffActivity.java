/*
 * Shows the account cancellation agreement in a WebView and keeps the confirm button disabled
 * until a ten-second countdown ends. The countdown reschedules itself on a shared Timer from a
 * background thread and posts each label change to the UI thread; onDestroy cancels that Timer.
 * Tapping the enabled button opens a confirmation dialog, and confirming shows a loading dialog
 * and asks the presenter to cancel the account. The presenter answers through handleUserLogOff or
 * showError, and both close the loading dialog; success clears stored login data and sends the
 * user to the login screen.
 */
package com.cloud.zuhao.ui.settings;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.cloud.zuhao.R;
import com.cloud.zuhao.application.MainApplication;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.contract.UserLogOffContract;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.mvp.presenter.UserLogOffPresenter;
import com.cloud.zuhao.ui.home.dialog.TipsSelectDialog;
import com.cloud.zuhao.ui.login_register_forget.LoginActivity;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 用户注销
 */
public class UserLogOffActivity extends XActivity<UserLogOffPresenter> implements UserLogOffContract, View.OnClickListener {

    private static final String TAG = "UserLogOffActivity";

    private ImageView mIvBack;
    private WebView mWebView;
    private LinearLayout mLlBottomLayout;
    private TextView mTvConfirm;
    /**
     * Single timer thread that runs every countdown tick; it is created with the activity and
     * cancelled in onDestroy, after which it can schedule no further ticks.
     */
    private Timer mTimer = new Timer();

    /**
     * Seconds left before the confirm button is enabled; after the first call only the timer
     * thread decrements it.
     */
    private int countDownTime = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_log_off;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        initView();
        initListener();
        mWebView.loadUrl("http://agreement-host.example/zhuxiaoxieyi.html");
        // Started after initListener, so the button is already greyed out and unclickable when the
        // first label is shown.
        countDownTimeLogOff();
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mWebView = (WebView) findViewById(R.id.webView);
        mLlBottomLayout = (LinearLayout) findViewById(R.id.ll_bottom_layout);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        initWebView();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        // Set after setOnClickListener, because that call makes a view clickable again; the
        // countdown re-enables the button when it reaches zero.
        mTvConfirm.setClickable(false);
        mTvConfirm.setAlpha(0.5f);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                TipsSelectDialog mLogOffDialog = new TipsSelectDialog(context, R.style.dialog_style);
                mLogOffDialog.show();
                mLogOffDialog.setContent(Gravity.CENTER, "确认注销账号吗，此操作将不可撤销！", "确定", "取消");
                mLogOffDialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
                    @Override
                    public void confirm() {
                        mLogOffDialog.dismiss();
                        showLoadingDialog();
                        getP().userLogOff(getUserLogOffParams());
                    }

                    @Override
                    public void cancel() {
                        mLogOffDialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Shows the remaining seconds and schedules itself one second later, and each tick decrements
     * before calling again. Starting from 10 the label reads (10), (9) ... (1). The call that sees
     * 0 enables the button with plain text and schedules nothing more, about ten seconds after the
     * start. Later calls run on the timer thread, so view changes go through runOnUiThread.
     */
    private void countDownTimeLogOff() {
        if (countDownTime <= 0) {
            runOnUiThread(() -> {
                mTvConfirm.setClickable(true);
                mTvConfirm.setAlpha(1.0f);
                mTvConfirm.setText("同意并继续注销");
            });
            return;
        } else {
            runOnUiThread(() -> mTvConfirm.setText("同意并继续注销(" + countDownTime + ")"));
        }
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                countDownTime--;
                countDownTimeLogOff();
            }
        }, 1000);
    }

    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // File access is turned off in all three forms, so the page cannot read local files.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDefaultTextEncodingName("utf-8");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL means the WebView never follows links on its own:
                // http and https links are reloaded here in the same view, and any other scheme is
                // ignored.
                if (url.startsWith("http")) {
                    mWebView.loadUrl(url);
                }
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Every page request for device resources such as camera or microphone is
                        // refused, with deny posted to the UI thread.
                        request.deny();
                    }
                });
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
    }

    private Map<String, String> getUserLogOffParams() {
        Map<String, String> params = new HashMap<>();
        return params;
    }

    @Override
    public void handleUserLogOff(BaseDataBean dataBean) {
        closeLoadingDialog();
        // A result of 1 means success; any other value shows the server's info message and keeps
        // the user on this screen.
        if (dataBean.result == 1) {
            Toasty.info(MainApplication.getContext(), "注销成功", Toasty.LENGTH_SHORT, false).show();
            //清除本地登录信息
            SharedConstant.clearUserInfoBean();
            // Stored user info is cleared before the login screen opens, and finish removes this
            // screen from the back stack.
            Router.newIntent(context).to(LoginActivity.class).launch();
            finish();
        } else {
            Toasty.info(MainApplication.getContext(), dataBean.info, Toasty.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public UserLogOffPresenter newP() {
        return new UserLogOffPresenter();
    }

    @Override
    public void showError(NetError error) {
        // A network failure closes the loading dialog and leaves the button enabled, so the user
        // can confirm again.
        closeLoadingDialog();
        Toasty.info(MainApplication.getContext(), "请检查网络后重试", Toasty.LENGTH_SHORT, false).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

}
