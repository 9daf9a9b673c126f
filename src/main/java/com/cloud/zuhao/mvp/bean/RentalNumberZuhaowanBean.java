/*
 * Reply to UrlConstant.rentalNumberZuhaowan: a result code, an info text and a data record of two
 * ints. No setter or constructor assigns them, so every field stays 0 or null unless filled when
 * the response is converted.
 */
package com.cloud.zuhao.mvp.bean;

/**
 * 租号玩平台下单结果（result 1002 为余额不足）
 */
public class RentalNumberZuhaowanBean extends BaseModel {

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

        private int id;
        private int canUseQuickLogin;

        public int getId() {
            return id;
        }

        public int getCanUseQuickLogin() {
            return canUseQuickLogin;
        }
    }
}
