/*
 * Loads the weekly task list with a parameterless ApiService call, through the XApi transformer
 * and scheduler. It hands a NetError to showError or the UserWeekTaskListBean to
 * handleWeekTaskList, only while a view is attached.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.UserWeekTaskListBean;
import com.cloud.zuhao.mvp.contract.MyWeeklyTasksContract;
import com.cloud.zuhao.mvp.handler.ApiService;

public class MyWeeklyTasksPresenter extends XPresent<MyWeeklyTasksContract> {

    /**
     * 获取周任务列表
     */
    public void getWeekTaskList(){
        // Takes no parameters, so the same request is sent each time; refreshing the list just
        // means calling this again.
        ApiService.getApiService().getWeekTaskList().compose(XApi.<UserWeekTaskListBean>getApiTransformer())
                .compose(XApi.<UserWeekTaskListBean>getScheduler())
                .subscribe(new ApiSubscriber<UserWeekTaskListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            // A failed load delivers no list, only the NetError.
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(UserWeekTaskListBean body) {
                        if (hasV()) {
                            getV().handleWeekTaskList(body);
                        }
                    }
                });
    }
}
