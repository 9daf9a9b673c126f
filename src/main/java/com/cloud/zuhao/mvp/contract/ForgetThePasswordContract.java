/*
 * View callbacks for password recovery, bound to ExperienceForgetThePasswordPresenter's
 * counterpart ForgetThePasswordPresenter. The code-send result and the reset result each arrive as
 * a BaseDataBean, and errors arrive as any Exception.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.presenter.ForgetThePasswordPresenter;

/**
 * 忘记密码
 */
public interface ForgetThePasswordContract extends IView<ForgetThePasswordPresenter> {
    void showError(Exception error);

    /**
     * 发送验证码
     *
     * @param bean
     */
    void handleSendCode(BaseDataBean bean);

    /**
     * 忘记密码
     * @param bean
     */
    void handleForget(BaseDataBean bean);
}
