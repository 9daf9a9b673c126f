/*
 * Holds result, info and a DataBean with two counters, a PageBean and a list of ListBean goods
 * entries, all as public fields with no methods. Paging counts are ints, and nextList is typed as
 * NextListBean while upList is a wildcard list. Nothing derives one field from another, so count
 * and list size can differ.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

public class DiscountOrHighEndGoodsListBean extends BaseModel {

    public int result;
    public String info;
    public DataBean data;

    public static class DataBean {
        public int num;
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
            public List<NextListBean> nextList;

            /**
             * One page link; its pageNumber is an int and can be compared directly with
             * nextPageNumber.
             */
            public static class NextListBean {
                public String href;
                public int pageNumber;
                public String title;
            }
        }

        public static class ListBean {
            public int gameId;
            public String title;
            public int id;
            public String gameName;
            public String area;
            public String regional;
            /**
             * startTime and endTime are typed Object, so test their type before casting.
             */
            public Object startTime;
            public Object endTime;
            public double oneHour;
            public double overnight;
            public double accountSource;
            public double changePrice;
            public int buyMonthSales;
            public double allowOvernight;
            public int hourMin;
            public int isDeposit;
            public int isGrid;
            public LeaseSendListBean leaseSendList;
            public int system;
            public int isFreeTrial;
            public String gameImg;
            public int topTime;
            /**
             * Capital-I name, while GameGoodsListBean spells the same field isAccountVip; code
             * copying between the two classes must map this field by name by hand.
             */
            public int IsAccountVip;
            public int isTop;
            public int monthSales;
            public int loginType;

            public static class LeaseSendListBean {
                public String name;
            }
        }
    }
}
