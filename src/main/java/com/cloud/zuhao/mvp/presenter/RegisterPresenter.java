/*
 * Backs a registration screen with two independent requests: one sends a verification code and one
 * submits the registration. Each passes the caller's map to the API service, applies the API
 * transformer and then the scheduler transformer, and routes success to its own handler on the
 * RegisterContract view. Neither method calls the other, so the code enforces no order between
 * them.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.UserInfoBean;
import com.cloud.zuhao.mvp.contract.RegisterContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class RegisterPresenter extends XPresent<RegisterContract> {

    /**
     * Success yields a UserInfoBean passed to handleUserRegister. Any session or stored login data
     * is left to the view.
     */
    public void userRegister(Map<String,String> params) {

        ApiService.getApiService().userRegister(params)
                .compose(XApi.<UserInfoBean>getApiTransformer())
                .compose(XApi.<UserInfoBean>getScheduler())
                .subscribe(new ApiSubscriber<UserInfoBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // This request and sendCode both report errors through the same showError.
                        // The view cannot tell from that call alone which request failed.
                        if(hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(UserInfoBean bean) {
                        if(hasV()) {
                            getV().handleUserRegister(bean);
                        }
                    }
                });
    }

    /**
     * Uses the separate userRegisterSendCode endpoint and expects only a BaseDataBean. Repeated
     * calls each send a new request, because nothing here throttles them.
     */
    public void sendCode(Map<String,String> params) {
        ApiService.getApiService().userRegisterSendCode(params)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean bean) {
                        if(hasV()) {
                            getV().handleSendCode(bean);
                        }
                    }
                });
    }
}
