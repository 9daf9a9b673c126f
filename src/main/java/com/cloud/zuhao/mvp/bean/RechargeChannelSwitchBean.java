/*
 * Reads a response whose DataBean holds five string settings keyed in upper case and mapped onto
 * private fields with @SerializedName. Gson fills the fields directly, so the getters and setters
 * only serve callers. Any key absent from the JSON leaves its string null.
 */
package com.cloud.zuhao.mvp.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 充值渠道的开关状态
 */
public class RechargeChannelSwitchBean extends BaseModel {

    private int result;
    private String info;
    private DataBean data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each value stays a String, so callers compare text rather than numbers or booleans. This
     * class does not define what the values mean.
     */
    public static class DataBean {

        /**
         * Without the annotation, Gson would look for the key pAY_ICON, never match PAY_ICON, and
         * leave the field null. The same holds for the four fields below.
         */
        @SerializedName("PAY_ICON")
        private String pAY_ICON;
        @SerializedName("PAY_WAY_NAME")
        private String pAY_WAY_NAME;
        @SerializedName("WX_PAY")
        private String wX_PAY;
        @SerializedName("UNIONPAY")
        private String uNIONPAY;
        @SerializedName("ALI_PAY")
        private String aLI_PAY;

        public String getpAY_ICON() {
            return pAY_ICON;
        }

        public void setpAY_ICON(String pAY_ICON) {
            this.pAY_ICON = pAY_ICON;
        }

        public String getpAY_WAY_NAME() {
            return pAY_WAY_NAME;
        }

        public void setpAY_WAY_NAME(String pAY_WAY_NAME) {
            this.pAY_WAY_NAME = pAY_WAY_NAME;
        }

        public String getWX_PAY() {
            return wX_PAY;
        }

        public void setWX_PAY(String wX_PAY) {
            this.wX_PAY = wX_PAY;
        }

        public String getUNIONPAY() {
            return uNIONPAY;
        }

        public void setUNIONPAY(String uNIONPAY) {
            this.uNIONPAY = uNIONPAY;
        }

        public String getALI_PAY() {
            return aLI_PAY;
        }

        public void setALI_PAY(String aLI_PAY) {
            this.aLI_PAY = aLI_PAY;
        }
    }
}
