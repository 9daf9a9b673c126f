/*
 * Public-field response holding only a result code and a count.
 */
package com.cloud.zuhao.mvp.bean;

/**
 * 今日是否已签到（count 为 0 表示未签到）
 */
public class IsUserSignBean extends BaseModel {

    public int result;
    public DataBean data;

    public static class DataBean {

        public int count;
    }
}
