/*
 * Immutable pair of an int id and a content string, both set once by the constructor and never
 * checked.
 */
package com.cloud.zuhao.mvp.bean;

/**
 * 投诉/退款 理由
 */
public class SelectReasonsComplaintBean {

    private int id;
    private String content;

    public SelectReasonsComplaintBean(int id, String content) {
        this.id = id;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
