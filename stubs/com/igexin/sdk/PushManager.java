/* Stand-in for the unserved Getui push SDK (com.igexin.sdk): written from the app's calls.
   Getui's push service can't run here, so nothing is pushed; it keeps whether the user has push on. */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private static final String KEY_PUSH_ON = "push_turned_on";

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the push service upstream; there is none here. */
    public void initialize(Context context) {
    }

    public boolean isPushTurnedOn(Context context) {
        return prefs(context).getBoolean(KEY_PUSH_ON, true);
    }

    public void turnOnPush(Context context) {
        // Only a stored flag changes here; Getui's turnOnPush and turnOffPush also start or stop
        // its push service.
        prefs(context).edit().putBoolean(KEY_PUSH_ON, true).apply();
    }

    public void turnOffPush(Context context) {
        prefs(context).edit().putBoolean(KEY_PUSH_ON, false).apply();
    }

    private static android.content.SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("getui_push", Context.MODE_PRIVATE);
    }
}
