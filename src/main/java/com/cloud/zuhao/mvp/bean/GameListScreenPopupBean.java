/*
 * One row in the filter popup list. getItemType tells a multi-type list adapter which layout to
 * use, and the other fields are set one by one after construction.
 */
package com.cloud.zuhao.mvp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 游戏商品列表 筛选弹窗条目（itemType 0、1、2）
 */
public class GameListScreenPopupBean implements MultiItemEntity {

    /**
     * Stays 0 until setItemType is called, so a row left unset reports type 0.
     */
    private int itemType;
    private String name;
    /**
     * id is a String while type is an int; both hold whatever the caller sets.
     */
    private String id;
    private int type;
    private boolean select;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
