/*
 * Holds a collection listing as public fields with no methods: an int result, an info string and a
 * DataBean with two int counters, num and count, one PageBean and a list of ListBean entries.
 * Callers read and write the fields directly, and nothing ties them together; for example, count
 * is not computed from list.size(). Unset ints read 0 and unset objects read null.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

public class CollectionBean extends BaseModel {

    public int result;
    public String info;
    public DataBean data;

    public static class DataBean {
        public int num;
        public int count;
        public PageBean page;
        public List<ListBean> list;

        /**
         * Every count here is an int, unlike the double-typed PageBean in
         * ChildHomeFragmentGameListBean. Both upList and nextList are wildcard lists whose
         * elements come out as Object.
         */
        public static class PageBean {
            public int limitStart;
            public int currentPageNumber;
            public int everyNumber;
            public int allRecordNumber;
            public String nextPage;
            public String upPage;
            public String lastPage;
            public String firstPage;
            public boolean haveNextPage;
            public boolean haveUpPage;
            public boolean currentLastPage;
            public boolean currentFirstPage;
            public int nextPageNumber;
            public int upPageNumber;
            public int lastPageNumber;
            public List<?> upList;
            public List<?> nextList;
        }

        /**
         * One collected account entry. The fields thirdPartyAccountId, deleteReason, endTime,
         * fixedMonthSales and startTime are typed Object and need an instanceof check before use.
         */
        public static class ListBean {
            public int suitNumber;
            public int skinNumber;
            public int weekHour;
            public int tenHour;
            public int dayHour;
            public int fiveHour;
            public int isVip;
            public int heroes;
            public String vehicleSkin;
            public int version;
            public int gunSkinNumber;
            public Object thirdPartyAccountId;
            public int monthSales;
            public String nickname;
            public int isDeposit;
            public String serialNumber;
            public int biddingArea;
            public int vehicleSkinNumber;
            public int id;
            public int userId;
            public Object deleteReason;
            public Object endTime;
            public String refuseAuditReason;
            public int isFreeTrial;
            public int loginType;
            public String title;
            public int type;
            public String username;
            public int deposit;
            public int buyMonthSaleEndTime;
            public int isEdit;
            public double oneHour;
            public int allowOvernight;
            public int buyMonthSales;
            public String area;
            public String regional;
            public int gameId;
            public String gameImg;
            public int accountSource;
            public Object fixedMonthSales;
            public String dan;
            public int isBanned;
            public int soldoutTime;
            public int isGrid;
            public String desc;
            public int isSuspension;
            public int putawayTime;
            public int isAccountVip;
            public String password;
            public int hourMin;
            public double changePrice;
            public int rentMin;
            public int system;
            public Object startTime;
            public int collectionNum;
            public int isTop;
            public int overnight;
            public int createTime;
            /**
             * The transient modifier keeps this flag out of Java serialization of the object. Each
             * new instance starts with it false, and changing it does not touch any other field.
             */
            public transient boolean isCheck;
            public String gameName;
            /**
             * A single object carrying one name, not a list.
             */
            public LeaseSendListBean leaseSendList;
            public int topTime;
            public int state;
            public String notes;

            public static class LeaseSendListBean {
                public String name;
            }
        }
    }
}
