/*
 * Holds a response carrying three lists of purchasable packages, each bound to its own nested
 * class. The three classes declare the same seven fields but are distinct types, so code written
 * for one list's elements does not accept another's without conversion. All fields are public and
 * uninitialised, so an absent list is null rather than empty.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

public class BuyPopularitySetMealListBean extends BaseModel {

    /**
     * data : {"fiveHundredList":[{"amount":1000,"id":1,"isDelete":0,"name":"多次提升","tradingVolume":500,"validDate":7,"validTime":5},{"amount":1500,"id":2,"isDelete":0,"name":"多次提升","tradingVolume":1000,"validDate":7,"validTime":7},{"amount":2000,"id":3,"isDelete":0,"name":"多次提升","tradingVolume":2000,"validDate":7,"validTime":9}],"oneThousandList":[{"amount":2000,"id":4,"isDelete":0,"name":"一次提升","tradingVolume":1000,"validDate":14,"validTime":5},{"amount":3000,"id":5,"isDelete":0,"name":"一次提升","tradingVolume":2000,"validDate":14,"validTime":7},{"amount":5000,"id":6,"isDelete":0,"name":"一次提升","tradingVolume":5000,"validDate":14,"validTime":9}],"twoThousandList":[{"amount":5000,"id":7,"isDelete":0,"name":"爆款一次性提升","tradingVolume":2000,"validDate":14,"validTime":5},{"amount":6000,"id":8,"isDelete":0,"name":"爆款一次性提升","tradingVolume":3000,"validDate":14,"validTime":7}]}
     * info : 成功
     * result : 1
     */

    public DataBean data;
    public String info;
    public int result;

    public static class DataBean {
        /**
         * In the sample, fiveHundredList has three entries with amount 1000, 1500 and 2000 and
         * validDate 7, and twoThousandList has two.
         */
        public List<FiveHundredListBean> fiveHundredList;
        public List<OneThousandListBean> oneThousandList;
        public List<TwoThousandListBean> twoThousandList;

        public static class FiveHundredListBean {
            /**
             * amount : 1000.0
             * id : 1
             * isDelete : 0
             * name : 多次提升
             * tradingVolume : 500
             * validDate : 7
             * validTime : 5
             */

            public double amount;
            public int id;
            public int isDelete;
            public String name;
            public int tradingVolume;
            public int validDate;
            public int validTime;

        }

        public static class OneThousandListBean {
            /**
             * amount : 2000.0
             * id : 4
             * isDelete : 0
             * name : 一次提升
             * tradingVolume : 1000
             * validDate : 14
             * validTime : 5
             */

            public double amount;
            public int id;
            public int isDelete;
            public String name;
            public int tradingVolume;
            public int validDate;
            public int validTime;

        }

        public static class TwoThousandListBean {
            /**
             * amount : 5000.0
             * id : 7
             * isDelete : 0
             * name : 爆款一次性提升
             * tradingVolume : 2000
             * validDate : 14
             * validTime : 5
             */

            public double amount;
            public int id;
            public int isDelete;
            public String name;
            public int tradingVolume;
            public int validDate;
            public int validTime;

        }
    }
}
