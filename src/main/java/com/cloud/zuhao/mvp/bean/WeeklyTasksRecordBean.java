/*
 * Reply to UrlConstant.getWeeklyTaskRecordList: a result code and a list of entries, each with an
 * image string, a double amount and an int receiveTime. It declares no info field.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

/**
 * 周任务红包领取记录
 */
public class WeeklyTasksRecordBean extends BaseModel {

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

            private String image;
            private double amount;
            /**
             * An int, so scaling it overflows unless it is widened to long first: 3000000 * 1000
             * exceeds Integer.MAX_VALUE of 2147483647.
             */
            private int receiveTime;

            public String getImage() {
                return image;
            }

            public double getAmount() {
                return amount;
            }

            public int getReceiveTime() {
                return receiveTime;
            }
        }
    }
}
