/*
 * Defines the callbacks a withdraw view implements for WithdrawPresenter. It receives the
 * withdrawal result and the user's balance info.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.GetUserBalanceInfoBean;
import com.cloud.zuhao.mvp.presenter.WithdrawPresenter;

public interface WithdrawContract extends IView<WithdrawPresenter> {
    void handleUserWithdrawal(BaseDataBean dataBean);

    /**
     * Same signature as in RenewalOrderContract, so one GetUserBalanceInfoBean shape serves both
     * screens.
     */
    void handleUserBalanceInfoBean(GetUserBalanceInfoBean dataBean);

    void showError(NetError error);
}
