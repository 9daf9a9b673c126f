/*
 * View contract for binding QQ, bound to ModifyQQPresenter; its one callback takes any Exception.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cloud.zuhao.mvp.presenter.ModifyQQPresenter;

/**
 * 绑定QQ
 */
public interface ModifyQQContract extends IView<ModifyQQPresenter> {
    void showError(Exception error);

}
