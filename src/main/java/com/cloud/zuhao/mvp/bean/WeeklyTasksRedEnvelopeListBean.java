/*
 * Plain value object rather than a response holder. The six-argument constructor sets every field,
 * and the getters and setters read or replace them without checks.
 */
package com.cloud.zuhao.mvp.bean;

public class WeeklyTasksRedEnvelopeListBean {

    private int id;
    private String image;
    private int amount;
    private int isReceive;
    private int count;
    private int weekAmount;

    /**
     * All six values must be supplied; there are no defaults and no validation, so a null image is
     * stored as given.
     */
    public WeeklyTasksRedEnvelopeListBean(int id, String image, int amount, int isReceive, int count, int weekAmount) {
        this.id = id;
        this.image = image;
        this.amount = amount;
        this.isReceive = isReceive;
        this.count = count;
        this.weekAmount = weekAmount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * An int rather than a boolean; nothing here limits it to particular values or ties it to
     * count.
     */
    public int getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * weekAmount, amount and count are separate ints, none derived from another.
     */
    public int getWeekAmount() {
        return weekAmount;
    }

    public void setWeekAmount(int weekAmount) {
        this.weekAmount = weekAmount;
    }
}
