/*
 * View contract for the pending-refund list, bound to MasterRefundManagerPresenter; its one
 * callback takes any Exception.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cloud.zuhao.mvp.presenter.MasterRefundManagerPresenter;

/**
 * 待我退款列表
 */
public interface MasterRefundManagerContract extends IView<MasterRefundManagerPresenter> {
    void showError(Exception error);
}
