/*
 * Holds one page of withdrawal records: data combines a count, a PageBean, a num and a list of
 * ListBean rows. Fields are public and the classes carry values without checks.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

public class WithdrawRecordBean extends BaseModel {

    public int result;
    public DataBean data;
    public String info;

    public static class DataBean {

        public int count;
        public PageBean page;
        public int num;
        public List<ListBean> list;

        /**
         * Describes the page position with separate fields; none is computed from another, so
         * their agreement depends on whoever sets them.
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
         * One withdrawal row. businessId, payId, dealTime, reason and version are Object fields
         * that may hold any type or null, so readers must check before casting.
         */
        public static class ListBean {

            public int id;
            public String uuid;
            public Object businessId;
            public int time;
            public int userId;
            /**
             * realAmount and amount are separate doubles; the class does not compute one from the
             * other or from profits.
             */
            public double realAmount;
            public double amount;
            public Object payId;
            public int state;
            public int payWay;
            public String account;
            public String name;
            public String phone;
            public Object dealTime;
            public Object reason;
            public double profits;
            public Object version;
        }
    }
}
