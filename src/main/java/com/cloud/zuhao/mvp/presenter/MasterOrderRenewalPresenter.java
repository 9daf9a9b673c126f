/*
 * Loads the landlord's renewal order list. The caller's parameter map goes to the shared
 * ApiService, and the reply passes through the XApi transformer and scheduler. Then either a
 * NetError reaches showError or the MasterOrderRenewalBean reaches handleMasterRenewalOrderList,
 * but only while a view is attached.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.MasterOrderRenewalBean;
import com.cloud.zuhao.mvp.contract.MasterOrderRenewalContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class MasterOrderRenewalPresenter extends XPresent<MasterOrderRenewalContract> {

    /**
     * 获取房东续租订单列表
     */
    public void getMasterOrderRenewalList(Map<String, String> param) {
        // Any paging or filter values come entirely from the caller's map; nothing is added or
        // checked here.
        ApiService.getApiService().getMasterRenewalOrderList(param).compose(XApi.<MasterOrderRenewalBean>getApiTransformer())
                .compose(XApi.<MasterOrderRenewalBean>getScheduler())
                .subscribe(new ApiSubscriber<MasterOrderRenewalBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed load produces no list callback at all, so the view must clear
                        // any loading state from showError.
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(MasterOrderRenewalBean body) {
                        if (hasV()) {
                            getV().handleMasterRenewalOrderList(body);
                        }
                    }
                });
    }
}
