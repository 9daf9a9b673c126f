package com.cloud.zuhao.mvp.bean;

import java.util.List;

/**
 * Holds one page of a paged record response: DataBean gives two counts, a PageBean describing the
 * position among pages, and the list of ListBean rows. PageBean flags such as haveNextPage and
 * currentLastPage describe whether more pages follow. list holds this page's rows and is null when
 * the key is absent.
 */
public class PopularityPromotionRecordBean extends BaseModel{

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
            /**
             * nextList and upList are wildcard lists, so their elements can only be read as
             * Object.
             */
            public List<?> nextList;
            public String nextPage;
            public int nextPageNumber;
            public List<?> upList;
            public int upPageNumber;

        }

        public static class ListBean {

            public int id;
            public int accountId;
            public int userId;
            public int amount;
            public int awardMoney;
            public int tradingVolumeId;
            public int tradingVolumeNum;
            public String title;
            /**
             * startTime and endTime are int here, so a value beyond 2147483647 fails to parse.
             */
            public int startTime;
            public int endTime;
            public int isOver;
            public String phone;
            public String name;
            public int version;
            public int validTime;
            public String gameName;
            public String memberName;

        }
    }
}
