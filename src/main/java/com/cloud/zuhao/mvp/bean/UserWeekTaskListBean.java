/*
 * Reply to UrlConstant.getWeekTaskList: a result code, info text and a data record holding two
 * lists, task entries and their claim flags. The getters return the stored lists themselves rather
 * than copies, so edits made through them change the bean.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

/**
 * 周任务列表（isReceive 与 list 按下标对应）
 */
public class UserWeekTaskListBean extends BaseModel {

    private int result;
    private String info;
    private DataBean data;

    public int getResult() {
        return result;
    }

    public String getInfo() {
        return info;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        /**
         * Nothing checks its size against list. Calling isReceive.get(i) with an index past its
         * end throws IndexOutOfBoundsException, and either list is null when it is absent from the
         * reply.
         */
        private List<IsReceiveBean> isReceive;

        public List<ListBean> getList() {
            return list;
        }

        public List<IsReceiveBean> getIsReceive() {
            return isReceive;
        }

        public static class ListBean {

            private int id;
            private String inImg;
            private String outImg;
            private double amount;
            private int count;
            private double weekAmount;

            public int getId() {
                return id;
            }

            public String getInImg() {
                return inImg;
            }

            public String getOutImg() {
                return outImg;
            }

            public double getAmount() {
                return amount;
            }

            public int getCount() {
                return count;
            }

            public double getWeekAmount() {
                return weekAmount;
            }
        }

        public static class IsReceiveBean {

            private int id;
            /**
             * An int rather than a boolean, so callers compare it with a number; an instance holds
             * 0 if the value was not filled.
             */
            private int isReceive;

            public int getId() {
                return id;
            }

            public int getIsReceive() {
                return isReceive;
            }
        }
    }
}
