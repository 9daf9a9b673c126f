/*
 * Holds result, info and a DataBean that splits coupons into meetList and notMeetList beside a
 * leastTime string. Both entry classes share the same field names but differ in the types of their
 * amounts. Because nothing links the two lists, one coupon could sit in both, and the code here
 * does not prevent it.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

public class ConfirmOrderAvailableCouponListBean extends BaseModel {

    public int result;
    public String info;
    public DataBean data;

    public static class DataBean {
        public String leastTime;
        public List<MeetListBean> meetList;
        public List<NotMeetListBean> notMeetList;

        /**
         * deductAmount and fullAmount are ints here, so these entries cannot hold a fractional
         * amount such as 9.5.
         */
        public static class NotMeetListBean {
            public int id;
            public int couponId;
            public String phone;
            public Object useTime;
            public int isUse;
            public int createTime;
            public int userId;
            public int overdueTime;
            public String couponName;
            public int deductAmount;
            public int fullAmount;
        }

        /**
         * Here the amounts are doubles; code handling both lists must convert the int amounts of
         * NotMeetListBean, for example 10 to 10.0, before comparing them.
         */
        public static class MeetListBean {
            public int id;
            public int couponId;
            public String phone;
            public Object useTime;
            public int isUse;
            public int createTime;
            public int userId;
            public int overdueTime;
            public String couponName;
            public double deductAmount;
            public double fullAmount;
        }
    }
}
