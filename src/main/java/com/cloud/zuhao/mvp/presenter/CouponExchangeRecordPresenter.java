/*
 * Loads coupon exchange records for the caller's query. The ExchangeRecordBean reply goes to
 * handleExchangeRecordList and a failure goes to showError. Neither is delivered once the view is
 * detached.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.ExchangeRecordBean;
import com.cloud.zuhao.mvp.contract.CouponExchangeRecordContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class CouponExchangeRecordPresenter extends XPresent<CouponExchangeRecordContract> {

    /**
     * The caller supplies every query key in params; this method adds none and sends the map
     * straight to getExchangeRecordList.
     */
    public void getExchangeRecordList(Map<String, String> params) {
        ApiService.getApiService().getExchangeRecordList(params)
                .compose(XApi.<ExchangeRecordBean>getApiTransformer())
                .compose(XApi.<ExchangeRecordBean>getScheduler())
                .subscribe(new ApiSubscriber<ExchangeRecordBean>() {
                    // The error is passed on unchanged, so the view decides how to present it.
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(ExchangeRecordBean exchangeRecordBean) {
                        if (hasV()) {
                            getV().handleExchangeRecordList(exchangeRecordBean);
                        }
                    }
                });
    }
}
