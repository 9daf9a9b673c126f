/*
 * Reply to UrlConstant.getWeekMoneyAndOrderCount: a result code and a data record with a double
 * amount and an int orderNum. Unlike its sibling replies it declares no info field.
 */
package com.cloud.zuhao.mvp.bean;

/**
 * 本周消费金额与订单数
 */
public class WeekMoneyAndOrderCountBean extends BaseModel {

    private int result;
    private DataBean data;

    public int getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private double amount;
        private int orderNum;

        public double getAmount() {
            return amount;
        }

        public int getOrderNum() {
            return orderNum;
        }
    }
}
