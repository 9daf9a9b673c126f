/*
 * View contract for SearchPresenter that adds just one callback, which takes an Exception.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cloud.zuhao.mvp.presenter.SearchPresenter;

public interface SearchContract extends IView<SearchPresenter> {
    void showError(Exception exception);
}
