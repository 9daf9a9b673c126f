/*
 * Loads the user's coupon list. The caller's parameter map is sent through ApiService, and the
 * reply passes the XApi transformer and scheduler. It lands either as a NetError in showError or
 * as a MyCouponListBean in handleGetMyCoupon, only while a view is attached.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.MyCouponListBean;
import com.cloud.zuhao.mvp.contract.MyCouponContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class MyCouponPresenter extends XPresent<MyCouponContract> {
    /**
     * 获取我的优惠券列表
     */
    public void getMyCouponList(Map<String, String> param) {
        // The map is forwarded untouched, so any filter or page values must be set by the caller.
        ApiService.getApiService().getMyCouponList(param)
                .compose(XApi.<MyCouponListBean>getApiTransformer())
                .compose(XApi.<MyCouponListBean>getScheduler())
                .subscribe(new ApiSubscriber<MyCouponListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            // No list callback follows a failure; the view has to reset its list
                            // state from showError.
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(MyCouponListBean body) {
                        if (hasV()) {
                            getV().handleGetMyCoupon(body);
                        }
                    }
                });
    }
}
