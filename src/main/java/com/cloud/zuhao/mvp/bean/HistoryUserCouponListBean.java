/*
 * Public-field response for past coupons. Each list entry gives the coupon id and name, the full
 * and deduct amounts as ints, and the overdue time.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

/**
 * 我的历史优惠券
 */
public class HistoryUserCouponListBean extends BaseModel {

    public int result;
    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {

            public int couponId;
            public String couponName;
            public int fullAmount;
            public int deductAmount;
            public int overdueTime;
        }
    }
}
