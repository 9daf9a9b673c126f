/*
 * Carries a result code, an info text and a list of exchangeable prize entries, all read through
 * public fields. DataBean only carries values and has no behaviour.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

public class SignExchangeListBean extends BaseModel{

    public int result;
    public String info;
    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public String prizeName;
        public int prizeRestNumber;
        public int overTime;
        public int createTime;
        public int isDelete;
        /**
         * prizeAmount, coinsNumber and limitPrice are ints here, so only whole numbers fit; a
         * value like 1.5 cannot be held.
         */
        public int prizeAmount;
        public int coinsNumber;
        public int limitPrice;
        public int version;
        public int type;
        public String outImg;
        public String url;
        public int prizeNumber;
    }
}
