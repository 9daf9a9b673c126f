/*
 * Defines the callbacks a weekly-tasks view implements for WeeklyTasksPresenter. It receives the
 * week's money and order count, the task list, the participation list and the result of receiving
 * red envelopes.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.UserWeekTaskListBean;
import com.cloud.zuhao.mvp.bean.WeekMoneyAndOrderCountBean;
import com.cloud.zuhao.mvp.bean.WeeklyTasksParticipateListBean;
import com.cloud.zuhao.mvp.presenter.WeeklyTasksPresenter;

public interface WeeklyTasksContract extends IView<WeeklyTasksPresenter> {
    void handleWeekMoneyAndOrderCount(WeekMoneyAndOrderCountBean dataBean);

    void handleWeekTaskList(UserWeekTaskListBean dataBean);

    void handleWeekTaskParticipateList(WeeklyTasksParticipateListBean dataBean);

    /**
     * Only this callback gets a bare BaseDataBean; the three list callbacks get typed beans.
     */
    void handleReceiveRedEnvelopes(BaseDataBean dataBean);

    void showError(NetError error);
}
