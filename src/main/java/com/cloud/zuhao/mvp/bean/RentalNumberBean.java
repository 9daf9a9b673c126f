/*
 * Holds a response whose DataBean wraps a single OrderBean with the same field names as the order
 * in OrderDetailsBean. Fields are public and unchecked. Primitives read 0 when a key is missing,
 * and data or order is null when absent.
 */
package com.cloud.zuhao.mvp.bean;

/**
 * 租号组合详情
 */
public class RentalNumberBean extends BaseModel {

    public int result;
    public String info;
    public DataBean data;

    public static class DataBean {

        public OrderBean order;

        public static class OrderBean {

            public int id;
            public int gameId;
            public String gameName;
            public String gameImg;
            public String orderId;
            public int accountId;
            public String accountPhone;
            public String accountTitle;
            public int accountUserId;
            public double amount;
            public int hours;
            /**
             * startTime, endTime and createTime are int here, so a value past 2147483647 fails
             * parsing. OrderDetailsBean reads the first two as long.
             */
            public int startTime;
            public int endTime;
            public int createTime;
            public int orderState;
            public double income;
            public int type;
            public int userId;
            public int version;
            public int isDeleteMonthSale;
            public int accountSource;
            public int percentage;
            public String phone;
            public int givingHour;
            public int changeAmount;
            public String username;
            public String password;
            public int canUseQuickLogin;
            public String quickLoginUnlockCode;
            public int awardMoney;
            public int redEnvelopeAmount;
            public int isQuestion;
            public int deposit;
            /**
             * These Object fields take any JSON type or null. With Gson a number arrives as a
             * Double, so check the type before casting.
             */
            public Object couponId;
            public Object couponName;
            public Object fullAmount;
            public Object deductAmount;
            public Object refundTime;
            public Object refundLogId;
            public Object orderProfits;
            public int orderSource;
            public String thirdPartyOrderId;
            public String thirdPartyOrderNo;
            public int thirdPartyOrderAmount;
            public String uuid;
            public int renewalHour;
            public int extensionTime;
        }
    }
}
