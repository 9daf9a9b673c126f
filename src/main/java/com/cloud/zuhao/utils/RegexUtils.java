/*
 * Checks whole strings against fixed patterns.
 */
package com.cloud.zuhao.utils;

/**
 * 正则校验
 */
public class RegexUtils {

    //中国大陆手机号：1开头的11位数字
    public static boolean checkMobile(String mobile) {
        // `matches` must cover the whole string. "13812345678" passes, and "12812345678" fails on
        // its second digit.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    //数字（可带小数）
    public static boolean isNumeric(String str) {
        // "12.5" and "7" pass. "-1", ".5" and "12." fail.
        return str != null && str.matches("\\d+(\\.\\d+)?");
    }
}
