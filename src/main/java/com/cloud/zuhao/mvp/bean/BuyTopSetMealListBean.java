/*
 * Holds a response whose data is a JSON array of packages rather than an object, so data is
 * directly a List of DataBean. In the sample it has six entries with amounts from 20 to 180.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

public class BuyTopSetMealListBean extends  BaseModel{

    /**
     * data : [{"amount":20,"createTime":0,"id":1,"isDelete":0,"name":"置顶20分钟","overdueTime":0,"updateTime":0},{"amount":30,"createTime":0,"id":2,"isDelete":0,"name":"置顶30分钟","overdueTime":0,"updateTime":0},{"amount":50,"createTime":0,"id":3,"isDelete":0,"name":"置顶60分钟","overdueTime":0,"updateTime":0},{"amount":80,"createTime":0,"id":4,"isDelete":0,"name":"置顶90分钟","overdueTime":0,"updateTime":0},{"amount":120,"createTime":0,"id":5,"isDelete":0,"name":"置顶150分钟","overdueTime":0,"updateTime":0},{"amount":180,"createTime":0,"id":6,"isDelete":0,"name":"置顶240分钟","overdueTime":0,"updateTime":0}]
     * info : 成功
     * result : 1
     */

    public String info;
    public int result;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * amount : 20.0
         * createTime : 0
         * id : 1
         * isDelete : 0
         * name : 置顶20分钟
         * overdueTime : 0
         * updateTime : 0
         */

        public double amount;
        /**
         * createTime, overdueTime and updateTime are 0 in every sample entry. amount is a double,
         * so 20 arrives as 20.0.
         */
        public int createTime;
        public int id;
        public int isDelete;
        public String name;
        public int overdueTime;
        public int updateTime;

    }
}
