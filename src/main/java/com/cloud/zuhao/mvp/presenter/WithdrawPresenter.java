/*
 * Fetches the user's balance and submits a withdrawal through ApiService, handing each reply to
 * the attached WithdrawContract view. Both calls follow one path: the request Observable passes
 * through XApi's API transformer and scheduler, then an ApiSubscriber sends success to a view
 * handler and any NetError to showError. Neither method keeps state, so calls may repeat and each
 * reply arrives on its own.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.GetUserBalanceInfoBean;
import com.cloud.zuhao.mvp.contract.WithdrawContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

/**
 * Presenter for the withdraw screen: the user's balance and the withdrawal request.
 */
public class WithdrawPresenter extends XPresent<WithdrawContract> {

    public void getUserBalanceInfo() {
        // Success goes to handleUserBalanceInfoBean and failure to showError. The hasV() check
        // drops the reply when no view is held.
        ApiService.getApiService().getUserBalanceInfo().compose(XApi.<GetUserBalanceInfoBean>getApiTransformer())
                .compose(XApi.<GetUserBalanceInfoBean>getScheduler())
                .subscribe(new ApiSubscriber<GetUserBalanceInfoBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(GetUserBalanceInfoBean body) {
                        if (hasV()) {
                            getV().handleUserBalanceInfoBean(body);
                        }
                    }
                });
    }

    /**
     * The params map is passed to userWithdrawal unchanged, so its keys are set by the caller. The
     * BaseDataBean reply goes to handleUserWithdrawal.
     */
    public void userWithdrawal(Map<String, String> params) {
        ApiService.getApiService().userWithdrawal(params).compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean body) {
                        if (hasV()) {
                            getV().handleUserWithdrawal(body);
                        }
                    }
                });
    }
}
