/*
 * Holds the result code and a single int count from the coupon-count response.
 */
package com.cloud.zuhao.mvp.bean;

/**
 * 租客版 优惠券数量（data 为未读优惠券数）
 */
public class CouponListBean extends BaseModel {

    private int result;
    private int data;

    public int getResult() {
        return result;
    }

    public int getData() {
        return data;
    }
}
