package com.cloud.zuhao.mvp.bean;

/**
 * 我的首页-周累计消费金额记录
 */
public class MyWeeklyTasksProgressBean {
}
