/*
 * Holds result, info and a DataBean with a PageBean, a count, three money totals and a list of
 * ListBean ledger entries. All fields are public with no methods; nothing computes allMoney from
 * income and expenditure, or changeAfter from changeBefore and changeSize.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

public class FundManagerBean extends BaseModel {

    public int result;
    public String info;
    public DataBean data;

    public static class DataBean {
        public PageBean page;
        public int count;
        /**
         * income, expenditure and allMoney are Strings; parse them, for example with
         * Double.parseDouble("12.50") giving 12.5, before doing arithmetic. A non-numeric value
         * throws NumberFormatException.
         */
        public String income;
        public String expenditure;
        public String allMoney;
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
            /**
             * Amounts are doubles, so totals built by summing them can carry binary rounding
             * error, for example 0.1 + 0.2 giving 0.30000000000000004.
             */
            public double changeSize;
            public String type;
            public int userid;
            public int orderId;
            public double changeAfter;
            public double changeBefore;
            public int addtime;
            public String title;
        }
    }
}
