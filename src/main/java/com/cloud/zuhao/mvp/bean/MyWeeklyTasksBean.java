/*
 * Holds one weekly spending task row, built through the single six-argument constructor and then
 * read or changed through plain accessors.
 */
package com.cloud.zuhao.mvp.bean;

/**
 * 我的首页-周累计消费金额记录
 */
public class MyWeeklyTasksBean {

    private int id;// 任务编号
    private String image;// 任务图片
    private int amount;// 任务消费金额
    /**
     * The note beside this field gives meaning only to 0 and 1. A check like isReceive == 1 treats
     * any other value as not received.
     */
    private int isReceive;// 是否领取 0未领取 1已领取
    private int count;// 这条数据的一个奖励金数量
    private int weekAmount;// 近期周一是周时间消费金额

    /**
     * Arguments are stored in the order given with no checking. Swapping amount and weekAmount,
     * which are both int, still compiles.
     */
    public MyWeeklyTasksBean(int id, String image, int amount, int isReceive, int count, int weekAmount) {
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

    public int getWeekAmount() {
        return weekAmount;
    }

    public void setWeekAmount(int weekAmount) {
        this.weekAmount = weekAmount;
    }

}
