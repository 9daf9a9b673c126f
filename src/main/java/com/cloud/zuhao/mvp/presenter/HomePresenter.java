/*
 * Issues four independent account-status requests for the home screen: auto login, new-user check,
 * sign-in status and real-name check. Each goes through the shared ApiService client and then the
 * XApi response transformer and scheduler. Each then hands either a NetError to showError or the
 * decoded bean to its own handle method on the HomeContract view. The methods share no state and
 * need no call order. Each callback checks hasV() first, so a reply that arrives after the view
 * has detached is dropped.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.IsUserSignBean;
import com.cloud.zuhao.mvp.bean.RealNameBean;
import com.cloud.zuhao.mvp.bean.UserInfoBean;
import com.cloud.zuhao.mvp.contract.HomeContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class HomePresenter extends XPresent<HomeContract> {

    /**
     * Sends the caller's parameter map as given and delivers the UserInfoBean reply to
     * handleAutoLogin; the presenter adds nothing to the map.
     */
    public void autoLogin(Map<String, String> param) {
        ApiService.getApiService().autoLogin(param).compose(XApi.<UserInfoBean>getApiTransformer())
                .compose(XApi.<UserInfoBean>getScheduler())
                .subscribe(new ApiSubscriber<UserInfoBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Transport failures and failures raised by the transformer's response
                        // checks both arrive here as a NetError; nothing is retried.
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

    /**
     * Same flow as autoLogin, but the reply is a plain BaseDataBean handed unparsed to
     * handleIsNewUser.
     */
    public void isNewUser(Map<String, String> param) {
        ApiService.getApiService().isNewUser(param).compose(XApi.<BaseDataBean>getApiTransformer())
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
                            getV().handleIsNewUser(body);
                        }
                    }
                });

    }

    /**
     * Takes no parameters; the IsUserSignBean reply goes to handleIsSign.
     */
    public void isUserSign() {
        ApiService.getApiService().isUserSign().compose(XApi.<IsUserSignBean>getApiTransformer())
                .compose(XApi.<IsUserSignBean>getScheduler())
                .subscribe(new ApiSubscriber<IsUserSignBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(IsUserSignBean body) {
                        if (hasV()) {
                            getV().handleIsSign(body);
                        }
                    }
                });
    }

    /**
     * The RealNameBean reply is routed to handleIsRealName; errors share the same showError path
     * as the other calls.
     */
    public void isRealName(Map<String, String> param) {
        ApiService.getApiService().isRealName(param).compose(XApi.<RealNameBean>getApiTransformer())
                .compose(XApi.<RealNameBean>getScheduler())
                .subscribe(new ApiSubscriber<RealNameBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(RealNameBean body) {
                        if (hasV()) {
                            getV().handleIsRealName(body);
                        }
                    }
                });
    }
}
