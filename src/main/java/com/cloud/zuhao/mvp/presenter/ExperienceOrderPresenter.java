/*
 * Loads the experience-coupon order list and passes the result to the view bound to
 * ExperienceOrderContract. The request runs through ApiService with the caller's map as
 * parameters, and errors and data come back only through view callbacks.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.ExperienceOrderBean;
import com.cloud.zuhao.mvp.contract.ExperienceOrderContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

// 体验卷订单 P
public class ExperienceOrderPresenter extends XPresent<ExperienceOrderContract> {
    /**
     * The transformer is composed before the scheduler, so response checking happens before
     * results are moved to the main thread.
     */
    public void experienceOrderList(Map<String,String> map) {
        ApiService.getApiService()
                .experienceOrderList(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ExperienceOrderBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // hasV guards both callbacks so a late response after the view is gone is
                        // dropped.
                        if (hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(ExperienceOrderBean string) {
                        if (hasV()){
                            getV().handleExperienceOrderList(string);
                        }
                    }
                });
    }
}
