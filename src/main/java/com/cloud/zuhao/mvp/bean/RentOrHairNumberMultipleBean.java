/*
 * Row in the game list for renting or publishing. itemType picks the layout, and for game rows the
 * second constructor also sets id, name, cover and type.
 */
package com.cloud.zuhao.mvp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 租号/发号 游戏列表（itemType 1、2 为标题，3 为游戏；type 2 为PC）
 */
public class RentOrHairNumberMultipleBean implements MultiItemEntity {

    private int itemType;
    private String id;
    private String name;
    private String cover;
    private int type;

    /**
     * Used for rows that carry only a type; id, name and cover stay null and type stays 0.
     */
    public RentOrHairNumberMultipleBean(int itemType) {
        this.itemType = itemType;
    }

    public RentOrHairNumberMultipleBean(int itemType, String id, String name, String cover, int type) {
        this.itemType = itemType;
        this.id = id;
        this.name = name;
        this.cover = cover;
        this.type = type;
    }

    @Override
    public int getItemType() {
        return itemType;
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

    public int getType() {
        return type;
    }
}
