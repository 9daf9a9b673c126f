/*
 * Requests the balance recharge record for a view bound through RechargeRecordContract. The
 * caller's parameter map goes straight to the API service, and the reply passes through the
 * library's API transformer and then its scheduler transformer. The result or a NetError is then
 * handed back to the view.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.RechargeRecordBean;
import com.cloud.zuhao.mvp.contract.RechargeRecordContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class RechargeRecordPresenter extends XPresent<RechargeRecordContract> {

    /**
     * The map is forwarded untouched, so the caller must supply every key the request needs.
     * Nothing here validates or adds to it.
     */
    public void getBalanceRechargeRecord(Map<String,String> params) {
        ApiService.getApiService().getBalanceRechargeRecord(params)
                .compose(XApi.<RechargeRecordBean>getApiTransformer())
                .compose(XApi.<RechargeRecordBean>getScheduler())
                .subscribe(new ApiSubscriber<RechargeRecordBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The reply can arrive after the view has been detached. Both callbacks
                        // therefore deliver only while hasV() is true, and otherwise the result is
                        // dropped.
                        if(hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(RechargeRecordBean bean) {
                        if(hasV()) {
                            getV().handleBalanceRechargeRecord(bean);
                        }
                    }
                });
    }
}
