/*
 * Backs the forgot-password screen with two independent requests: one asks the server to send a
 * verification code, and the other submits the password change. The presenter keeps no state
 * between them. Ordering, such as requesting a code before submitting it, is left to the view and
 * the server. Each result returns through its own view callback, while failures from either
 * request share showError.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.contract.ForgetThePasswordContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class ForgetThePasswordPresenter extends XPresent<ForgetThePasswordContract> {

    /**
     * The map carries whatever the server needs to address the code; success reaches the view
     * through handleSendCode.
     */
    public void sendCode(Map<String, String> map) {
        ApiService.getApiService()
                .userUpdatePasswordSendCode(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV())
                            getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseDataBean bean) {
                        if (hasV())
                            getV().handleSendCode(bean);
                    }
                });

    }

    /**
     * This request does not depend on sendCode having been called here; any code the user typed
     * must already be in the map.
     */
    public void updatePassword(Map<String, String> map) {
        ApiService.getApiService()
                .userUpdatePassword(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Both requests report errors the same way, so the view cannot tell from
                        // showError alone which step failed.
                        if (hasV())
                            getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseDataBean bean) {
                        if (hasV())
                            getV().handleForget(bean);
                    }
                });

    }

}
