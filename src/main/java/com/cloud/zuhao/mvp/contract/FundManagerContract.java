/*
 * Fund-management view contract bound to FundManagerPresenter; its one callback reports errors as
 * any Exception.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cloud.zuhao.mvp.presenter.FundManagerPresenter;

/**
 * 资金管理
 */
public interface FundManagerContract extends IView<FundManagerPresenter> {
    void showError(Exception error);

}
