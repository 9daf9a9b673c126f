/*
 * Holds one page of recharge records: DataBean carries two counts, a PageBean of page position
 * flags and numbers, and the list of ListBean rows. Primitive fields read 0 and the list is null
 * when a key is absent.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

public class RechargeRecordBean extends BaseModel{

    public int result;
    public String info;
    public DataBean data;

    public static class DataBean {

        public int count;
        public int num;
        public PageBean page;
        public List<ListBean> list;

        public static class PageBean {

            public String upPage;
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
            public List<?> nextList;
            public String nextPage;
            public int nextPageNumber;
            public List<?> upList;
            public int upPageNumber;

        }

        public static class ListBean {

            public int id;
            public int userId;
            public String businessId;
            /**
             * payWay, payReturn and isPay are bare ints, and no values for them are defined here.
             */
            public int payWay;
            public int payReturn;
            public int isPay;
            public String phone;
            /**
             * amount is double, so fractional sums survive. time is int and fails to parse beyond
             * 2147483647.
             */
            public double amount;
            public int time;
            public String payId;

        }
    }
}
