/*
 * Ties a view to SecuritySettingPresenter; its only added callback reports failures as an
 * Exception.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cloud.zuhao.mvp.presenter.SecuritySettingPresenter;

public interface SecuritySettingContract extends IView<SecuritySettingPresenter> {
    void showError(Exception exception);
}
