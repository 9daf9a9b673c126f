/*
 * Holds result, info and a list of DataBean entries. Each entry's answer is typed Object, so check
 * its type before use.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

public class CommonProblemBean extends BaseModel {
    public int result;
    public String info;
    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public int addTime;
        public String problem;
        public Object answer;
        public String url;
        public int showWhere;
        public int isDelete;

    }
}
