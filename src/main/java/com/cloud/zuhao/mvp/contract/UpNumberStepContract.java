/*
 * Ties a view to UpNumberStepPresenter; its only added callback reports failures as an Exception.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cloud.zuhao.mvp.presenter.UpNumberStepPresenter;

public interface UpNumberStepContract extends IView<UpNumberStepPresenter> {
    void showError(Exception exception);
}
