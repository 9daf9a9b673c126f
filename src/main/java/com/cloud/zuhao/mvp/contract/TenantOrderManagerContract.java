/*
 * Ties a view to TenantOrderManagerPresenter; its only added callback reports failures as an
 * Exception.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cloud.zuhao.mvp.presenter.TenantOrderManagerPresenter;

public interface TenantOrderManagerContract extends IView<TenantOrderManagerPresenter> {
    void showError(Exception exception);
}
