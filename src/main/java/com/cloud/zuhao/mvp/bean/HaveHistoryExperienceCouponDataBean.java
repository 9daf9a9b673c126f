/*
 * Response for the user's past trial vouchers: result plus DataBean.unavailableFreeCardsList, each
 * entry with a state code, a creation time and an expiration time.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

/**
 * 我的历史体验券
 */
public class HaveHistoryExperienceCouponDataBean extends BaseModel {

    private int result;
    private DataBean data;

    public int getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<UnavailableFreeCardsListBean> unavailableFreeCardsList;

        public List<UnavailableFreeCardsListBean> getUnavailableFreeCardsList() {
            return unavailableFreeCardsList;
        }

        public static class UnavailableFreeCardsListBean {

            /**
             * state is the raw int from the response. Unlike the usable-voucher entries, these
             * entries have no id field.
             */
            private int state;
            private int createTime;
            private int expirationTime;

            public int getState() {
                return state;
            }

            public int getCreateTime() {
                return createTime;
            }

            public int getExpirationTime() {
                return expirationTime;
            }
        }
    }
}
