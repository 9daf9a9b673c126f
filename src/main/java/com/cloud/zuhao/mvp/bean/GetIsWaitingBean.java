/*
 * Response telling whether promoting an item to the top needs a wait: isWindow as an int, plus a
 * result text.
 */
package com.cloud.zuhao.mvp.bean;

/**
 * 置顶是否需要排队
 */
public class GetIsWaitingBean extends BaseModel {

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

        private int isWindow;
        /**
         * This nested result is a String and is separate from the outer int result code.
         */
        private String result;

        public int getIsWindow() {
            return isWindow;
        }

        public String getResult() {
            return result;
        }
    }
}
