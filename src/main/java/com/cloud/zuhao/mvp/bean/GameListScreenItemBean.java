/*
 * One entry in the filter bar: a fixed name plus a selection flag that the caller toggles through
 * setSelect to mark the active entry.
 */
package com.cloud.zuhao.mvp.bean;

/**
 * 游戏商品列表 筛选栏
 */
public class GameListScreenItemBean {

    private String name;
    private boolean select;

    public GameListScreenItemBean(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
