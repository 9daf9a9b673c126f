/*
 * Returns the device's `ANDROID_ID` from secure settings, through one shared instance.
 */
package com.cloud.zuhao.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备标识（下单、快捷上号时上报）
 */
public class OaidUtil {

    private static final OaidUtil INSTANCE = new OaidUtil();

    public static OaidUtil getInstance() {
        return INSTANCE;
    }

    //本机的 ANDROID_ID
    public String getOaid(Context context) {
        // The value comes from the system and is not cached, so every call queries the content
        // resolver again.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
