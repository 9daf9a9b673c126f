/*
 * Product-detail response with public fields: result and info wrap a DataBean holding the account
 * record, lease history, phone list, images, a URL, a background image and a collection flag.
 * Every nested class implements Serializable so the whole tree can be put into an Intent extra. A
 * nested type added without Serializable would make that fail at runtime.
 */
package com.cloud.zuhao.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情（整体可序列化，经 Intent 传给确认订单页）
 */
public class GetGoodsInfoBean extends BaseModel implements Serializable {

    public int result;
    public String info;
    public DataBean data;

    /**
     * The lists are declared as List, so serializing works only while the concrete lists are
     * serializable, as the ArrayList that Gson builds is.
     */
    public static class DataBean implements Serializable {

        public AccountBean account;
        public List<LeaseSendRecordsBean> leaseSendRecords;
        public List<String> phoneList;
        public List<ImgsBean> imgs;
        public String url;
        public String backgroundImg;
        /**
         * isCollection is an int rather than a boolean, and a missing key reads as 0.
         */
        public int isCollection;

        public static class AccountBean implements Serializable {

            public int id;
            public int loginType;
            public String gameImg;
            public String title;
            public String gameName;
            public int system;
            public int isTop;
            public int allowOvernight;
            public int isFreeTrial;
            public double oneHour;
            public double fiveHour;
            public double tenHour;
            public double overnight;
            public double dayHour;
            public double weekHour;
            public double changePrice;
            public int buyMonthSales;
            public int monthSales;
            public int accountSource;
            public int hourMin;
            public int isDeposit;
            public double deposit;
            public String area;
            public String regional;
            public String desc;
            public int startTime;
            public int endTime;
            public int skinNumber;
            public int gunSkinNumber;
            public int vehicleSkinNumber;
            public int heroes;
            public int suitNumber;
            public String vehicleSkin;
            public String dan;
            public int isSuspension;
            public int isBanned;
            public int isGrid;
            public int isVip;
            /**
             * state and the is* fields are raw int codes from the response, not enums.
             */
            public int state;
        }

        public static class LeaseSendRecordsBean implements Serializable {

            public String name;
            public int meetTime;
            public int overdueHour;
        }

        public static class ImgsBean implements Serializable {

            public String url;
        }
    }
}
