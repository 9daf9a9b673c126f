/*
 * Owner-side refund list response: num plus entries holding account, order and log ids, the order
 * number, timestamps, hours, deposit, changed amount and state.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

/**
 * 号主订单管理 - 退款
 */
public class MasterOrderManagerRefundBean extends BaseModel {

    public int result;
    public DataBean data;

    public static class DataBean {

        public int num;
        public List<ListBean> list;

        public static class ListBean {

            public int accountId;
            public int orderId;
            /**
             * orderId and logId are ints here, while orderNum carries the order number as a
             * String.
             */
            public int logId;
            public String orderNum;
            public String img;
            public String title;
            public int applyTime;
            public int stateTime;
            public int endTime;
            public int applyType;
            public int hours;
            public int renewalHour;
            public double deposit;
            public double changeAmount;
            public int state;
        }
    }
}
