/*
 * Immutable home-page game category holding a String id, a name and a cover image, all set in the
 * constructor.
 */
package com.cloud.zuhao.mvp.bean;

/**
 * 首页游戏分类（id 为 -9 表示全部游戏）
 */
public class HomeClassifyBean {

    private String id;
    private String name;
    private String cover;

    public HomeClassifyBean(String id, String name, String cover) {
        this.id = id;
        this.name = name;
        this.cover = cover;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }
}
