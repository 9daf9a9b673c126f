/*
 * Row for a multi-type RecyclerView adapter: getItemType tells the adapter which layout to use,
 * while the other fields hold the row's state. Rows come either from the five-argument constructor
 * or from the no-arg one followed by setters.
 */
package com.cloud.zuhao.mvp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 签到奖励/金币兑换条目（itemType 1 至 4）
 */
public class SignBean implements MultiItemEntity {

    /**
     * The adapter reads this through getItemType. The no-arg constructor leaves it at 0, outside
     * the stated 1 to 4, until setItemType is called.
     */
    private int itemType;
    private boolean select;
    private int type;
    private double amount;
    private double coin;
    /**
     * A negative flag: its default of false means the row counts as available, and neither
     * constructor sets it.
     */
    private boolean notAvailable;
    /**
     * Neither constructor takes it; only setId assigns it, so it is otherwise null.
     */
    private String id;

    public SignBean() {
    }

    public SignBean(int itemType, boolean select, int type, double amount, double coin) {
        this.itemType = itemType;
        this.select = select;
        this.type = type;
        this.amount = amount;
        this.coin = coin;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public boolean isNotAvailable() {
        return notAvailable;
    }

    public void setNotAvailable(boolean notAvailable) {
        this.notAvailable = notAvailable;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
