/*
 * Loads the game list for the account-rental section and hands it to the bound view. One
 * parameterless ApiService request passes through the XApi response transformer and scheduler,
 * then reaches handleGetRentOrHairNumberGameList on success or showError on failure.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.RentOrHairNumberDataBean;
import com.cloud.zuhao.mvp.contract.ChildRentOrHairNumberContract;
import com.cloud.zuhao.mvp.handler.ApiService;

public class ChildRentOrHairNumberPresenter extends XPresent<ChildRentOrHairNumberContract> {

    //租号版 游戏列表
    public void getRentOrHairNumberGameList(){
        // No arguments are sent, so every call asks for the same full list. Each call starts a
        // fresh request with nothing cached here.
        ApiService.getApiService().getRentOrHairNumberGameList()
                .compose(XApi.<RentOrHairNumberDataBean>getApiTransformer())
                .compose(XApi.<RentOrHairNumberDataBean>getScheduler())
                .subscribe(new ApiSubscriber<RentOrHairNumberDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Both callbacks check hasV so a response that arrives after the view
                        // detaches is ignored.
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(RentOrHairNumberDataBean bean) {
                        if (hasV()) {
                            getV().handleGetRentOrHairNumberGameList(bean);
                        }
                    }
                });
    }

}
