/*
 * Loads the record list for weekly tasks on behalf of a WeeklyTasksRecordContract view, using a
 * single ApiService request with the shared transformer and scheduler.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.WeeklyTasksRecordBean;
import com.cloud.zuhao.mvp.contract.WeeklyTasksRecordContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class WeeklyTasksRecordPresenter extends XPresent<WeeklyTasksRecordContract> {
    /**
     * Sends the caller's map unchanged, so paging or filter keys must already be present. The
     * WeeklyTasksRecordBean goes to handleWeeklyTaskRecordList, and a failure goes to showError.
     * Both are dropped once hasV() is false.
     */
    public void getWeeklyTaskRecordList(Map<String, String> data){
        ApiService.getApiService()
                .getWeeklyTaskRecordList(data)
                .compose(XApi.<WeeklyTasksRecordBean>getApiTransformer())
                .compose(XApi.<WeeklyTasksRecordBean>getScheduler())
                .subscribe(new ApiSubscriber<WeeklyTasksRecordBean>(){
                    @Override
                    protected void onFail(NetError error) {
                        if(hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(WeeklyTasksRecordBean weeklyTasksRecordBean) {
                        if (hasV()) {
                            getV().handleWeeklyTaskRecordList(weeklyTasksRecordBean);
                        }
                    }
                });
    }
}
