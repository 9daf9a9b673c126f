/*
 * Holds result, info and a DataBean with an int isMobive flag and a list of strings.
 */
package com.cloud.zuhao.mvp.bean;

import java.util.List;

public class GetGoodsInfoAttributeBean extends BaseModel {

    public int result;
    public String info;
    public DataBean data;

    public static class DataBean {
        public int isMobive;
        /**
         * Reads null until assigned; check before iterating.
         */
        public List<String> addStrings;
    }
}
