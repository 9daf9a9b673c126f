/*
 * Drives a renewal order screen with six independent requests. These fetch the user's balance,
 * goods info and recharge channel switch, recharge by scan pay or the zfb channel, and submit the
 * renewal. Every request uses the same pipeline: API service call, API transformer, scheduler
 * transformer, then one handler on the RenewalOrderContract view. All failures share showError,
 * and the presenter holds no state and enforces no call order, so the view decides the sequence.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.GetGoodsInfoBean;
import com.cloud.zuhao.mvp.bean.GetUserBalanceInfoBean;
import com.cloud.zuhao.mvp.bean.RechargeChannelSwitchBean;
import com.cloud.zuhao.mvp.contract.RenewalOrderContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class RenewalOrderPresenter extends XPresent<RenewalOrderContract> {
    /**
     * 扫码支付充值
     */
    public void rechargeScanPayBalance(Map<String,String> params) {

        // The reply is a BaseDataBean handed to handlePayScanCodeRecharge unchanged. Reading any
        // payment data inside it is left to the view.
        ApiService.getApiService().payScanCodeRecharge(params)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failure is reported through the same showError that the other five
                        // requests use.
                        if(hasV()) {
                            getV().showError(error);
                        }
                    }
                    @Override
                    public void onNext(BaseDataBean bean) {
                        if(hasV()) {
                            getV().handlePayScanCodeRecharge(bean);
                        }
                    }
                });
    }

    /**
     * 支付宝支付充值
     */
    public void rechargeZfbBalance(Map<String,String> params) {

        // This mirrors the scan pay recharge but calls payZfbRecharge and reports to
        // handlePayZfbRecharge. The two recharge paths share no code beyond the pipeline.
        ApiService.getApiService().payZfbRecharge(params)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(hasV()) {
                            getV().showError(error);
                        }
                    }
                    @Override
                    public void onNext(BaseDataBean bean) {
                        if(hasV()) {
                            getV().handlePayZfbRecharge(bean);
                        }
                    }
                });
    }

    /**
     * 获取用户的余额等信息
     */
    public void getUserBalanceInfo() {
        // Takes no parameters, so the request carries only what the API service itself adds.
        ApiService.getApiService().getUserBalanceInfo()
                .compose(XApi.<GetUserBalanceInfoBean>getApiTransformer())
                .compose(XApi.<GetUserBalanceInfoBean>getScheduler())
                .subscribe(new ApiSubscriber<GetUserBalanceInfoBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The view is checked before every delivery, because the request may
                        // finish after the screen is gone.
                        if(hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(GetUserBalanceInfoBean bean) {
                        if(hasV()) {
                            getV().handleUserBalanceInfoBean(bean);
                        }
                    }
                });
    }



    /**
     * 获取商品信息
     */
    public void getGoodsInfo(Map<String,String> params) {
        // The params map selects the goods. The result reaches the view through
        // handleGetGoodsInfo.
        ApiService.getApiService().getGoodsInfo(params)
                .compose(XApi.<GetGoodsInfoBean>getApiTransformer())
                .compose(XApi.<GetGoodsInfoBean>getScheduler())
                .subscribe(new ApiSubscriber<GetGoodsInfoBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(hasV()) {
                            getV().showError(error);
                        }
                    }
                    @Override
                    public void onNext(GetGoodsInfoBean bean) {
                        if(hasV()) {
                            getV().handleGetGoodsInfo(bean);
                        }
                    }
                });
    }


    /**
     * 续租
     */
    public void renewalNumber(Map<String,String> params) {
        // Submits the renewal with the caller's map. A success only means a BaseDataBean came back
        // through the transformers, and any further status check is up to handleRenewalNumber.
        ApiService.getApiService().renewalNumber(params)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(hasV()) {
                            getV().showError(error);
                        }
                    }
                    @Override
                    public void onNext(BaseDataBean bean) {
                        if(hasV()) {
                            getV().handleRenewalNumber(bean);
                        }
                    }
                });
    }





    /**
     * Another parameterless request. The RechargeChannelSwitchBean it returns goes to
     * handleRechargeChannelSwitch untouched.
     */
    public void getRechargeChannelSwitch() {
        ApiService.getApiService().getRechargeChannelSwitch()
                .compose(XApi.<RechargeChannelSwitchBean>getApiTransformer())
                .compose(XApi.<RechargeChannelSwitchBean>getScheduler())
                .subscribe(new ApiSubscriber<RechargeChannelSwitchBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // On failure the view gets only the NetError and no switch data, so it
                        // must choose a fallback for itself.
                        if(hasV()) {
                            getV().showError(error);
                        }
                    }
                    @Override
                    public void onNext(RechargeChannelSwitchBean bean) {
                        if(hasV()) {
                            getV().handleRechargeChannelSwitch(bean);
                        }
                    }
                });
    }


}
