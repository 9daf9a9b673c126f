/* Stand-in for the unserved Shanyan one-key login SDK (com.chuanglan.shanyan_sdk): written from the app's calls.
   One-key login needs the carrier to vouch for the SIM's number, which can't be had here: every call answers
   that it is unavailable (never 1022 or 1000, the codes of success), so the app keeps its other logins.
   As upstream, the answers come later on the main thread. */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private static final int UNAVAILABLE_CODE = 1023;
    private static final String UNAVAILABLE = "一键登录在此不可用";

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        later(() -> listener.getInitStatus(UNAVAILABLE_CODE, UNAVAILABLE));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        later(() -> listener.getPhoneInfoStatus(UNAVAILABLE_CODE, UNAVAILABLE));
    }

    /** The authorisation page is never shown here, so its looks are not kept. */
    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
    }

    public void openLoginAuth(boolean finishOnLogin, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        later(() -> openListener.getOpenLoginAuthStatus(UNAVAILABLE_CODE, UNAVAILABLE));
    }

    private static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
