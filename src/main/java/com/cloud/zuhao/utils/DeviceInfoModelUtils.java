/*
 * Gives the device brand and model as a single string through an eagerly created instance that
 * holds no state.
 */
package com.cloud.zuhao.utils;

import android.os.Build;

/**
 * 设备型号
 */
public class DeviceInfoModelUtils {

    private static final DeviceInfoModelUtils INSTANCE = new DeviceInfoModelUtils();

    public static DeviceInfoModelUtils getInstance() {
        return INSTANCE;
    }

    //品牌 + 型号，如 "Xiaomi MI 9"
    public String getPhoneModel() {
        return Build.BRAND + " " + Build.MODEL;
    }
}
