/*
 * View callbacks for registration, bound to RegisterPresenter. The code-send result arrives as
 * BaseDataBean, registration returns a full UserInfoBean, and errors arrive as any Exception.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.UserInfoBean;
import com.cloud.zuhao.mvp.presenter.RegisterPresenter;

/**
 * 注册
 */
public interface RegisterContract extends IView<RegisterPresenter> {
    void showError(Exception error);

    /**
     * 发送验证码
     *
     * @param bean
     */
    void handleSendCode(BaseDataBean bean);

    /**
     * 注册
     *
     * @param bean
     */
    void handleUserRegister(UserInfoBean bean);
}
