/*
 * Adapter row for the trial-voucher list, built by the caller from response entries; itemType
 * picks the layout in a multi-type list. Every field has a setter, so rows are filled after
 * construction.
 */
package com.cloud.zuhao.mvp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 体验券列表条目（itemType 1 可用，2、3 历史）
 */
public class HaveExperienceCouponAdapterBean implements MultiItemEntity {

    private int itemType;
    /**
     * id is a String, while FreeCardsListBean.getId returns an int.
     */
    private String id;
    private int startTime;
    private int endTime;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
}
