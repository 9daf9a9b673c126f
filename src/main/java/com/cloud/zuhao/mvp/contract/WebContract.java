/*
 * View contract for WebPresenter that adds just one callback, which takes an Exception.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cloud.zuhao.mvp.presenter.WebPresenter;

public interface WebContract extends IView<WebPresenter> {
    void showError(Exception exception);
}
