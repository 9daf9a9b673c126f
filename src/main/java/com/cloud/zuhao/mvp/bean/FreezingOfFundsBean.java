/*
 * Response for frozen-fund records: result plus a DataBean whose list holds entries with the time
 * added, a description and an amount.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

/**
 * 冻结资金记录
 */
public class FreezingOfFundsBean extends BaseModel {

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

            /**
             * addTime stays a raw int and is not converted here, while amount is a double.
             */
            private int addTime;
            private String desc;
            private double amount;

            public int getAddTime() {
                return addTime;
            }

            public String getDesc() {
                return desc;
            }

            public double getAmount() {
                return amount;
            }
        }
    }
}
