/*
 * Owner-side renewal orders, with no count field. Each list entry gives the String orderId, the
 * game image and name, the account title, times, renewal hours and amount.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

/**
 * 房东续租订单列表
 */
public class MasterOrderRenewalBean extends BaseModel {

    public int result;
    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {

            public String orderId;
            public String gameImg;
            public String accountTitle;
            public int startTime;
            public int endTime;
            public int renewalHour;
            public String gameName;
            public double amount;
        }
    }
}
