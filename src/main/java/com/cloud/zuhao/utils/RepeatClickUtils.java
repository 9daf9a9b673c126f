/*
 * Flags clicks that come less than a second after the previous one.
 */
package com.cloud.zuhao.utils;

/**
 * 防止重复点击
 */
public class RepeatClickUtils {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * This value is static and shared by every caller, so a click on one button can mark a click
     * on another as fast.
     */
    private static long lastClickTime;

    //距上次点击不到1秒为快速点击
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_CLICK_DELAY_TIME;
        // The time is recorded even for a fast click, so repeated tapping keeps extending the
        // one-second window.
        lastClickTime = now;
        return fast;
    }
}
