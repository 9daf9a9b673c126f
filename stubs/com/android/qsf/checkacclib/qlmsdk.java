/* Stand-in for the unserved vendor game-login SDK (com.android.qsf.checkacclib, account preheat before
 * putting an account on the shelf): written from the app's calls. The vendor service can't be reached
 * here, so every preheat answers through its callback that it can't run. */
package com.android.qsf.checkacclib;

import android.content.Context;

import java.util.HashMap;

public class qlmsdk {

    /** The vendor service's address; not contacted by this stand-in. */
    public static void init(String baseUrl) {
    }

    public void startPutAway(Context context, HashMap<String, String> params, Callback callback) {
        callback.onResult(false, "账号预热服务在此环境不可用");
    }

    public interface Callback {
        void onResult(boolean isSuc, String failMsg);

        void showLoading();

        void dismissLoading();
    }
}
