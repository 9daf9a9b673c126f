/*
 * Holds a response whose DataBean is one flat account record with its fields in alphabetical
 * order. Fields are public and unchecked. Primitives read 0 when a key is missing, and Object
 * fields take whatever JSON type arrives.
 */
package com.cloud.zuhao.mvp.bean;

public class PublishOrEditorResultBean extends BaseModel{

    public int result;
    public String info;
    public DataBean data;

    /**
     * Lookup is by name, so the alphabetical order differs from the account record in
     * OrderDetailsBean without affecting parsing.
     */
    public static class DataBean {

        public int accountSource;
        public int allowOvernight;
        public String area;
        public int biddingArea;
        public int buyMonthSaleEndTime;
        public int buyMonthSales;
        public double changePrice;
        public int collectionNum;
        public int createTime;
        public String dan;
        public int dayHour;
        public Object deleteReason;
        public double deposit;
        public String desc;
        public Object endTime;
        public int fiveHour;
        public Object fixedMonthSales;
        public int gameId;
        public String gameImg;
        public String gameName;
        public int gunSkinNumber;
        public int heroes;
        public int hourMin;
        public int id;
        public int isAccountVip;
        public int isBanned;
        public int isDeposit;
        public int isEdit;
        public int isFreeTrial;
        public int isGrid;
        public int isSuspension;
        public int isTop;
        public int isVip;
        public int loginType;
        public int monthSales;
        public String nickname;
        public String notes;
        public int oneHour;
        /**
         * overnight is int and weekHour is double here. In OrderDetailsBean's account they are
         * Object and int, so code copying values between the two must convert them.
         */
        public int overnight;
        public String password;
        public int putawayTime;
        public Object refuseAuditReason;
        public String regional;
        public int rentMin;
        public String serialNumber;
        public int skinNumber;
        public int soldoutTime;
        public Object startTime;
        public int state;
        public int suitNumber;
        public int system;
        public int tenHour;
        public int thirdPartyAccountId;
        public String title;
        public int topTime;
        public int type;
        public int userId;
        public String username;
        public String vehicleSkin;
        public Object vehicleSkinNumber;
        public int version;
        public double weekHour;
    }
}
