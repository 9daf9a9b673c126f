/*
 * View callbacks for the weekly task list, bound through IView to MyWeeklyTasksPresenter. Tasks
 * arrive as UserWeekTaskListBean, and network failures arrive as NetError.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.UserWeekTaskListBean;
import com.cloud.zuhao.mvp.presenter.MyWeeklyTasksPresenter;

/**
 * 每周任务
 */
public interface MyWeeklyTasksContract extends IView<MyWeeklyTasksPresenter> {
    void showError(NetError error);

    /**
     * 用户周任务列表
     *
     * @param bean
     */
    void handleWeekTaskList(UserWeekTaskListBean bean);
}
