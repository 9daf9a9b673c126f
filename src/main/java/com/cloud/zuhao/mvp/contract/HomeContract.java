package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.IsUserSignBean;
import com.cloud.zuhao.mvp.bean.RealNameBean;
import com.cloud.zuhao.mvp.bean.UserInfoBean;
import com.cloud.zuhao.mvp.presenter.HomePresenter;

/**
 * 首页
 */
public interface HomeContract extends IView<HomePresenter> {
    /**
     * One Exception-typed error method covers all four callbacks below. Implementations cannot
     * assume a NetError and cannot tell from the type which call failed.
     */
    void showError(Exception error);

    /**
     * 是否新人 0-否  1-是
     *
     * @param bean
     */
    void handleIsNewUser(BaseDataBean bean);

    /**
     * 是否签到  1-已签到
     *
     * @param bean
     */
    void handleIsSign(IsUserSignBean bean);

    /**
     * 自动登录
     *
     * @param bean
     */
    void handleAutoLogin(UserInfoBean bean);

    /**
     * 是否实名认证  1-成功
     *
     * @param bean
     */
    void handleIsRealName(RealNameBean bean);
}
