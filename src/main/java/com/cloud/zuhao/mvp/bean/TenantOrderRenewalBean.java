/*
 * Holds one page of renewal rows: data combines a PageBean, a count, a num and the list of
 * ListBean entries. All fields are public and the classes only carry values, with no checks or
 * derived fields.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

public class TenantOrderRenewalBean extends BaseModel {

    public int result;
    public DataBean data;
    public String info;

    public static class DataBean {

        public PageBean page;
        public int count;
        public int num;
        public List<ListBean> list;

        /**
         * Gives the page position as independent fields; flags such as haveNextPage are not
         * computed from the page numbers, so they match only as far as the values set into them
         * do.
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
         * One renewal entry. oldEndTime sits beside startTime and endTime, and no rule here
         * relates them or renewalHour to givingHour.
         */
        public static class ListBean {

            public int id;
            public int oldEndTime;
            public String orderId;
            public int gameId;
            public int userId;
            public String gameImg;
            public String gameName;
            public int accountId;
            public int accountUserId;
            public String accountTitle;
            /**
             * A float, unlike the double amounts in the other order beans, so it keeps about seven
             * significant digits; a value such as 123456.789 prints back as 123456.79.
             */
            public float amount;
            public int startTime;
            public int endTime;
            public int renewalHour;
            public int renewalTime;
            public int givingHour;
        }
    }
}
