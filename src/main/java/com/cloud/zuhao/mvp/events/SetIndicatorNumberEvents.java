/*
 * Immutable message naming a target screen, a tab position and the count as text. The activityName
 * lets each receiver ignore events meant for other screens, and nothing checks that position is
 * within bounds.
 */
package com.cloud.zuhao.mvp.events;

/**
 * 通知指定页面更新标签页标题上的数量
 */

public class SetIndicatorNumberEvents {

    private String activityName;
    private int position;
    private String number;

    public SetIndicatorNumberEvents(String activityName, int position, String number) {
        this.activityName = activityName;
        this.position = position;
        this.number = number;
    }

    public String getActivityName() {
        return activityName;
    }

    public int getPosition() {
        return position;
    }

    public String getNumber() {
        return number;
    }
}
