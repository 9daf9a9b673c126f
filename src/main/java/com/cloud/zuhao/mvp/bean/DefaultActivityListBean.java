/*
 * Holds result, info and a list of DataBean entries, each made of int id, time, flag and hour
 * fields plus a name.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

public class DefaultActivityListBean extends BaseModel {
    public int result;
    public String info;
    public List<DataBean> data;

    public static class DataBean {
        public int id;
        public String name;
        public int createTime;
        public int isDelete;
        public int isDefault;
        public int overdueHour;
        public int meetTime;
    }
}
