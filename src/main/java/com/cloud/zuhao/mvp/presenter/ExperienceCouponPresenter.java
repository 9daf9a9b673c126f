/*
 * Loads the experience coupon set-meal list and starts a purchase through one of three payment
 * endpoints: AliPay, scan code and Wx. Each payment call sends the caller's params unchanged and
 * gets back a BaseDataBean. That reply goes to a handler named for its endpoint, so the view knows
 * which payment path answered; every failure goes to showError. No state links the list request to
 * a payment request, so the caller must put whatever identifies the chosen set meal into params
 * itself.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.ExperienceCouponListBean;
import com.cloud.zuhao.mvp.contract.ExperienceCouponContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class ExperienceCouponPresenter extends XPresent<ExperienceCouponContract> {

    /**
     * Sends no parameters; the ExperienceCouponListBean reply goes to
     * handleExperienceCouponSetMealList.
     */
    public void getExperienceCouponSetMealList() {
        ApiService.getApiService().getExperienceCouponSetMealList()
                .compose(XApi.<ExperienceCouponListBean>getApiTransformer())
                .compose(XApi.<ExperienceCouponListBean>getScheduler())
                .subscribe(new ApiSubscriber<ExperienceCouponListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(ExperienceCouponListBean experienceCouponListBean) {
                        if (hasV()) {
                            getV().handleExperienceCouponSetMealList(experienceCouponListBean);
                        }
                    }
                });
    }

    /**
     * Posts params to experienceCouponAliPayRecharge; the reply goes to
     * handleExperienceCouponAliPayRecharge.
     */
    public void experienceCouponAliPayRecharge(Map<String, String> params) {
        ApiService.getApiService().experienceCouponAliPayRecharge(params)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean baseDataBean) {
                        if (hasV()) {
                            getV().handleExperienceCouponAliPayRecharge(baseDataBean);
                        }
                    }
                });
    }

    /**
     * Posts params to experienceCouponScanCodePayRecharge; the reply goes to
     * handleExperienceCouponScanCodePayRecharge.
     */
    public void experienceCouponScanCodePayRecharge(Map<String, String> params) {
        ApiService.getApiService().experienceCouponScanCodePayRecharge(params)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean baseDataBean) {
                        if (hasV()) {
                            getV().handleExperienceCouponScanCodePayRecharge(baseDataBean);
                        }
                    }
                });
    }

    /**
     * Posts params to experienceCouponWxPayRecharge. The view handler is named
     * handleExperienceCouponWxRecharge, without the Pay in the endpoint name.
     */
    public void experienceCouponWxPayRecharge(Map<String, String> params) {
        ApiService.getApiService().experienceCouponWxPayRecharge(params)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    // As with the other two payment calls, a failure reaches the shared showError,
                    // so the callback does not identify which payment method failed.
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean baseDataBean) {
                        if (hasV()) {
                            getV().handleExperienceCouponWxRecharge(baseDataBean);
                        }
                    }
                });
    }
}
