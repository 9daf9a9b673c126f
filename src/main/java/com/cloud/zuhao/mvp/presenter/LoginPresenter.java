/*
 * Runs the login flows. Phone-number login, one-tap quick login and third-party login each go
 * through ApiService and the XApi transformer and scheduler, and end in showError or a separate
 * handle method on the LoginContract view. The WeChat step works differently: it has OKHttpUtils
 * GET the WeChat OAuth access-token endpoint. It hands the returned string to handleWxOpenId, or
 * wraps the error text in a NetError for showError. Every callback checks hasV() first, so replies
 * that arrive after the view detaches are ignored.
 */
package com.cloud.zuhao.mvp.presenter;

import android.content.Context;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.UserInfoBean;
import com.cloud.zuhao.mvp.contract.LoginContract;
import com.cloud.zuhao.mvp.handler.ApiService;
import com.cloud.zuhao.utils.OKHttpUtils;

import java.util.Map;

public class LoginPresenter extends XPresent<LoginContract> {


    /**
     * 手机号码登录
     */
    public void numberLogin(Map<String, String> param) {
        // Posts the caller's phone-login map unchanged; which fields it holds is the caller's
        // responsibility.
        ApiService.getApiService().userLogin(param).compose(XApi.<UserInfoBean>getApiTransformer())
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
                            getV().handleUserLogin(body);
                        }
                    }
                });
    }

    /**
     * 一键登录
     */
    public void userQuickLogin(Map<String, String> param) {
        // Separate endpoint from numberLogin, but the same UserInfoBean reply type; the result
        // goes to handleUserQuickLogin so the view can tell the two apart.
        ApiService.getApiService().userQuickLogin(param).compose(XApi.<UserInfoBean>getApiTransformer())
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
                            getV().handleUserQuickLogin(body);
                        }
                    }
                });
    }

    /**
     * Third-party login variant with the identical flow; its reply is routed to
     * handleUserOtherLogin.
     */
    public void otherLogin(Map<String, String> param) {
        ApiService.getApiService().userOtherLogin(param).compose(XApi.<UserInfoBean>getApiTransformer())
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
                            getV().handleUserOtherLogin(body);
                        }
                    }
                });
    }


    /**
     * 用微信授权 code 换取 access_token 与 openid
     */
    public void getWxOpenId(Context mContext, String code) {
        // Logs only a marker string, not the code value itself.
        XLog.e("wx", "code received");
        // The helper is obtained per context; the listener set below is what delivers its result
        // back to the view.
        OKHttpUtils okHttpUtils = OKHttpUtils.getInstance(mContext);
        // Puts the authorization code straight into the query string without URL encoding;
        // grant_type is fixed to authorization_code, as the OAuth code exchange requires.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?" + "appid=" +"YOUR_WX_APP_ID" + "&secret=" + "YOUR_WX_APP_SECRET" + "&code=" + code + "&grant_type=authorization_code";
        okHttpUtils.okGet(url);
        // OKHttpUtils reports through this listener with plain strings, not beans, so no XApi
        // transformer runs on this path.
        okHttpUtils.setOnLoginListener(new OKHttpUtils.LoginListener() {
            @Override
            public void loginSuccess(String e) {
                if (hasV()) {
                    XLog.e("wx", "access token received");
                    // The string is passed on unparsed, so the view itself must extract
                    // access_token and openid from it.
                    getV().handleWxOpenId(e);
                }
            }

            @Override
            public void loginError(String e) {
                if (hasV()) {
                    XLog.e("wx", e);
                    // Wraps the message in a NetError of type OtherError, so the view can reuse
                    // the showError path used by the Retrofit calls.
                    getV().showError(new NetError(e, NetError.OtherError));
                }
            }
        });
    }
}
