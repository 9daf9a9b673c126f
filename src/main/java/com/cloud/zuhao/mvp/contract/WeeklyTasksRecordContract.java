/*
 * Defines the callbacks a view implements for WeeklyTasksRecordPresenter. It receives the weekly
 * task record list as a WeeklyTasksRecordBean, and failures as a NetError.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.WeeklyTasksRecordBean;
import com.cloud.zuhao.mvp.presenter.WeeklyTasksRecordPresenter;

public interface WeeklyTasksRecordContract extends IView<WeeklyTasksRecordPresenter> {
    void handleWeeklyTaskRecordList(WeeklyTasksRecordBean dataBean);

    void showError(NetError error);
}
