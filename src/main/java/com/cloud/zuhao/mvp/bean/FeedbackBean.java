/*
 * Immutable holder for one preset feedback text, set only through the constructor.
 */
package com.cloud.zuhao.mvp.bean;

/**
 * 意见反馈 快捷内容
 */
public class FeedbackBean {

    private String content;

    public FeedbackBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
