/*
 * Loads coupons for a SelectCouponContract view with a single request. The parameter map goes to
 * getConfirmOrderAvailableCouponList on the API service. The reply passes through the API and
 * scheduler transformers and reaches the view through handleGetMyCoupon, or through showError on
 * failure.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.ConfirmOrderAvailableCouponListBean;
import com.cloud.zuhao.mvp.contract.SelectCouponContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class SelectCouponPresenter extends XPresent<SelectCouponContract> {

    /**
     * The presenter's method name, the endpoint it calls and the view handler all differ. Callers
     * and views must be matched by the method, not by a shared name.
     */
    public void getMyCouponList(Map<String,String> params) {

        ApiService.getApiService().getConfirmOrderAvailableCouponList(params)
                .compose(XApi.<ConfirmOrderAvailableCouponListBean>getApiTransformer())
                .compose(XApi.<ConfirmOrderAvailableCouponListBean>getScheduler())
                .subscribe(new ApiSubscriber<ConfirmOrderAvailableCouponListBean>() {
                               @Override
                               protected void onFail(NetError error) {
                                   if(hasV()) {
                                       // The view is checked before use, because the coupon reply
                                       // can arrive after the screen closes.
                                       getV().showError(error);
                                   }
                               }
                               @Override
                               public void onNext(ConfirmOrderAvailableCouponListBean bean) {
                                   if(hasV()) {
                                       getV().handleGetMyCoupon(bean);
                                   }
                               }
                           }
                );
    }
}
