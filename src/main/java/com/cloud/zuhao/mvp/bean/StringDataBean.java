/*
 * Carries a single String payload in data, alongside the result code and the info text.
 */
package com.cloud.zuhao.mvp.bean;

public class StringDataBean extends BaseModel {

    public int result;
    public String data;
    public String info;
}
