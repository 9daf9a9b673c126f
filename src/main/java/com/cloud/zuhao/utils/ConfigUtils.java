package com.cloud.zuhao.utils;

import android.content.Context;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * 闪验一键登录授权页样式
 */
public class ConfigUtils {

    /**
     * The context is not read. Only the title bar text and the login button text are set, and the
     * builder's defaults cover everything else.
     */
    public static ShanYanUIConfig getAConfig(Context context) {
        return new ShanYanUIConfig.Builder()
                .setNavText("一键登录")
                .setLogBtnText("本机号码一键登录")
                .build();
    }
}
