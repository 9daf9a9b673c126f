/*
 * Carries a result code, an info text and a list of prize entries, all read directly through
 * public fields.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

public class SignPrizeListBean extends BaseModel{

    public int result;
    public String info;
    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public String prizeName;
        public int addTime;
        public double prizeAmount;
        public String prizeImg;
        public int state;
        public int type;
        /**
         * Typed Object, so a reader must check its runtime type before casting; it is null when
         * never set.
         */
        public Object limitPrice;
        public int checkInNumber;
    }
}
