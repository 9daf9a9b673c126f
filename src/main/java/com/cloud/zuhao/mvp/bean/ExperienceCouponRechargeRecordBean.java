/*
 * Response for the trial-voucher recharge history: result plus a DataBean wrapping a list of
 * records, each with a business id, time, pay-method code and amount.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

/**
 * 体验券充值记录
 */
public class ExperienceCouponRechargeRecordBean extends BaseModel {

    private int result;
    private DataBean data;

    public int getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String businessId;
            private int time;
            /**
             * payWay is kept as the raw numeric code, and amount is a double so fractional sums
             * survive parsing.
             */
            private int payWay;
            private double amount;

            public String getBusinessId() {
                return businessId;
            }

            public int getTime() {
                return time;
            }

            public int getPayWay() {
                return payWay;
            }

            public double getAmount() {
                return amount;
            }
        }
    }
}
