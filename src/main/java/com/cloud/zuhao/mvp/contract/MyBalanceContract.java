/*
 * View callbacks for the balance screen, bound to MyBalancePresenter. The balance and related info
 * arrive together in one GetUserBalanceInfoBean, and network failures arrive as NetError.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.GetUserBalanceInfoBean;
import com.cloud.zuhao.mvp.presenter.MyBalancePresenter;

/**
 * 我的余额
 */
public interface MyBalanceContract extends IView<MyBalancePresenter> {
    void showError(NetError error);

    /**
     * 获取我的余额及其他信息
     * @param bean
     */
    void handleUserBalanceInfoBean(GetUserBalanceInfoBean bean);
}
