/*
 * Fetches the renewal list for tenant orders on behalf of a TenantOrderRenewalContract view, using
 * the same request, transform, schedule and subscribe chain as the other presenters here, and
 * holds no state between calls.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.TenantOrderRenewalBean;
import com.cloud.zuhao.mvp.contract.TenantOrderRenewalContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class TenantOrderRenewalPresenter extends XPresent<TenantOrderRenewalContract> {
    /**
     * Passes the caller's map straight to ApiService, so paging or filter keys must already be in
     * it. The TenantOrderRenewalBean goes to handleTenantOrderRenewalList, and a failure goes to
     * showError. Both are skipped once hasV() is false.
     */
    public void getTenantOrderRenewalList(Map<String, String> data){
        ApiService.getApiService()
                .getTenantOrderRenewalList(data)
                .compose(XApi.<TenantOrderRenewalBean>getApiTransformer())
                .compose(XApi.<TenantOrderRenewalBean>getScheduler())
                .subscribe(new ApiSubscriber<TenantOrderRenewalBean>(){
                    @Override
                    protected void onFail(NetError error) {
                        if(hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(TenantOrderRenewalBean tenantOrderRenewalBean) {
                        if (hasV()) {
                            getV().handleTenantOrderRenewalList(tenantOrderRenewalBean);
                        }
                    }
                });

    }
}
