/*
 * Immutable entry of three strings, id, title and img, all fixed by the constructor without null
 * checks.
 */
package com.cloud.zuhao.mvp.bean;

/**
 * 搜索 热门游戏
 */
public class SearchHotGameBean {

    private String id;
    private String title;
    private String img;

    public SearchHotGameBean(String id, String title, String img) {
        this.id = id;
        this.title = title;
        this.img = img;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }
}
