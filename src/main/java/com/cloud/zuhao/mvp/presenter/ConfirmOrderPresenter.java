/*
 * Groups the network calls for an order-confirmation screen. It reads the recharge channel switch,
 * the user balance and the coupons available for the order, places rentals through four separate
 * endpoints, and recharges by scan code or Zfb. Every method sends one request through the
 * library's API transformer and scheduler. It then forwards a success to a ConfirmOrderContract
 * handler specific to that call and a failure to the shared showError, skipping both when no view
 * is attached. The class keeps no state, so the calls are independent and their replies may come
 * back in any order.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.ConfirmOrderAvailableCouponListBean;
import com.cloud.zuhao.mvp.bean.GetUserBalanceInfoBean;
import com.cloud.zuhao.mvp.bean.RechargeChannelSwitchBean;
import com.cloud.zuhao.mvp.bean.RentalNumberBean;
import com.cloud.zuhao.mvp.bean.RentalNumberZuhaowanBean;
import com.cloud.zuhao.mvp.contract.ConfirmOrderContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class ConfirmOrderPresenter extends XPresent<ConfirmOrderContract> {

    /**
     * Sends no parameters; the RechargeChannelSwitchBean reply goes to
     * handleRechargeChannelSwitch.
     */
    public void getRechargeChannelSwitch() {
        ApiService.getApiService().getRechargeChannelSwitch()
                .compose(XApi.<RechargeChannelSwitchBean>getApiTransformer())
                .compose(XApi.<RechargeChannelSwitchBean>getScheduler())
                .subscribe(new ApiSubscriber<RechargeChannelSwitchBean>() {
                    // Every method in this class reports failures through this same showError, so
                    // the callback alone does not tell the view which request failed.
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(RechargeChannelSwitchBean rechargeChannelSwitchBean) {
                        if (hasV()) {
                            getV().handleRechargeChannelSwitch(rechargeChannelSwitchBean);
                        }
                    }
                });
    }

    /**
     * Posts params to the payScanCodeRecharge endpoint. The generic BaseDataBean reply goes to
     * handlePayScanCodeRecharge, and the view must read its fields itself.
     */
    public void rechargeScanPayBalance(Map<String, String> params) {
        ApiService.getApiService().payScanCodeRecharge(params)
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
                            getV().handlePayScanCodeRecharge(baseDataBean);
                        }
                    }
                });
    }

    /**
     * Sends no parameters; the GetUserBalanceInfoBean reply goes to handleUserBalanceInfoBean.
     */
    public void getUserBalanceInfo() {
        ApiService.getApiService().getUserBalanceInfo()
                .compose(XApi.<GetUserBalanceInfoBean>getApiTransformer())
                .compose(XApi.<GetUserBalanceInfoBean>getScheduler())
                .subscribe(new ApiSubscriber<GetUserBalanceInfoBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(GetUserBalanceInfoBean getUserBalanceInfoBean) {
                        if (hasV()) {
                            getV().handleUserBalanceInfoBean(getUserBalanceInfoBean);
                        }
                    }
                });
    }

    /**
     * Despite its name, this calls the getConfirmOrderAvailableCouponList endpoint; the reply is
     * delivered to handleGetMyCoupon.
     */
    public void getMyCouponList(Map<String, String> params) {
        ApiService.getApiService().getConfirmOrderAvailableCouponList(params)
                .compose(XApi.<ConfirmOrderAvailableCouponListBean>getApiTransformer())
                .compose(XApi.<ConfirmOrderAvailableCouponListBean>getScheduler())
                .subscribe(new ApiSubscriber<ConfirmOrderAvailableCouponListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(ConfirmOrderAvailableCouponListBean confirmOrderAvailableCouponListBean) {
                        if (hasV()) {
                            getV().handleGetMyCoupon(confirmOrderAvailableCouponListBean);
                        }
                    }
                });
    }

    /**
     * rentalNumber, rentalNumberXuBei and rentalNumberNight all get a RentalNumberBean back. They
     * call different endpoints and deliver to different handlers, so the handler that runs is the
     * only thing telling the view which variant answered. This one uses handleRentalNumber.
     */
    public void rentalNumber(Map<String, String> params) {
        ApiService.getApiService().rentalNumber(params)
                .compose(XApi.<RentalNumberBean>getApiTransformer())
                .compose(XApi.<RentalNumberBean>getScheduler())
                .subscribe(new ApiSubscriber<RentalNumberBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(RentalNumberBean rentalNumberBean) {
                        if (hasV()) {
                            getV().handleRentalNumber(rentalNumberBean);
                        }
                    }
                });
    }

    /**
     * Same reply type as rentalNumber, but a different endpoint; the result goes to
     * handleRentalNumberXuBei.
     */
    public void rentalNumberXuBei(Map<String, String> params) {
        ApiService.getApiService().rentalNumberXuBei(params)
                .compose(XApi.<RentalNumberBean>getApiTransformer())
                .compose(XApi.<RentalNumberBean>getScheduler())
                .subscribe(new ApiSubscriber<RentalNumberBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(RentalNumberBean rentalNumberBean) {
                        if (hasV()) {
                            getV().handleRentalNumberXuBei(rentalNumberBean);
                        }
                    }
                });
    }

    /**
     * The only rental call with its own reply type, RentalNumberZuhaowanBean, which goes to
     * handleRentalNumberZuhaowan.
     */
    public void rentalNumberZuhaowan(Map<String, String> params) {
        ApiService.getApiService().rentalNumberZuhaowan(params)
                .compose(XApi.<RentalNumberZuhaowanBean>getApiTransformer())
                .compose(XApi.<RentalNumberZuhaowanBean>getScheduler())
                .subscribe(new ApiSubscriber<RentalNumberZuhaowanBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(RentalNumberZuhaowanBean rentalNumberZuhaowanBean) {
                        if (hasV()) {
                            getV().handleRentalNumberZuhaowan(rentalNumberZuhaowanBean);
                        }
                    }
                });
    }

    /**
     * The callback argument is named rentalNumberNight but is a plain RentalNumberBean, passed on
     * to handleRentalNumberNight.
     */
    public void rentalNumberNight(Map<String, String> params) {
        ApiService.getApiService().rentalNumberNight(params)
                .compose(XApi.<RentalNumberBean>getApiTransformer())
                .compose(XApi.<RentalNumberBean>getScheduler())
                .subscribe(new ApiSubscriber<RentalNumberBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(RentalNumberBean rentalNumberNight) {
                        if (hasV()) {
                            getV().handleRentalNumberNight(rentalNumberNight);
                        }
                    }
                });
    }

    /**
     * Posts params to the payZfbRecharge endpoint; the BaseDataBean reply goes to
     * handlePayZfbRecharge.
     */
    public void rechargeZfbBalance(Map<String, String> params) {
        ApiService.getApiService().payZfbRecharge(params)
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
                            getV().handlePayZfbRecharge(baseDataBean);
                        }
                    }
                });
    }
}
