/*
 * Income summary response: day, week and month amounts as Strings, with the matching order counts
 * as ints.
 */
package com.cloud.zuhao.mvp.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 主播版收入数据
 */
public class MyIncomeNumberBean extends BaseModel {

    public int result;
    public DataBean data;

    public static class DataBean {

        /**
         * SerializedName keeps the JSON keys while the Java fields carry an X suffix.
         */
        @SerializedName("day")
        public String dayX;
        @SerializedName("week")
        public String weekX;
        @SerializedName("month")
        public String monthX;
        @SerializedName("dayOrderNum")
        public int dayOrderNumX;
        @SerializedName("weekOrderNum")
        public int weekOrderNumX;
        @SerializedName("monthOrderNum")
        public int monthOrderNumX;
    }
}
