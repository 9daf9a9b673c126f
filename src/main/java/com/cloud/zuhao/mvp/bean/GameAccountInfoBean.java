/*
 * Immutable name-value pair for one row of a product's account details. Both parts are set once in
 * the constructor and only read afterwards.
 */
package com.cloud.zuhao.mvp.bean;

/**
 * 商品详情 账号信息（名称-值）
 */
public class GameAccountInfoBean {

    private String key_name;
    private String value;

    public GameAccountInfoBean(String key_name, String value) {
        this.key_name = key_name;
        this.value = value;
    }

    public String getKey_name() {
        return key_name;
    }

    public String getValue() {
        return value;
    }
}
