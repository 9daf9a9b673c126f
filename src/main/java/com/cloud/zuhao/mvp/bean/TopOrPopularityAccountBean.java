/*
 * Holds a list of account entries in data, with the result code and info text beside it. Unlike
 * the other list beans here, page is typed Object rather than a page class. Each ListBean row
 * carries the account's prices, counts and status flags as public fields, plus one client-side
 * selection flag.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

public class TopOrPopularityAccountBean extends BaseModel {

    public int result;
    public DataBean data;
    public String info;

    public static class DataBean {

        /**
         * Typed Object, so no page value can be read without a type check and a cast; it is null
         * when never set.
         */
        public Object page;
        public int count;
        public int num;
        public List<ListBean> list;

        /**
         * One account row. Its Object fields, such as startTime, endTime, overnight and
         * deleteReason, may hold any type or null, so readers must check before casting. isCheck
         * starts false on every new instance, so any selection must be applied after the list is
         * built.
         */
        public static class ListBean {

            public int id;
            public String title;
            public String desc;
            public String regional;
            public int loginType;
            public String notes;
            public String area;
            public String vehicleSkin;
            public int vehicleSkinNumber;
            public int isFreeTrial;
            public int createTime;
            /**
             * dayHour, oneHour, fiveHour, tenHour and weekHour are separate doubles; the class
             * computes none of them from another, nor from changePrice or deposit.
             */
            public double dayHour;
            public double oneHour;
            public double tenHour;
            public double weekHour;
            public int monthSales;
            public int buyMonthSales;
            public int buyMonthSaleEndTime;
            public int skinNumber;
            public double fiveHour;
            public Object startTime;
            public Object endTime;
            public double changePrice;
            public Object refuseAuditReason;
            public int state;
            public int hourMin;
            public int type;
            public int userId;
            public String username;
            public String nickname;
            public String password;
            public int collectionNum;
            public int isDeposit;
            public int rentMin;
            public double deposit;
            public String gameImg;
            public String gameName;
            public int gameId;
            public int allowOvernight;
            public int system;
            public Object overnight;
            public String serialNumber;
            public int putawayTime;
            public int heroes;
            public int soldoutTime;
            public Object fixedMonthSales;
            public int isVip;
            public String dan;
            public Object deleteReason;
            public int topTime;
            public int isTop;
            public int version;
            public int isAccountVip;
            public int isEdit;
            public int isBanned;
            public int isGrid;
            public int accountSource;
            public int gunSkinNumber;
            public int isSuspension;
            public int suitNumber;
            public int biddingArea;
            public int thirdPartyAccountId;
            // Local selection state, not serialized
            public transient boolean isCheck;
        }
    }
}
