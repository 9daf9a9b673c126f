/*
 * Runs QQ login through the Tencent SDK using static state shared by every caller. init creates
 * the Tencent instance and keeps the application context, login starts authorization, and the
 * hosting activity passes its result to onActivityResultData. Every outcome goes to one static
 * IUiListener, which on success saves the openid to the "qq_login" preferences and then notifies
 * the registered QQLoginListener. init must run before login and before any result is handled.
 */
package com.cloud.zuhao.qqapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ登录：授权成功后保存 openid，结果交给 QQLoginListener
 */
public class QQLoginManager {

    private static final String KEY_QQ_OPEN_ID = "key_qq_open_id";

    private static Tencent mTencent;
    private static QQLoginListener mListener;
    private static Context mContext;

    /**
     * One shared listener serves every login. With no QQLoginListener set, results are dropped,
     * but the openid is still saved.
     */
    private static final IUiListener mUiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            JSONObject object = (JSONObject) response;
            // optString stores an empty string when the response has no openid, so getLocalOpenId
            // returns the same value as when no login was ever saved.
            mContext.getSharedPreferences("qq_login", Context.MODE_PRIVATE).edit()
                    .putString(KEY_QQ_OPEN_ID, object.optString("openid")).apply();
            if (mListener != null) {
                mListener.onQQLoginSuccess(object);
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (mListener != null) {
                mListener.onQQLoginError(uiError);
            }
        }

        @Override
        public void onCancel() {
            if (mListener != null) {
                mListener.onQQLoginCancel();
            }
        }

        @Override
        public void onWarning(int code) {
        }
    };

    public static void init(Activity activity, String appId) {
        // The application context is kept rather than the activity, so the static field does not
        // hold on to an activity that has finished.
        mContext = activity.getApplicationContext();
        mTencent = Tencent.createInstance(appId, mContext);
    }

    public static void setQQLoginListener(QQLoginListener listener) {
        mListener = listener;
    }

    //qrcode: 是否扫码登录
    public static void login(Activity activity, boolean qrcode) {
        mTencent.login(activity, "all", mUiListener, qrcode);
    }

    public static String getLocalOpenId(Context context) {
        return context.getSharedPreferences("qq_login", Context.MODE_PRIVATE).getString(KEY_QQ_OPEN_ID, "");
    }

    public static void onActivityResultData(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, mUiListener);
    }

    public interface QQLoginListener {
        void onQQLoginSuccess(JSONObject response);

        void onQQLoginCancel();

        void onQQLoginError(UiError uiError);
    }
}
