/*
 * Carries a single int count inside data, which reads as 0 when it was never set.
 */
package com.cloud.zuhao.mvp.bean;

public class WeekSignCountBean extends BaseModel {

    public int result;
    public DataBean data;
    public String info;

    public static class DataBean {

        public int count;
    }
}
