/*
 * Loads the user's historical experience coupons and passes them to the view bound to
 * HistoricalExperienceCouponContract. The call goes through ApiService with the caller's map, then
 * the XApi transformer and scheduler, and ends in a view callback.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.HaveHistoryExperienceCouponDataBean;
import com.cloud.zuhao.mvp.contract.HistoricalExperienceCouponContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class HistoricalExperienceCouponPresenter extends XPresent<HistoricalExperienceCouponContract> {

    /**
     * Nothing is cached here, so each call issues a fresh request even with the same map.
     */
    public void getMyHistoryExperienceCouponList(Map<String, String> map) {
        ApiService.getApiService()
                .getMyHistoryExperienceCouponList(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<HaveHistoryExperienceCouponDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The hasV checks keep a late response from reaching a view that has
                        // already detached; the data is then dropped.
                        if (hasV())
                            getV().showError(error);
                    }

                    @Override
                    public void onNext(HaveHistoryExperienceCouponDataBean bean) {
                        if (hasV())
                            getV().handleMyHistoryExperienceCouponList(bean);
                    }
                });
    }

}
