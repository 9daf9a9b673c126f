/*
 * Holds one page of refund requests: data combines a PageBean, a count, a num and a list of
 * ListBean rows. Fields are public and nothing here validates or derives any of them.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

public class TenantRefundManagerBean extends BaseModel {

    public int result;
    public DataBean data;
    public String info;

    public static class DataBean {

        public PageBean page;
        public int count;
        public int num;
        public List<ListBean> list;

        /**
         * Carries page position values side by side; the class computes none from another, so
         * consistency between flags and numbers depends on whoever sets them.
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
         * One refund row. orderId is an int here, while the order beans hold orderId as a String,
         * so the same identifier cannot move between them without conversion.
         */
        public static class ListBean {

            public int logId;
            public String img;
            public String orderNum;
            public int accountUserId;
            public String title;
            public double amount;
            public int accountSource;
            public int hours;
            public int state;
            /**
             * masterResult and platformResult are free-text Strings, each null until set.
             */
            public String masterResult;
            public String platformResult;
            public int applyTime;
            public int endTime;
            public int stateTime;
            public int orderId;
            public double deposit;
            public int renewalHour;
            public int applyType;
        }
    }
}
