/*
 * Holds result, info and a DataBean describing one account for editing: an AccountBean, lists of
 * image and lease-send records, a collection flag, background image text and an Object phoneList.
 * All members are public fields with no methods, so nothing checks that the image or record
 * accountId matches account.id. Unset objects and lists read null.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

public class EditorAccountInfoBean extends BaseModel {
    public int result;
    public String info;
    public DataBean data;

    public static class DataBean {
        public AccountBean account;
        public List<ImgsBean> imgs;
        public int isCollection;
        /**
         * Typed Object rather than a list, so check its runtime type before iterating.
         */
        public Object phoneList;
        public String backgroundImg;
        public List<LeaseSendRecordsBean> leaseSendRecords;

        /**
         * Duration prices weekHour, tenHour, dayHour and fiveHour are doubles here, while
         * CollectionBean keeps the same names as ints. refuseAuditReason, startTime, endTime,
         * deleteReason and fixedMonthSales are typed Object.
         */
        public static class AccountBean {
            public double weekHour;
            public double tenHour;
            public double dayHour;
            public double fiveHour;
            public int heroes;
            public int suitNumber;
            public String dan;
            public String area;
            public String regional;
            public int buyMonthSales;
            public double deposit;
            public String nickname;
            public int allowOvernight;

            public String gameImg;
            public double changePrice;
            public int version;
            public int isDeposit;
            public int skinNumber;
            public int gunSkinNumber;
            public int gameId;
            public int id;
            public int type;
            public int system;
            public String title;
            public int topTime;
            public int isEdit;
            public int loginType;
            public int accountSource;
            public int isFreeTrial;
            public String notes;
            public int state;
            public double overnight;
            public int biddingArea;
            public double oneHour;
            public int hourMin;
            public Object refuseAuditReason;
            public int isGrid;
            public int vehicleSkinNumber;
            public int isAccountVip;
            public int buyMonthSaleEndTime;
            public String gameName;
            public String vehicleSkin;
            public String password;
            public String username;
            public int isTop;
            public String desc;

            public int putawayTime;
            public int isSuspension;
            public int collectionNum;
            public int userId;
            public int monthSales;
            public Object startTime;
            public int createTime;
            public Object endTime;
            public int soldoutTime;
            public String serialNumber;
            public Object deleteReason;
            public int isBanned;
            public int isVip;
            public Object fixedMonthSales;

            /**
             * Declared int here, while CollectionBean types the same field Object, so an unset
             * value reads 0 instead of null.
             */
            public int thirdPartyAccountId;
            public int rentMin;
        }

        public static class ImgsBean {
            public int id;
            public String url;
            public int isDelete;
            public int accountId;
        }

        /**
         * One lease-send record; accountId and leaseSendId are separate ints, and nothing here
         * checks either against another object.
         */
        public static class LeaseSendRecordsBean {
            public int id;
            public String name;
            public int isDelete;
            public int meetTime;
            public int overdueHour;
            public int leaseSendId;
            public int createTime;
            public int accountId;
        }
    }
}
