/*
 * View callbacks for the user center, bound to MyPresenter. The auto-login result arrives as
 * UserInfoBean, and network failures arrive as NetError.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.UserInfoBean;
import com.cloud.zuhao.mvp.presenter.MyPresenter;

/**
 * 用户中心
 */
public interface MyContract extends IView<MyPresenter> {
    void showError(NetError error);

    /**
     * 自动登录
     *
     * @param bean
     */
    void handleAutoLogin(UserInfoBean bean);

}
