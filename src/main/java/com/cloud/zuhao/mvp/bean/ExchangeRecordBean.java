/*
 * Holds result, info and a DataBean with a count, a PageBean and a list of ListBean exchange
 * entries. All paging counts are ints and both page-link lists are wildcards. Fields are public
 * and have no accessors or checks.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

public class ExchangeRecordBean extends BaseModel {

    public int result;
    public String info;
    public DataBean data;

    public static class DataBean {
        public int count;
        public PageBean page;
        public List<ListBean> list;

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

        public static class ListBean {
            public int id;
            public int prizeId;
            public int userId;
            /**
             * prizeAmount is a double while coinsNumber is an int, so arithmetic mixing them
             * yields a double.
             */
            public double prizeAmount;
            public int coinsNumber;
            /**
             * The field is spelled cerateTime, so code looking for createTime will not find it.
             */
            public int cerateTime;
            public String prizeUrl;
            public String nameNick;
            public String prizeName;
        }
    }
}
