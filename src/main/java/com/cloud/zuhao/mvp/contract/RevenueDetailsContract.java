/*
 * Ties a view to RevenueDetailsPresenter; its only added callback reports failures as an
 * Exception.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cloud.zuhao.mvp.presenter.RevenueDetailsPresenter;

public interface RevenueDetailsContract extends IView<RevenueDetailsPresenter> {
    void showError(Exception exception);
}
