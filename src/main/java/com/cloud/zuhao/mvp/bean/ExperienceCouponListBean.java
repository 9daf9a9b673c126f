/*
 * Response for the trial-voucher top-up screen: result and info wrap one DataBean that holds the
 * payment options and the list of gift tiers.
 */
package com.cloud.zuhao.mvp.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 体验券充值套餐
 */
public class ExperienceCouponListBean extends BaseModel {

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

        /**
         * Int values for each payment method; a missing key leaves them at 0.
         */
        private int aliPay;
        private int wxPay;
        /**
         * The JSON keys are upper case, and SerializedName maps them onto these fields. Renaming a
         * field keeps parsing intact, but changing the annotation value does not.
         */
        @SerializedName("PAY_ICON")
        private String pAY_ICON;
        @SerializedName("PAY_WAY_NAME")
        private String pAY_WAY_NAME;
        private List<TopUpGiftRulesListBean> topUpGiftRulesList;

        public int getAliPay() {
            return aliPay;
        }

        public int getWxPay() {
            return wxPay;
        }

        public String getpAY_ICON() {
            return pAY_ICON;
        }

        public String getpAY_WAY_NAME() {
            return pAY_WAY_NAME;
        }

        public List<TopUpGiftRulesListBean> getTopUpGiftRulesList() {
            return topUpGiftRulesList;
        }

        /**
         * One gift tier, pairing rechargeLimit with giftCount; both are ints read straight from
         * the response.
         */
        public static class TopUpGiftRulesListBean {

            private int id;
            private int rechargeLimit;
            private int giftCount;

            public int getId() {
                return id;
            }

            public int getRechargeLimit() {
                return rechargeLimit;
            }

            public int getGiftCount() {
                return giftCount;
            }
        }
    }
}
