/*
 * Public-field response holding an int showTip and the tip text to display.
 */
package com.cloud.zuhao.mvp.bean;

/**
 * 置顶/人气推广提示
 */
public class GetTopOrPopularityTipBean extends BaseModel {

    public int result;
    public DataBean data;

    public static class DataBean {

        public int showTip;
        public String tipMsg;
    }
}
