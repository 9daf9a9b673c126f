/*
 * Serves the recharge screen: it asks for the recharge channel switch data, checks real-name
 * status, and starts a balance recharge through one of three payment requests. Each method sends a
 * single ApiService request through XApi's API transformer and scheduler and reports to
 * RechargeContract, using showError on failure or a method-specific handler on success, and skips
 * both when hasV() finds no view. No state is kept, so the order of checks before paying is left
 * to the caller.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.RealNameBean;
import com.cloud.zuhao.mvp.bean.RechargeChannelSwitchBean;
import com.cloud.zuhao.mvp.contract.RechargeContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class RechargePresenter extends XPresent<RechargeContract> {
    /**
     * Takes no parameters; the switch data reaches handleRechargeChannelSwitch.
     */
    public void getRechargeChannelSwitch() {
        ApiService.getApiService()
                .getRechargeChannelSwitch()
                .compose(XApi.<RechargeChannelSwitchBean>getApiTransformer())
                .compose(XApi.<RechargeChannelSwitchBean>getScheduler())
                .subscribe(new ApiSubscriber<RechargeChannelSwitchBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) getV().showError(error);
                    }

                    @Override
                    public void onNext(RechargeChannelSwitchBean rechargeChannelSwitchBean) {
                        if (hasV()) getV().handleRechargeChannelSwitch(rechargeChannelSwitchBean);
                    }
                });
    }

    /**
     * Forwards the caller's map unchanged and delivers the RealNameBean to handleIsRealName;
     * nothing here blocks a recharge call when the check fails or is never made.
     */
    public void isRealName(Map<String, String> map) {
        ApiService.getApiService()
                .isRealName(map)
                .compose(XApi.<RealNameBean>getApiTransformer())
                .compose(XApi.<RealNameBean>getScheduler())
                .subscribe(new ApiSubscriber<RealNameBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) getV().showError(error);
                    }

                    @Override
                    public void onNext(RealNameBean realNameBean) {
                        if (hasV()) getV().handleIsRealName(realNameBean);
                    }
                });
    }

    /**
     * Calls payZfbRecharge and passes the BaseDataBean reply to handlePayZfbRecharge; this method
     * does nothing more with the reply.
     */
    public void rechargeZfbBalance(Map<String, String> map) {
        ApiService.getApiService()
                .payZfbRecharge(map)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseDataBean baseDataBean) {
                        if (hasV()) getV().handlePayZfbRecharge(baseDataBean);
                    }
                });
    }
    /**
     * Calls payScanCodeRecharge and reports through handlePayScanCodeRecharge.
     */
    public void rechargeScanPayBalance(Map<String, String> map) {
        ApiService.getApiService()
                .payScanCodeRecharge(map)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseDataBean baseDataBean) {
                        if (hasV()) getV().handlePayScanCodeRecharge(baseDataBean);
                    }
                });
    }

    /**
     * Calls payWxRecharge and reports through handlePayWxRecharge; the three payment methods
     * differ only in endpoint and handler, so a new channel can follow the same pattern.
     */
    public void rechargeWxBalance(Map<String, String> map) {
        ApiService.getApiService()
                .payWxRecharge(map)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseDataBean baseDataBean) {
                        if (hasV()) getV().handlePayWxRecharge(baseDataBean);
                    }
                });
    }
}
