/*
 * Models a paged response whose data holds two counters, a total, pagination and entries that each
 * pair a userId with a beUserId. Fields are public, uninitialised and named after the sample JSON
 * keys, so unset ones stay 0, false or null.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

public class BlackListBean extends  BaseModel{


    /**
     * data : {"beBlackNum":"0","blackNum":0,"count":0,"list":[],"page":{"allRecordNumber":0,"currentFirstPage":true,"currentLastPage":true,"currentPageNumber":1,"everyNumber":15,"firstPage":"javascript:nextPage(1)","haveNextPage":false,"haveUpPage":false,"lastPage":"javascript:nextPage(0)","lastPageNumber":0,"limitStart":0,"nextList":[],"nextPage":"javascript:nextPage(1)","nextPageNumber":1,"upList":[],"upPage":"javascript:nextPage(0)","upPageNumber":0}}
     * info : 成功
     * result : 1
     */

    public DataBean data;
    public String info;
    public int result;

    public static class DataBean {
        /**
         * beBlackNum : 0
         * blackNum : 0
         * count : 0
         * list : []
         * page : {"allRecordNumber":0,"currentFirstPage":true,"currentLastPage":true,"currentPageNumber":1,"everyNumber":15,"firstPage":"javascript:nextPage(1)","haveNextPage":false,"haveUpPage":false,"lastPage":"javascript:nextPage(0)","lastPageNumber":0,"limitStart":0,"nextList":[],"nextPage":"javascript:nextPage(1)","nextPageNumber":1,"upList":[],"upPage":"javascript:nextPage(0)","upPageNumber":0}
         */

        public String beBlackNum;
        public int blackNum;
        public int count;
        public PageBean page;
        public List<ListBean> list;

        /**
         * With no records, the sample still reports currentPageNumber 1 and nextPageNumber 1 but
         * lastPageNumber 0. An empty result is therefore better detected from allRecordNumber or
         * an empty list.
         */
        public static class PageBean {
            /**
             * allRecordNumber : 0
             * currentFirstPage : true
             * currentLastPage : true
             * currentPageNumber : 1
             * everyNumber : 15
             * firstPage : javascript:nextPage(1)
             * haveNextPage : false
             * haveUpPage : false
             * lastPage : javascript:nextPage(0)
             * lastPageNumber : 0
             * limitStart : 0
             * nextList : []
             * nextPage : javascript:nextPage(1)
             * nextPageNumber : 1
             * upList : []
             * upPage : javascript:nextPage(0)
             * upPageNumber : 0
             */

            public int allRecordNumber;
            public boolean currentFirstPage;
            public boolean currentLastPage;
            public int currentPageNumber;
            public int everyNumber;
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
            public List<?> nextList;
            public List<?> upList;

        }

        /**
         * Holds one entry; the sample has userId 101, beUserId 102 and isDelete 0. username is
         * absent from the sample and stays null if never set.
         */
        public static class ListBean {

            /**
             * beUserId : 102
             * createTime : 1656063446
             * id : 7
             * isDelete : 0
             * userId : 101
             */

            public int beUserId;
            public int createTime;
            public int id;
            public int isDelete;
            public int userId;
            public String username;

        }
    }
}
