/*
 * One selectable amount option in a multi-type list. Three constructors fill different subsets of
 * fields, and only select can change afterwards.
 */
package com.cloud.zuhao.mvp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 租金/充值金额选项（itemType 0、1、2）
 */
public class MoneyListBean implements MultiItemEntity {

    private int itemType;
    private String type;
    private int hour;
    /**
     * money is a String, so the amount is kept exactly as given.
     */
    private String money;
    private boolean select;

    public MoneyListBean(int itemType, String type, int hour, String money, boolean select) {
        this.itemType = itemType;
        this.type = type;
        this.hour = hour;
        this.money = money;
        this.select = select;
    }

    /**
     * Leaves hour at 0, so getHour on an item built this way returns 0.
     */
    public MoneyListBean(int itemType, String type, String money, boolean select) {
        this.itemType = itemType;
        this.type = type;
        this.money = money;
        this.select = select;
    }

    /**
     * Leaves type null and hour at 0; only itemType, the amount and the selection are set.
     */
    public MoneyListBean(int itemType, String money, boolean select) {
        this.itemType = itemType;
        this.money = money;
        this.select = select;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getType() {
        return type;
    }

    public int getHour() {
        return hour;
    }

    public String getMoney() {
        return money;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
