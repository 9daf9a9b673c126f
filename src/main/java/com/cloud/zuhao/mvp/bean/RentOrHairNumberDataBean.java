/*
 * Holds a response whose DataBean groups game entries into seven separate lists, each with its own
 * element class. The seven classes share the same field names but differ in types. In
 * MovieListBean and HotMovieListBean, backgroundImg and the last five fields are Object. In
 * ClentListBean and HotClentListBean, four middle fields are Object while backgroundImg and icon
 * stay String. The remaining three classes use int, double and String throughout. Because the
 * classes are distinct, an element of one list cannot be used where another's type is expected,
 * even when the JSON is identical.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

public class RentOrHairNumberDataBean extends BaseModel {

    public int result;
    public String info;
    public DataBean data;

    /**
     * Any of the seven lists is null when its key is missing and empty when the JSON array is
     * empty, so callers must handle both cases.
     */
    public static class DataBean {
        public List<HotListBean> hotList;
        public List<MovieListBean> movieList;
        public List<MobileListBean> mobileList;
        public List<ClentListBean> clentList;
        public List<HotMobileListBean> hotMobileList;
        public List<HotMovieListBean> hotMovieList;
        public List<HotClentListBean> hotClentList;

        /**
         * HotListBean, MobileListBean and HotMobileListBean share this fully typed shape. A
         * fractional value in an int field such as minLeaseCount fails parsing.
         */
        public static class HotListBean {

            public int id;
            public String name;
            public int sort;
            public int createTime;
            public int type;
            public String img;
            public String backgroundImg;
            public int isDelete;
            public int isHot;
            public int showInLikeList;
            public int likeListSort;
            public int minLeaseCount;
            public double changePrice;
            public String icon;
        }

        /**
         * Object-typed fields accept null or any JSON type. With Gson, a number such as
         * changePrice arrives as a Double and must be cast, not read as a double directly.
         */
        public static class MovieListBean {

            public int id;
            public String name;
            public int sort;
            public int createTime;
            public int type;
            public String img;
            public Object backgroundImg;
            public int isDelete;
            public int isHot;
            public Object showInLikeList;
            public Object likeListSort;
            public Object minLeaseCount;
            public Object changePrice;
            public Object icon;
        }

        public static class MobileListBean {

            public int id;
            public String name;
            public int sort;
            public int createTime;
            public int type;
            public String img;
            public String backgroundImg;
            public int isDelete;
            public int isHot;
            public int showInLikeList;
            public int likeListSort;
            public int minLeaseCount;
            public double changePrice;
            public String icon;
        }

        /**
         * This class has the same mix as HotClentListBean: backgroundImg and icon are String, and
         * the four middle fields are Object.
         */
        public static class ClentListBean {

            public int id;
            public String name;
            public int sort;
            public int createTime;
            public int type;
            public String img;
            public String backgroundImg;
            public int isDelete;
            public int isHot;
            public Object showInLikeList;
            public Object likeListSort;
            public Object minLeaseCount;
            public Object changePrice;
            public String icon;
        }

        /**
         * The field types are identical to MobileListBean, yet this is a separate class.
         */
        public static class HotMobileListBean {

            public int id;
            public String name;
            public int sort;
            public int createTime;
            public int type;
            public String img;
            public String backgroundImg;
            public int isDelete;
            public int isHot;
            public int showInLikeList;
            public int likeListSort;
            public int minLeaseCount;
            public double changePrice;
            public String icon;
        }

        /**
         * The types match MovieListBean, including Object for backgroundImg and icon.
         */
        public static class HotMovieListBean {

            public int id;
            public String name;
            public int sort;
            public int createTime;
            public int type;
            public String img;
            public Object backgroundImg;
            public int isDelete;
            public int isHot;
            public Object showInLikeList;
            public Object likeListSort;
            public Object minLeaseCount;
            public Object changePrice;
            public Object icon;
        }

        public static class HotClentListBean {

            public int id;
            public String name;
            public int sort;
            public int createTime;
            public int type;
            public String img;
            public String backgroundImg;
            public int isDelete;
            public int isHot;
            public Object showInLikeList;
            public Object likeListSort;
            public Object minLeaseCount;
            public Object changePrice;
            public String icon;
        }
    }
}
