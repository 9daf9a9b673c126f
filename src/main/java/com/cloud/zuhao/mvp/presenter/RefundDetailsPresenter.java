/*
 * Loads refund details for a RefundDetailsContract view with one request. The caller's map goes to
 * the API service, and the reply passes through the API and scheduler transformers. The view
 * receives either the bean through handleRefundDetails or the NetError through showError.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.RefundDetailsBean;
import com.cloud.zuhao.mvp.contract.RefundDetailsContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class RefundDetailsPresenter extends XPresent<RefundDetailsContract> {
    /**
     * No state is kept between calls. Each invocation starts a separate request, and its
     * subscription is not stored here.
     */
    public void getRefundDetails(Map<String,String> params) {
        ApiService.getApiService().getRefundDetails(params)
                .compose(XApi.<RefundDetailsBean>getApiTransformer())
                .compose(XApi.<RefundDetailsBean>getScheduler())
                .subscribe(new ApiSubscriber<RefundDetailsBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The view is checked on every callback, because it may be gone by the
                        // time the network answers.
                        if(hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(RefundDetailsBean bean) {
                        if(hasV()) {
                            getV().handleRefundDetails(bean);
                        }
                    }
                });
    }
}
