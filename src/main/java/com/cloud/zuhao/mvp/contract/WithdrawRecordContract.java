/*
 * Defines the callbacks a view implements for WithdrawRecordPresenter. It receives the withdrawal
 * history as a WithdrawRecordBean, and failures as a NetError.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.WithdrawRecordBean;
import com.cloud.zuhao.mvp.presenter.WithdrawRecordPresenter;

public interface WithdrawRecordContract extends IView<WithdrawRecordPresenter> {
    void handleWithdrawRecordList(WithdrawRecordBean dataBean);

    void showError(NetError error);

}
