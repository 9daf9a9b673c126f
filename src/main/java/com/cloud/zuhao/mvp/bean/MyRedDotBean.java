/*
 * Holds a response envelope of result code, info text and a nested DataBean of integer counters,
 * read by Gson from JSON. Gson fills the private fields directly by name, so the getters and
 * setters only serve callers. Two counters use @SerializedName because their JSON keys begin with
 * a capital letter. Every counter is a primitive int, so a key missing from the JSON leaves it at
 * 0 rather than null.
 */
package com.cloud.zuhao.mvp.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 我的个人中心操作红点
 */
public class MyRedDotBean extends BaseModel {

    private int result;
    private String info;
    /**
     * Stays null when the response has no data key, so check it before calling any DataBean
     * getter.
     */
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
     * Each counter is a plain int, so a JSON value such as 2.5 makes Gson throw instead of
     * rounding. An absent key reads as 0, which looks the same as a real zero.
     */
    public static class DataBean {

        private int notPass;
        private int racking;
        private int soldOut;
        private int waitConfirm;
        private int renterRefund;
        /**
         * The JSON key is MasterLeaseing with a capital M. Without this annotation Gson would look
         * for masterLeaseing and leave the field at 0.
         */
        @SerializedName("MasterLeaseing")
        private int masterLeaseing;
        private int refund;
        /**
         * This uses the same capital-letter mapping as MasterLeaseing. The other counters use
         * their lowercase field names as keys.
         */
        @SerializedName("MasterLeaseComplete")
        private int masterLeaseComplete;
        private int renterLeaseComplete;
        private int renterLeaseing;

        public int getMasterLeaseComplete() {
            return masterLeaseComplete;
        }

        public void setMasterLeaseComplete(int masterLeaseComplete) {
            this.masterLeaseComplete = masterLeaseComplete;
        }

        public int getRenterLeaseComplete() {
            return renterLeaseComplete;
        }

        public void setRenterLeaseComplete(int renterLeaseComplete) {
            this.renterLeaseComplete = renterLeaseComplete;
        }

        public int getRenterLeaseing() {
            return renterLeaseing;
        }

        public void setRenterLeaseing(int renterLeaseing) {
            this.renterLeaseing = renterLeaseing;
        }

        public int getRacking() {
            return racking;
        }

        public void setRacking(int racking) {
            this.racking = racking;
        }

        public int getNotPass() {
            return notPass;
        }

        public void setNotPass(int notPass) {
            this.notPass = notPass;
        }

        public int getSoldOut() {
            return soldOut;
        }

        public void setSoldOut(int soldOut) {
            this.soldOut = soldOut;
        }

        public int getWaitConfirm() {
            return waitConfirm;
        }

        public void setWaitConfirm(int waitConfirm) {
            this.waitConfirm = waitConfirm;
        }

        public int getRenterRefund() {
            return renterRefund;
        }

        public void setRenterRefund(int renterRefund) {
            this.renterRefund = renterRefund;
        }

        public int getMasterLeaseing() {
            return masterLeaseing;
        }

        public void setMasterLeaseing(int masterLeaseing) {
            this.masterLeaseing = masterLeaseing;
        }

        public int getRefund() {
            return refund;
        }

        public void setRefund(int refund) {
            this.refund = refund;
        }
    }
}
