/*
 * Holds one page of violation records: data combines a PageBean, a count and a list of ListBean
 * rows. All fields are public and nothing here derives or validates a value.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

public class ViolationRecordBean extends BaseModel {

    public int result;
    public DataBean data;
    public String info;

    /**
     * Has count and list but, unlike most paged beans in this package, no num field.
     */
    public static class DataBean {

        public PageBean page;
        public int count;
        public List<ListBean> list;

        /**
         * Gives the page position as independent fields; flags and page numbers agree only as far
         * as the values set into them do.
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

        public static class ListBean {

            public int id;
            public int userId;
            /**
             * username and phone are Object here while other beans hold them as Strings, so they
             * need a type check before being used as text.
             */
            public Object username;
            public Object phone;
            public int criminalTime;
            public int addTime;
            public String criminalInfo;
            /**
             * severity and state are plain ints with no range enforced in the class.
             */
            public int severity;
            public int state;
        }
    }
}
