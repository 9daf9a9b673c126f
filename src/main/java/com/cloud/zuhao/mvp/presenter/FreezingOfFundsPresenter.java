/*
 * Fetches the user's frozen-funds records and hands them to the view bound to
 * FreezingOfFundsContract. The request uses the caller's map, passes through the XApi transformer
 * and scheduler, and reports back only through view callbacks.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.FreezingOfFundsBean;
import com.cloud.zuhao.mvp.contract.FreezingOfFundsContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class FreezingOfFundsPresenter extends XPresent<FreezingOfFundsContract> {

    //冻结记录
    public void getFrozenCapitalList(Map<String, String> map) {
        // Paging or filter values, if any, travel in the map, so the view must build it for each
        // page.
        ApiService.getApiService()
                .getFrozenCapitalList(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<FreezingOfFundsBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The hasV checks drop results that arrive after the view has detached.
                        if (hasV())
                            getV().showError(error);
                    }

                    @Override
                    public void onNext(FreezingOfFundsBean bean) {
                        if (hasV())
                            getV().handleFrozenCapitalList(bean);
                    }
                });
    }


}
