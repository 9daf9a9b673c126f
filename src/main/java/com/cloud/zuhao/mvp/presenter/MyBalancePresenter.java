/*
 * Fetches the current user's balance information with a parameterless ApiService call, passing it
 * through the XApi transformer and scheduler. It reports either a NetError to showError or the
 * GetUserBalanceInfoBean to handleUserBalanceInfoBean, only while a view is attached.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.GetUserBalanceInfoBean;
import com.cloud.zuhao.mvp.contract.MyBalanceContract;
import com.cloud.zuhao.mvp.handler.ApiService;

public class MyBalancePresenter extends XPresent<MyBalanceContract> {

    /**
     * Takes no parameters, so repeated calls send identical requests; each reply triggers its own
     * handler call.
     */
    public void getUserBalanceInfo() {
        ApiService.getApiService().getUserBalanceInfo().compose(XApi.<GetUserBalanceInfoBean>getApiTransformer())
                .compose(XApi.<GetUserBalanceInfoBean>getScheduler())
                .subscribe(new ApiSubscriber<GetUserBalanceInfoBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            // A failed balance fetch leaves the view with no bean, only the
                            // NetError.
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
}
