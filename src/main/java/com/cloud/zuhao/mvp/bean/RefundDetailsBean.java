/*
 * Holds a refund-details response: DataBean links a refund log, an order and a list of image
 * records. Each part is parsed independently, so any of refundLog, order or refundLogImagesList
 * can be null while the others are filled. Object fields accept any JSON type, so under Gson a
 * number arrives as a Double and needs a type check before a cast.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

public class RefundDetailsBean extends BaseModel{

    public int result;
    public String info;
    public DataBean data;

    public static class DataBean {

        /**
         * logId sits beside refundLog.id, and nothing here checks that the two agree.
         */
        public int logId;
        public RefundLogBean refundLog;
        public OrderBean order;
        public List<RefundLogImagesListBean> refundLogImagesList;

        public static class RefundLogBean {

            public int id;
            public int userId;
            public int orderId;
            public int orderSource;
            public int applyType;
            public int applyReason;
            public String applyDesc;
            public int state;
            public int applyTime;
            /**
             * amount, the deal times and the money fields are Object, so each can be null or any
             * JSON type. masterResult and platformResult are plain strings.
             */
            public Object amount;
            public Object masterDealTime;
            public String masterResult;
            public Object masterMoney;
            public Object platformDealTime;
            public String platformResult;
            public Object userMoney;
            public Object serviceCharge;
            public Object accountSource;
            public Object thirdPartyRefundLogId;
            public Object thirdPartyDeductMoney;
            public Object thirdPartyReturnMoney;
            public int version;
        }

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
            public double changeAmount;
            public String username;
            public String password;
            public int canUseQuickLogin;
            public String quickLoginUnlockCode;
            public int awardMoney;
            public int redEnvelopeAmount;
            public int isQuestion;
            public int deposit;
            public Object couponId;
            public Object couponName;
            public Object fullAmount;
            public Object deductAmount;
            /**
             * refundTime and refundLogId are int here, so a missing key leaves 0. In
             * OrderDetailsBean's order, the fields with these names are Object.
             */
            public int refundTime;
            public int refundLogId;
            public Object orderProfits;
            public int orderSource;
            public String thirdPartyOrderId;
            public String thirdPartyOrderNo;
            public int thirdPartyOrderAmount;
            public String uuid;
            public int renewalHour;
            public int extensionTime;
        }

        /**
         * Each image row refers back through refundLogId. type is a bare int, and no values for it
         * are defined here.
         */
        public static class RefundLogImagesListBean {

            public int id;
            public int refundLogId;
            public int type;
            public String url;
        }
    }
}
