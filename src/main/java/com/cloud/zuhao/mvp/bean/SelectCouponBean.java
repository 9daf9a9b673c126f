/*
 * Mutable coupon row built with the no-arg constructor and filled field by field. A fresh instance
 * has null strings, money 0.0, time 0 and both flags false, so it reads as unselected and
 * unavailable until setAvailable(true) is called.
 */
package com.cloud.zuhao.mvp.bean;

/**
 * 选择优惠券条目
 */
public class SelectCouponBean {

    private String id;
    private String title;
    private String content;
    private double money;
    private int time;
    /**
     * select and available are independent: nothing stops a row from being selected while
     * unavailable, so any such rule lives in the caller.
     */
    private boolean select;
    private boolean available;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
