/*
 * Repeats the same auto-login request as the home presenter, but reports to the MyContract view.
 * The parameter map goes through ApiService and the XApi transformer and scheduler. It ends in
 * showError or handleAutoLogin with a UserInfoBean while a view is attached.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.UserInfoBean;
import com.cloud.zuhao.mvp.contract.MyContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class MyPresenter extends XPresent<MyContract> {

    /**
     * Both this and the home screen's autoLogin hit the same endpoint; the two presenters share no
     * state, so each screen gets its own reply.
     */
    public void autoLogin(Map<String, String> param) {
        ApiService.getApiService().autoLogin(param).compose(XApi.<UserInfoBean>getApiTransformer())
                .compose(XApi.<UserInfoBean>getScheduler())
                .subscribe(new ApiSubscriber<UserInfoBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(UserInfoBean body) {
                        if (hasV()) {
                            getV().handleAutoLogin(body);
                        }
                    }
                });
    }
}
