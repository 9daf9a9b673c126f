/*
 * Public-field response for current coupons. Entries hold the name, the overdue time and the int
 * deduct and full amounts, with no coupon id.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

/**
 * 我的优惠券
 */
public class MyCouponListBean extends BaseModel {

    public int result;
    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {

            public String couponName;
            public int overdueTime;
            public int deductAmount;
            public int fullAmount;
        }
    }
}
