/*
 * View callbacks for changing the bound phone, bound to ModifyPhonePresenter. The code-send step
 * returns a BaseDataBean. The binding step returns a full UserInfoBean, so the view gets updated
 * user data rather than only a status.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.UserInfoBean;
import com.cloud.zuhao.mvp.presenter.ModifyPhonePresenter;

/**
 * 修改手机号
 */
public interface ModifyPhoneContract extends IView<ModifyPhonePresenter> {
    void showError(NetError error);

    /**
     * 发送验证码
     * @param bean
     */
    void handleBindPhoneSendCode(BaseDataBean bean);
    /**
     * 绑定手机
     * @param bean
     */
    void handleBindPhone(UserInfoBean bean);


}
