/*
 * Holds one page of an account search: DataBean carries a count, a PageBean describing page
 * position and links, and the accountLists rows. PageBean types nextList with NextListBean entries
 * holding a page number, href and title. upList stays a wildcard list whose elements can only be
 * read as Object.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

public class SearchAccountListBean  extends BaseModel{

    public int result;
    public String info;
    public DataBean data;

    public static class DataBean {

        public int count;
        public PageBean page;
        public List<AccountListsBean> accountLists;

        public static class PageBean {

            public String upPage;
            public String nextPage;
            public String firstPage;
            public String lastPage;
            public int allRecordNumber;
            public int everyNumber;
            public int currentPageNumber;
            public int upPageNumber;
            public int nextPageNumber;
            public int lastPageNumber;
            public int limitStart;
            public boolean haveUpPage;
            public boolean haveNextPage;
            public boolean currentFirstPage;
            public boolean currentLastPage;
            public List<?> upList;
            public List<NextListBean> nextList;

            public static class NextListBean {

                public int pageNumber;
                public String href;
                public String title;
            }
        }

        public static class AccountListsBean {

            public int id;
            public int system;
            public int gameId;
            public String title;
            public int topTime;
            public String area;
            public int monthSales;
            public String gameImg;
            public String gameName;
            public int isFreeTrial;
            public int isGrid;
            public int allowOvernight;
            public double changePrice;
            public int hourMin;
            public int loginType;
            public Object endTime;
            public Object startTime;
            public int isTop;
            public int buyMonthSales;
            /**
             * IsAccountVip starts with a capital I, so a name-based parser fills it only from the
             * JSON key IsAccountVip, not isAccountVip.
             */
            public int IsAccountVip;
            public int accountSource;
            public int isDeposit;
            /**
             * oneHour is double here but int in OrderDetailsBean's account. endTime and startTime
             * are Object and may be null or any JSON type.
             */
            public double oneHour;
            public int overnight;
            /**
             * leaseSendList is parsed as a single object with one name field, so a JSON array
             * under this key fails parsing.
             */
            public LeaseSendListBean leaseSendList;
            public String regional;

            public static class LeaseSendListBean {

                public String name;
            }
        }
    }
}
