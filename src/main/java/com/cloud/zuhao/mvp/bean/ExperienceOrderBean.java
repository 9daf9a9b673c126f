/*
 * Response for the trial order list: result plus DataBean.orderList. Each entry describes one
 * order with its game image, title, start and end times, duration, price and unlock code.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

/**
 * 体验订单列表
 */
public class ExperienceOrderBean extends BaseModel {

    private int result;
    private DataBean data;

    public int getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This is null when the data object lacks orderList and empty when the server sends an
         * empty array, so both cases need handling before display.
         */
        private List<OrderListBean> orderList;

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public static class OrderListBean {

            private String gameImg;
            private int startTime;
            private int endTime;
            private String title;
            private int duration;
            private double price;
            /**
             * Kept as a String, so any leading zeros in the code are preserved.
             */
            private String quickLoginUnlockCode;

            public String getGameImg() {
                return gameImg;
            }

            public int getStartTime() {
                return startTime;
            }

            public int getEndTime() {
                return endTime;
            }

            public String getTitle() {
                return title;
            }

            public int getDuration() {
                return duration;
            }

            public double getPrice() {
                return price;
            }

            public String getQuickLoginUnlockCode() {
                return quickLoginUnlockCode;
            }
        }
    }
}
