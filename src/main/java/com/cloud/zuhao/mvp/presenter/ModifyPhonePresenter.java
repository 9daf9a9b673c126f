/*
 * Drives the change-phone screen with two calls: userBindPhoneSendCode asks the server to send a
 * verification code to the new number, and userBindPhone submits the binding. The presenter keeps
 * no state between the two, so the view must put everything the second call needs into its own
 * parameter map. Both go through ApiService with the XApi transformer and scheduler. Each reports
 * to showError or to its own handle method while a view is attached.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.UserInfoBean;
import com.cloud.zuhao.mvp.contract.ModifyPhoneContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class ModifyPhonePresenter extends XPresent<ModifyPhoneContract> {


    /**
     * 绑定用户新的手机号
     */
    public void userBindPhone(Map<String, String> param) {
        // The reply is a full UserInfoBean, unlike the send-code call, so handleBindPhone gets the
        // user data returned after the binding.
        ApiService.getApiService().userBindPhone(param).compose(XApi.<UserInfoBean>getApiTransformer())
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
                            getV().handleBindPhone(body);
                        }
                    }
                });
    }


    /**
     * 向要绑定的手机号发送验证码
     */
    public void userBindPhoneSendCode(Map<String, String> param) {
        // The BaseDataBean reply is passed unchanged to handleBindPhoneSendCode; any resend timing
        // is left to the view.
        ApiService.getApiService().userBindPhoneSendCode(param).compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean body) {
                        if (hasV()) {
                            getV().handleBindPhoneSendCode(body);
                        }
                    }
                });
    }


}
