/*
 * Ties a view to TenantRefundManagerPresenter; its only added callback reports failures as an
 * Exception.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cloud.zuhao.mvp.presenter.TenantRefundManagerPresenter;

public interface TenantRefundManagerContract extends IView<TenantRefundManagerPresenter> {
    void showError(Exception exception);
}
