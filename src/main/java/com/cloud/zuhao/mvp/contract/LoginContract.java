/*
 * View callbacks for login, bound to LoginPresenter. Code login, password login and third-party
 * login all deliver a UserInfoBean, so their success handling can share one path. The WeChat
 * openId step hands back a plain String url instead of a bean.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.UserInfoBean;
import com.cloud.zuhao.mvp.presenter.LoginPresenter;

/**
 * 登录
 */
public interface LoginContract extends IView<LoginPresenter> {
    void showError(NetError error);

    /**
     * 验证码登录
     *
     * @param bean
     */
    void handleUserQuickLogin(UserInfoBean bean);

    /**
     * 密码登录
     *
     * @param bean
     */
    void handleUserLogin(UserInfoBean bean);

    /**
     * 第三方登录
     *
     * @param bean
     */
    void handleUserOtherLogin(UserInfoBean bean);

    /**
     * 微信获取openId
     *
     * @param url
     */
    void handleWxOpenId(String url);
}
