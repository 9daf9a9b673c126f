/*
 * Describes one paged response about accounts: a status pair, info and result, next to data, which
 * carries totals, a pagination block and the list of account entries. Every nested type is a plain
 * holder with public fields named after the keys in the sample JSON kept in the comments. None has
 * logic or initialisers, so each field holds its Java default (0, false or null) until assigned.
 * Readers go from data to page for paging and from data to list for the entries.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

public class AccountAuditBean extends BaseModel {

    /**
     * info : 成功
     * result : 1
     */

    public DataBean data;
    /**
     * This is the status pair for the whole response; the sample pairs result 1 with info 成功.
     */
    public String info;
    public int result;

    public static class DataBean {
        /**
         * count : 18
         * num : 31
         * page : {"allRecordNumber":18,"currentFirstPage":true,"currentLastPage":false,"currentPageNumber":1,"everyNumber":15,"firstPage":"javascript:nextPage(1)","haveNextPage":false,"haveUpPage":false,"lastPage":"javascript:nextPage(2)","lastPageNumber":2,"limitStart":0,"nextList":[],"nextPage":"javascript:nextPage(2)","nextPageNumber":2,"upList":[],"upPage":"javascript:nextPage(0)","upPageNumber":0}
         */

        public int count;
        /**
         * count and num are separate totals. In the sample, count is 18, equal to
         * page.allRecordNumber, and num is 31.
         */
        public int num;
        public PageBean page;
        /**
         * It has no initialiser, so it stays null, not an empty list, unless filled.
         */
        public List<ListBean> list;

        /**
         * Holds the pagination state for the current request. In the sample, 18 records at
         * everyNumber 15 per page sit on currentPageNumber 1 with lastPageNumber 2.
         */
        public static class PageBean {
            /**
             * allRecordNumber : 18
             * currentFirstPage : true
             * currentLastPage : false
             * currentPageNumber : 1
             * everyNumber : 15
             * firstPage : javascript:nextPage(1)
             * haveNextPage : false
             * haveUpPage : false
             * lastPage : javascript:nextPage(2)
             * lastPageNumber : 2
             * limitStart : 0
             * nextList : []
             * nextPage : javascript:nextPage(2)
             * nextPageNumber : 2
             * upList : []
             * upPage : javascript:nextPage(0)
             * upPageNumber : 0
             */

            public int allRecordNumber;
            public boolean currentFirstPage;
            public boolean currentLastPage;
            public int currentPageNumber;
            public int everyNumber;
            /**
             * firstPage, lastPage, nextPage and upPage are strings that in the sample wrap a page
             * number in a script call. The plain numbers are in currentPageNumber, lastPageNumber,
             * nextPageNumber and upPageNumber.
             */
            public String firstPage;
            public boolean haveNextPage;
            public boolean haveUpPage;
            public String lastPage;
            public int lastPageNumber;
            public int limitStart;
            public String nextPage;
            public int nextPageNumber;
            public String upPage;
            public int upPageNumber;
            /**
             * List<?> fixes no element type, matching the empty arrays in the sample, so any
             * element read out needs a cast.
             */
            public List<?> nextList;
            public List<?> upList;

        }

        /**
         * Holds one account entry. Coded values stay raw ints, such as state 6 and system 2 in the
         * sample, and are not mapped to constants here.
         */
        public static class ListBean {
            /**
             * accountSource : 1
             * allowOvernight : 0
             * area : 安卓
             * biddingArea : 0
             * buyMonthSaleEndTime : 1642774710
             * buyMonthSales : 0
             * changePrice : 0
             * collectionNum : 0
             * createTime : 1642773446
             * dan : 440罗马
             * dayHour : 2
             * deleteReason : null
             * deposit : 5
             * desc :
             * endTime : null
             * fiveHour : 0
             * fixedMonthSales : null
             * gameId : 1
             * gameName : 测试游戏
             * gunSkinNumber : 0
             * heroes : 0
             * id : 61
             * isAccountVip : 0
             * isBanned : 0
             * isDeposit : 1
             * isEdit : 0
             * isFreeTrial : 0
             * isGrid : 1
             * isSuspension : 0
             * isTop : 0
             * isVip : 1
             * loginType : 2
             * monthSales : 0
             * nickname :
             * notes :
             * oneHour : 400.0
             * overnight : 0
             * putawayTime : 0
             * refuseAuditReason :
             * regional : 分区
             * rentMin : 1
             * serialNumber : 202201211810465
             * skinNumber : 0
             * soldoutTime : 0
             * startTime : null
             * state : 6
             * suitNumber : 0
             * system : 2
             * tenHour : 0
             * thirdPartyAccountId : null
             * title : 【线下交易】测试00000070
             * topTime : 0
             * type : 1
             * userId : 2
             * vehicleSkin :
             * vehicleSkinNumber : 0
             * version : 3
             * weekHour : 0
             */

            public int accountSource;
            public int allowOvernight;
            public String area;
            public int biddingArea;
            public int buyMonthSaleEndTime;
            public int buyMonthSales;
            public double changePrice;
            public int collectionNum;
            /**
             * createTime and the other stamp-like fields are ints holding raw numbers, such as
             * 1642773446 in the sample; formatting is left to callers.
             */
            public int createTime;
            public String dan;
            public int dayHour;
            /**
             * deleteReason, endTime, fixedMonthSales, startTime and thirdPartyAccountId are typed
             * Object to match the nulls in the sample. A non-null value arrives with whatever
             * runtime type the parser picks, so check it with instanceof before casting.
             */
            public Object deleteReason;
            public int deposit;
            public String desc;
            public Object endTime;
            public int fiveHour;
            public Object fixedMonthSales;
            public int gameId;
            /**
             * gameImg, hourMin, password and username are not in the sample above, so a response
             * without these keys leaves them null or 0.
             */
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
            /**
             * oneHour is a double (400.0 in the sample), while the other hour-named fields are
             * ints.
             */
            public double oneHour;
            public int overnight;
            public String password;
            public int putawayTime;
            public String refuseAuditReason;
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
            public Object thirdPartyAccountId;
            public String title;
            public int topTime;
            public int type;
            public int userId;
            public String username;
            public String vehicleSkin;
            public int vehicleSkinNumber;
            public int version;
            public int weekHour;
        }
    }
}
