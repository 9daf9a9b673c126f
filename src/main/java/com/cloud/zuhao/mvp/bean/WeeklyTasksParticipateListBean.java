/*
 * Reply to UrlConstant.getWeekTaskParticipateList: result, info and a data record whose weeklyTask
 * list holds pairs of info and amount strings.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

/**
 * 周任务参与记录滚动列表
 */
public class WeeklyTasksParticipateListBean extends BaseModel {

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

        private List<WeeklyTaskBean> weeklyTask;

        public List<WeeklyTaskBean> getWeeklyTask() {
            return weeklyTask;
        }

        public static class WeeklyTaskBean {

            private String info;
            /**
             * A String, unlike the double amounts in the other task beans, so it displays as
             * received. Arithmetic needs Double.parseDouble, which throws NumberFormatException on
             * non-numeric text.
             */
            private String amount;

            public String getInfo() {
                return info;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
