/*
 * Drives the weekly-tasks screen. Its methods cover the week's money and order totals, the task
 * list, who took part in a task, and claiming a red-envelope reward. Each method makes one
 * ApiService call through XApi's transformer and scheduler and delivers the bean to its own view
 * handler or the error to showError. No results are cached, so after claiming a reward the view
 * has to call the loading methods again to see the change.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.UserWeekTaskListBean;
import com.cloud.zuhao.mvp.bean.WeekMoneyAndOrderCountBean;
import com.cloud.zuhao.mvp.bean.WeeklyTasksParticipateListBean;
import com.cloud.zuhao.mvp.contract.WeeklyTasksContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class WeeklyTasksPresenter extends XPresent<WeeklyTasksContract> {

    /**
     * Parameterless fetch of this week's money and order counts, delivered to
     * handleWeekMoneyAndOrderCount.
     */
    public void getWeekMoneyAndOrderCount(){
        ApiService.getApiService()
                .getWeekMoneyAndOrderCount()
                .compose(XApi.<WeekMoneyAndOrderCountBean>getApiTransformer())
                .compose(XApi.<WeekMoneyAndOrderCountBean>getScheduler())
                .subscribe(new ApiSubscriber<WeekMoneyAndOrderCountBean>(){
                    @Override
                    protected void onFail(NetError error) {
                        if(hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(WeekMoneyAndOrderCountBean weekMoneyAndOrderCountBean) {
                        if (hasV()) {
                            getV().handleWeekMoneyAndOrderCount(weekMoneyAndOrderCountBean);
                        }
                    }
                });
    }

    /**
     * Parameterless fetch of the weekly task list, delivered to handleWeekTaskList. It is
     * independent of the totals request, so the two may finish in either order.
     */
    public void getWeekTaskList(){
        ApiService.getApiService()
                .getWeekTaskList()
                .compose(XApi.<UserWeekTaskListBean>getApiTransformer())
                .compose(XApi.<UserWeekTaskListBean>getScheduler())
                .subscribe(new ApiSubscriber<UserWeekTaskListBean>(){
                    @Override
                    protected void onFail(NetError error) {
                        if(hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(UserWeekTaskListBean userWeekTaskListBean) {
                        if (hasV()) {
                            getV().handleWeekTaskList(userWeekTaskListBean);
                        }
                    }
                });
    }

    /**
     * Forwards the caller's map, which selects the task and any paging, and hands the participant
     * list to handleWeekTaskParticipateList.
     */
    public void getWeekTaskParticipateList(Map<String, String> data){
        ApiService.getApiService()
                .getWeekTaskParticipateList(data)
                .compose(XApi.<WeeklyTasksParticipateListBean>getApiTransformer())
                .compose(XApi.<WeeklyTasksParticipateListBean>getScheduler())
                .subscribe(new ApiSubscriber<WeeklyTasksParticipateListBean>(){
                    @Override
                    protected void onFail(NetError error) {
                        if(hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(WeeklyTasksParticipateListBean weeklyTasksParticipateListBean) {
                        if (hasV()) {
                            getV().handleWeekTaskParticipateList(weeklyTasksParticipateListBean);
                        }
                    }
                });
    }

    /**
     * Claims a red-envelope reward described by the caller's map. The reply is a plain
     * BaseDataBean for handleReceiveRedEnvelopes, and nothing here stops a second claim while the
     * first is still pending.
     */
    public  void receiveRedEnvelopes(Map<String, String> data){
        ApiService.getApiService()
                .receiveRedEnvelopes(data)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>(){
                    @Override
                    protected void onFail(NetError error) {
                        if(hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean baseDataBean) {
                        if (hasV()) {
                            getV().handleReceiveRedEnvelopes(baseDataBean);
                        }
                    }
                });
    }
}
