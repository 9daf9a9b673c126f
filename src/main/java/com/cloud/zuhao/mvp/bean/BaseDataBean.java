/*
 * Holds only info and result; the data object declares no fields.
 */
package com.cloud.zuhao.mvp.bean;

public class BaseDataBean extends BaseModel {


    /**
     * data :
     * info : 成功
     * result : 1
     */

    public DataBean data;
    public String info;
    public int result;

    public static class DataBean {

    }
}
