/*
 * Holds a response whose only payload is an integer code inside DataBean.
 */
package com.cloud.zuhao.mvp.bean;

public class RealNameBean extends BaseModel{

    public int result;
    public String info;
    public DataBean data;

    public static class DataBean {

        public int code;
    }
}
