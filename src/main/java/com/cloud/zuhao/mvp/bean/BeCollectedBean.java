/*
 * Models a paged response of account entries: info and result give the status, and data holds
 * totals, a pagination block and the entries. Every field is public, uninitialised and named after
 * a JSON key in the sample comments, so unset fields hold 0, false or null. Each entry may also
 * carry a nested leaseSendList object.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

public class BeCollectedBean extends  BaseModel{

    /**
     * info : 成功
     * result : 1
     */

    public DataBean data;
    /**
     * In the sample, result 1 appears with info 成功.
     */
    public String info;
    public int result;

    public static class DataBean {
        /**
         * count : 3
         * num : 6
         * page : {"allRecordNumber":3,"currentFirstPage":true,"currentLastPage":false,"currentPageNumber":1,"everyNumber":15,"firstPage":"javascript:nextPage(1)","haveNextPage":false,"haveUpPage":false,"lastPage":"javascript:nextPage(2)","lastPageNumber":2,"limitStart":0,"nextList":[],"nextPage":"javascript:nextPage(2)","nextPageNumber":2,"upList":[],"upPage":"javascript:nextPage(0)","upPageNumber":0}
         */

        public int count;
        /**
         * In the sample, count is 3 and num is 6; count equals page.allRecordNumber there.
         */
        public int num;
        public PageBean page;
        /**
         * It has no initialiser, so it is null rather than empty when never filled.
         */
        public List<ListBean> list;

        /**
         * Holds the paging state: the sample shows 3 records, everyNumber 15, currentPageNumber 1
         * and lastPageNumber 2. The class only stores these values; nothing here checks them
         * against each other.
         */
        public static class PageBean {
            /**
             * allRecordNumber : 3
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
             * The page string fields hold script-call text such as javascript:nextPage(2) in the
             * sample. Use the matching *PageNumber int for the number itself.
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
             * These are untyped lists, empty in the sample, so any element read out needs a cast.
             */
            public List<?> nextList;
            public List<?> upList;

        }

        /**
         * Holds one account in list. In the sample, password and username come back masked as
         * asterisks, and status codes such as state 1 stay raw ints.
         */
        public static class ListBean {
            /**
             * accountSource : 2
             * allowOvernight : 1
             * area : 安卓
             * biddingArea : 0
             * buyMonthSaleEndTime : 0
             * buyMonthSales : 999
             * changePrice : 0
             * collectionNum : 0
             * createTime : 1635504702
             * dan : 覆盖最强王者大人
             * dayHour : 1
             * deleteReason : null
             * deposit : 5
             * desc : 这是一个随便用来测试的号，只能说太奈斯了
             * endTime : null
             * fiveHour : 0
             * fixedMonthSales : null
             * gameId : 1
             * gameName : 测试游戏
             * gunSkinNumber : 999
             * heroes : 999
             * hourMin : 0
             * id : 20
             * isAccountVip : 2
             * isBanned : 1
             * isDeposit : 1
             * isEdit : 1
             * isFreeTrial : 1
             * isGrid : 2
             * isSuspension : 2
             * isTop : 0
             * isVip : 1
             * loginType : 2
             * monthSales : 888
             * nickname : 最强王者游玩门槛
             * notes :
             * oneHour : 999.0
             * overnight : 2
             * password : *******
             * putawayTime : 0
             * refuseAuditReason : null
             * regional : 分区
             * rentMin : 2
             * serialNumber : 202110291726408
             * skinNumber : 999
             * soldoutTime : 0
             * startTime : null
             * state : 1
             * suitNumber : 999
             * system : 2
             * tenHour : 999
             * thirdPartyAccountId : 1
             * title : 这是一个牛逼的超级无敌读无双的无卡顿的快乐的打排位
             * topTime : 0
             * type : 1
             * userId : 1
             * username : ******
             * vehicleSkin : no
             * vehicleSkinNumber : null
             * version : 2
             * weekHour : 999
             */

            public int accountSource;
            public int allowOvernight;
            public String area;
            public int biddingArea;
            public int buyMonthSaleEndTime;
            /**
             * buyMonthSales and monthSales are separate ints, 999 and 888 in the sample.
             */
            public int buyMonthSales;
            public double changePrice;
            public int collectionNum;
            /**
             * createTime is an int stamp, 1635504702 in the sample.
             */
            public int createTime;
            public String dan;
            public int dayHour;
            /**
             * The Object-typed fields here (deleteReason, endTime, fixedMonthSales,
             * refuseAuditReason, startTime, vehicleSkinNumber) are null in the sample. A non-null
             * value needs a runtime type check before casting.
             */
            public Object deleteReason;
            public int deposit;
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
            /**
             * oneHour is a double, 999.0 in the sample.
             */
            public double oneHour;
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
            /**
             * thirdPartyAccountId is an int here (1 in the sample). It cannot hold null, so an
             * absent key leaves 0.
             */
            public int thirdPartyAccountId;
            public String title;
            public int topTime;
            public int type;
            public int userId;
            public String username;
            public String vehicleSkin;
            public Object vehicleSkinNumber;
            public int version;
            public int weekHour;
            /**
             * Holds a single LeaseSendListBean object, not a collection, and is null when the key
             * is missing.
             */
            public LeaseSendListBean leaseSendList;

            /**
             * Wraps one name value, 包时 in the sample.
             */
            public static class LeaseSendListBean {
                /**
                 * name : 包时
                 */

                public String name;
            }
        }
    }
}
