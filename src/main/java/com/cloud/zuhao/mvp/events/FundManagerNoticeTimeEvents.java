/*
 * Immutable message carrying a start date string and an end date string. Nothing parses or orders
 * them, so an end before the start passes through unchanged.
 */
package com.cloud.zuhao.mvp.events;

/**
 * 通知资金管理按所选时间段刷新（日期格式 yyyy.MM.dd）
 */

public class FundManagerNoticeTimeEvents {

    private String startTime;
    private String endTime;

    public FundManagerNoticeTimeEvents(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
