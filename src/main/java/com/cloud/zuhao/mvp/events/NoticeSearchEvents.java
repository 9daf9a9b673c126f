/*
 * Mutable value that pairs a target class name with a search text. The constructor sets both
 * together, and the getters and setters read or replace either one. There is no validation, so
 * either value may be null.
 */
package com.cloud.zuhao.mvp.events;

/**
 * 通知指定页面按内容搜索
 */

public class NoticeSearchEvents {

    private String className;
    private String searchContent;

    public NoticeSearchEvents(String className, String searchContent) {
        this.className = className;
        this.searchContent = searchContent;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }
}
