/*
 * Mutable display row of a title and three double amounts. Java code fills it through setters
 * rather than receiving it from a UrlConstant call, and it does not extend BaseModel. The amounts
 * are binary doubles, so unformatted output can show rounding: 0.1 + 0.2 prints
 * 0.30000000000000004.
 */
package com.cloud.zuhao.mvp.bean;

/**
 * 收益详情 每个账号一行三栏金额
 */
public class RevenueDetailsAdapterBean {

    private String title;
    private double money1;
    private double money2;
    private double money3;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getMoney1() {
        return money1;
    }

    public void setMoney1(double money1) {
        this.money1 = money1;
    }

    public double getMoney2() {
        return money2;
    }

    public void setMoney2(double money2) {
        this.money2 = money2;
    }

    public double getMoney3() {
        return money3;
    }

    public void setMoney3(double money3) {
        this.money3 = money3;
    }
}
