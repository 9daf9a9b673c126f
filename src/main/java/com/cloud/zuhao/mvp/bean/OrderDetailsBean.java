/*
 * Mirrors an order-details response: a result code, info text and a DataBean that pairs an order
 * with an account. All fields are public and unvalidated, so callers read them directly and must
 * guard against a null data, order or account when the JSON omits them. Primitive fields default
 * to 0 when their key is absent, so a zero cannot be told apart from a missing value.
 */
package com.cloud.zuhao.mvp.bean;

public class OrderDetailsBean extends BaseModel{

    public int result;
    public String info;
    public DataBean data;

    public static class DataBean {

        /**
         * This is null if the response carries no order object. The account can be present or
         * absent independently of it.
         */
        public OrderBean order;
        public AccountBean account;

        /**
         * Fields carry no name annotations, so a name-based parser such as Gson maps each JSON key
         * to the field of the same name. Renaming a field leaves it at its default.
         */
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
            /**
             * amount and income are double, while changeAmount, deposit and redEnvelopeAmount are
             * int. A fractional value in one of those int fields fails parsing.
             */
            public double amount;
            public int hours;
            /**
             * startTime and endTime are long, so values past the int limit of 2147483647 still
             * parse here. createTime stays int.
             */
            public long startTime;
            public long endTime;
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
             * Object fields accept whatever JSON shape arrives. With Gson, a number becomes a
             * Double, text a String and an object a map, so check the type before casting.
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
            /**
             * 续期的时长
             */
            public int extensionTime;
        }

        /**
         * oneHour through weekHour are int here, while deposit and changePrice are double, so only
         * the latter keep fractions.
         */
        public static class AccountBean {

            public int id;
            public int system;
            public int gameId;
            public String gameName;
            public String gameImg;
            public int type;
            public String title;
            public String serialNumber;
            public String username;
            public String password;
            public String nickname;
            public int loginType;
            public int isBanned;
            public String regional;
            public int isDeposit;
            public int monthSales;
            public String area;
            public int isFreeTrial;
            public int topTime;
            public int createTime;
            public String desc;
            public int dayHour;
            public int weekHour;
            public int oneHour;
            public int fiveHour;
            public int tenHour;
            public int isGrid;
            public int state;
            public int biddingArea;
            public int hourMin;
            public int isVip;
            public double deposit;
            public double changePrice;
            public int allowOvernight;
            /**
             * overnight, endTime and startTime are Object here. Their runtime type depends on the
             * JSON value, so check it before use.
             */
            public Object overnight;
            public int soldoutTime;
            public int putawayTime;
            public String notes;
            public int isAccountVip;
            public int isTop;
            public int collectionNum;
            public String dan;
            public int rentMin;
            public int suitNumber;
            public int accountSource;
            public int buyMonthSaleEndTime;
            public int isSuspension;
            public int isEdit;
            public int heroes;
            public int userId;
            public int skinNumber;
            public int gunSkinNumber;
            public String vehicleSkin;
            public Object vehicleSkinNumber;
            public int version;
            public Object refuseAuditReason;
            public Object deleteReason;
            public Object fixedMonthSales;
            public int buyMonthSales;
            public Object endTime;
            public int thirdPartyAccountId;
            public Object startTime;
        }
    }
}
