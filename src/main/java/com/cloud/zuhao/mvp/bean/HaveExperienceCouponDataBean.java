/*
 * Response for the user's usable trial vouchers: result plus DataBean.freeCardsList, each entry
 * giving an id, a creation time and an expiration time.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

/**
 * 我的可用体验券
 */
public class HaveExperienceCouponDataBean extends BaseModel {

    private int result;
    private DataBean data;

    public int getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the key is missing from the response, so code that builds adapter rows from it
         * should check it first.
         */
        private List<FreeCardsListBean> freeCardsList;

        public List<FreeCardsListBean> getFreeCardsList() {
            return freeCardsList;
        }

        public static class FreeCardsListBean {

            private int id;
            private int createTime;
            private int expirationTime;

            public int getId() {
                return id;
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
