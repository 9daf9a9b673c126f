/*
 * Owner-side list of listed accounts: num plus entries with serial number, game, title, username,
 * hourly price, region, sales counts, trial and top flags, and notes.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

/**
 * 号主订单管理 - 已上架
 */
public class MasterOrderManagerUpperBean extends BaseModel {

    public int result;
    public DataBean data;

    public static class DataBean {

        public int num;
        public List<ListBean> list;

        public static class ListBean {

            public int id;
            public String serialNumber;
            public String gameImg;
            public int createTime;
            public String title;
            public String gameName;
            public String username;
            /**
             * Only the one-hour price is carried here, unlike the delisted bean, which has all
             * periods.
             */
            public double oneHour;
            public String area;
            public String regional;
            public int buyMonthSales;
            public int monthSales;
            public int isFreeTrial;
            public int isTop;
            public String notes;
        }
    }
}
