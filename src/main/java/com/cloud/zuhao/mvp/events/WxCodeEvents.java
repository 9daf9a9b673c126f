/*
 * Immutable message wrapping one code string, with no null check.
 */
package com.cloud.zuhao.mvp.events;

/**
 * 微信授权登录返回的code
 */

public class WxCodeEvents {

    private String code;

    public WxCodeEvents(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
