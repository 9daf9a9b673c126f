/*
 * Owner-side list of completed rentals: num plus entries with ids, game image, times, title,
 * hours, renewal hours, deposit, changed amount and notes.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

/**
 * 号主订单管理 - 已完成
 */
public class MasterOrderManagerRentalCompletedBean extends BaseModel {

    public int result;
    public DataBean data;

    public static class DataBean {

        public int num;
        public List<ListBean> list;

        public static class ListBean {

            public int id;
            public int accountId;
            public int userId;
            /**
             * orderId is a String here, unlike the int orderId of the refund entries.
             */
            public String orderId;
            public String gameImg;
            public int createTime;
            public int startTime;
            public int endTime;
            public String accountTitle;
            public int hours;
            public int renewalHour;
            public double deposit;
            public double changeAmount;
            public String notes;
        }
    }
}
