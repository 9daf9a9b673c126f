/*
 * Tells whether the QQ or WeChat app is installed by looking up its package name.
 */
package com.cloud.zuhao.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 检测第三方应用是否安装
 */
public class PackageUtils {

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // A successful lookup is enough to mean the app is installed. A missing package throws
            // `NameNotFoundException`, which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
