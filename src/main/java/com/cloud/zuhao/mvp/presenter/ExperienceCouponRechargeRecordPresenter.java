/*
 * Requests the experience-coupon recharge record list and hands the result to a view bound to
 * ExperienceCouponRechargeRecordContract. The caller's map goes out unchanged as the request
 * parameters. The API observable passes through XApi's response transformer and then its
 * scheduler, so the callbacks reach the view on the main thread.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.ExperienceCouponRechargeRecordBean;
import com.cloud.zuhao.mvp.contract.ExperienceCouponRechargeRecordContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class ExperienceCouponRechargeRecordPresenter extends XPresent<ExperienceCouponRechargeRecordContract> {

    /**
     * The view gets no return value; it learns the outcome only through showError or
     * handleExperienceCouponRechargeList.
     */
    public void getExperienceCouponRechargeList(Map<String,String> map) {
        ApiService.getApiService()
                .getExperienceCouponRechargeList(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ExperienceCouponRechargeRecordBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Both callbacks check hasV first, because the response can arrive after
                        // the view has detached from this presenter.
                        if (hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(ExperienceCouponRechargeRecordBean str) {
                        if (hasV()){
                            getV().handleExperienceCouponRechargeList(str);
                        }
                    }
                });
    }
}
