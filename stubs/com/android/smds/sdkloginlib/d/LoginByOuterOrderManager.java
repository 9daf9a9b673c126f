/* Stand-in for the unserved vendor game-login SDK (com.android.smds.sdkloginlib, logging a game in for an
 * order): written from the app's calls. The vendor service can't be reached here, so every login answers
 * through its callback's onError that it can't run. */
package com.android.smds.sdkloginlib.d;

import android.content.Context;

public class LoginByOuterOrderManager {

    public static void startLogin(Context context, String businessNo, String info, Callback callback) {
        callback.onError("-1", "游戏登录服务在此环境不可用");
    }

    public interface Callback {
        void onError(String code, String msg);

        void onComplete();
    }
}
