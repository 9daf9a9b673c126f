/*
 * View contract for the account-rental screen, bound to MasterOrderManagerPresenter; its one
 * callback takes any Exception.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cloud.zuhao.mvp.presenter.MasterOrderManagerPresenter;

/**
 * 我的账号出租
 */
public interface MasterOrderManagerContract extends IView<MasterOrderManagerPresenter> {
    void showError(Exception error);

}
