/*
 * Holds a response whose DataBean gives three lists of per-account figures. Each row has an id, an
 * account_title and double amounts for its periods.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

/**
 * @function 账号, 收益详情
 */
public class RevenueDetailsBean extends BaseModel {

    public int result;
    public String info;
    public DataBean data;

    public static class DataBean {
        public List<WeekListBean> weekList;
        public List<ThreeWeekListBean> threeWeekList;
        /**
         * 本月 上月 更早 收益数据
         */
        public List<ThreeMonthListBean> threeMonthList;

        /**
         * account_title keeps its underscore because, with no annotation, a name-based parser uses
         * the field name itself as the JSON key.
         */
        public static class WeekListBean {

            public int id;
            public String account_title;
            public double week;
            public double today;
            public double yesterday;
        }

        /**
         * Each list is null when its key is missing. The three row classes share id and
         * account_title but not their amount fields.
         */
        public static class ThreeWeekListBean {

            public int id;
            public String account_title;
            public double week;
            public double twoWeekBefore;
            public double lastWeek;
        }

        public static class ThreeMonthListBean {

            public int id;
            public String account_title;
            public double month;
            public double lastMonth;
            public double twoMonthBefore;
        }
    }
}
