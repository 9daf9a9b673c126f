/*
 * Holds one page of order rows. data pairs a count and a num with a PageBean that describes the
 * page position and a list of ListBean rows. Every field is public and nothing in these classes
 * computes or checks a value, so readers take the page flags and the row contents exactly as they
 * were set.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

public class TenantOrderManagerBean extends BaseModel {

    public int result;
    public DataBean data;
    public String info;

    public static class DataBean {

        public int count;
        public PageBean page;
        public int num;
        public List<ListBean> list;
        /**
         * The wildcard element type means entries can only be read as Object, so code using
         * refundList must cast each entry itself.
         */
        public List<?> refundList;

        /**
         * Describes where the page sits in the full result. No field here is derived from another,
         * so haveNextPage, currentLastPage and the page numbers agree only if whoever fills them
         * keeps them in step.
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
         * One order row. amount, deposit, income and changeAmount are doubles, while the Object
         * fields such as deductAmount, fullAmount and couponId may hold any type or null, so
         * readers must check before casting.
         */
        public static class ListBean {

            public int id;
            public String uuid;
            public String username;
            public String password;
            public int accountId;
            public int accountUserId;
            public int gameId;
            public String gameName;
            public String gameImg;
            public String phone;
            public double amount;
            public double deposit;
            public int startTime;
            public int endTime;
            public int hours;
            public int extensionTime;
            public int userId;
            public int givingHour;
            public double income;
            public int createTime;
            public int type;
            public Object deductAmount;
            public Object fullAmount;
            public int isDeleteMonthSale;
            public Object couponName;
            public Object couponId;
            public String quickLoginUnlockCode;
            public String accountTitle;
            public int refundLogId;
            public String accountPhone;
            /**
             * An int rather than a boolean; the class assigns no meaning to its values.
             */
            public int canUseQuickLogin;
            public int renewalHour;
            public Object isNotCollection;
            public String orderId;
            public int version;
            public Object orderProfits;
            public int orderState;
            public double changeAmount;
            public int accountSource;
        }
    }
}
