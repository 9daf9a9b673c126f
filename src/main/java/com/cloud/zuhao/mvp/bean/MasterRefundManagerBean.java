/*
 * Refund-management list response. Its entries have the same fields as the order-manager refund
 * entries, but DataBean carries no num count.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

/**
 * 主播退款管理订单列表
 */
public class MasterRefundManagerBean extends BaseModel {

    public int result;
    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {

            public int accountId;
            public int orderId;
            public int logId;
            public String orderNum;
            public String img;
            public String title;
            public int applyTime;
            public int stateTime;
            public int endTime;
            public int applyType;
            public int hours;
            public int renewalHour;
            public double deposit;
            public double changeAmount;
            /**
             * state is the raw int code, and applyType likewise stays numeric.
             */
            public int state;
        }
    }
}
