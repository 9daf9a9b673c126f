/*
 * Holds one page of top-placement records: data combines a PageBean, a count, a num and a list of
 * ListBean rows, all in public fields. The classes carry values only.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

public class TopAccountRecordBean extends BaseModel {

    public int result;
    public DataBean data;
    public String info;

    public static class DataBean {

        public PageBean page;
        public int count;
        public int num;
        public List<ListBean> list;

        /**
         * Describes the page position with separate fields, none of which is derived here from the
         * others.
         */
        public static class PageBean {

            public int everyNumber;
            public int limitStart;
            public int allRecordNumber;
            public int lastPageNumber;
            public boolean haveUpPage;
            public int currentPageNumber;
            public String nextPage;
            public int nextPageNumber;
            public boolean currentFirstPage;
            public boolean haveNextPage;
            public boolean currentLastPage;
            public String firstPage;
            public String upPage;
            public String lastPage;
            public int upPageNumber;
            public List<?> upList;
            public List<?> nextList;
        }

        /**
         * One placement record. amount and awardMoney are ints, so only whole numbers fit. isEnd
         * is an int flag whose values the class does not define.
         */
        public static class ListBean {

            public int id;
            public int userId;
            public String userName;
            public int accountId;
            public String accountName;
            public String title;
            public int endTime;
            public String phone;
            public int gameId;
            public String gameName;
            public int startTime;
            public int isEnd;
            public int validTime;
            public int amount;
            public int topId;
            public int awardMoney;
            public int version;
        }
    }
}
