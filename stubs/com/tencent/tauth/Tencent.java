/* Stand-in for the unserved QQ SDK (com.tencent.tauth, 3.5.x): written from the app's calls.
   QQ's login and share need the QQ app and QQ's servers, which can't be had here: each answers through onError. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    private static final String UNAVAILABLE = "QQ在此无法使用";

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void login(Activity activity, String scope, IUiListener listener, boolean qrcode) {
        // The listener is called at once, before login returns; the QQ SDK answers later, after
        // QQ's own screen closes.
        listener.onError(new UiError(-1, UNAVAILABLE, null));
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-1, UNAVAILABLE, null));
    }

    /** No QQ screen was started, so no result is QQ's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
