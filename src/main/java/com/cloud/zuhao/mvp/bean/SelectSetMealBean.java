/*
 * Holds one selectable option: an id, a name, a price, a checked flag and optional hot and day
 * counts. One of two constructors builds it, and its getters and setters then read or replace the
 * fields, with no logic linking them.
 */
package com.cloud.zuhao.mvp.bean;

public class SelectSetMealBean {

    private String id;
    private String name;
    private double amount;
    private boolean isCheck;
    private int hot;
    private int day;

    /**
     * Leaves hot and day at the int default of 0, so getHot and getDay return 0 for options built
     * with this constructor.
     */
    public SelectSetMealBean(String id, String name, double amount, boolean isCheck) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.isCheck = isCheck;
    }

    public SelectSetMealBean(String id, String name, double amount, int hot, int day, boolean isCheck) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.hot = hot;
        this.day = day;
        this.isCheck = isCheck;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Returns the flag last passed to the constructor or to setCheck. Nothing here clears the flag
     * on other instances, so keeping only one option checked in a list is up to the caller.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
