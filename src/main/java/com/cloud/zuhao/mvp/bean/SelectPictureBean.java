/*
 * Row model for a multi-type list in the BaseRecyclerViewAdapterHelper library. getItemType
 * returns the stored type, which the adapter uses to pick a layout, and the two constants name the
 * types. The constructors and setter accept any int.
 */
package com.cloud.zuhao.mvp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 发布
 */
public class SelectPictureBean implements MultiItemEntity {

    public static final int ITEM_ADD = 1;
    public static final int ITEM_IMAGE = 2;

    private String photo;
    private int itemType;

    public SelectPictureBean(int itemType,  String photo) {
        this.photo = photo;
        this.itemType = itemType;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * This constructor leaves photo null, so check getPhoto for null on items built here.
     */
    public SelectPictureBean(int itemType) {
        this.itemType = itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }


    @Override
    public int getItemType() {
        return itemType;
    }
}
