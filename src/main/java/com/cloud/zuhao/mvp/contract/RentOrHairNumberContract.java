/*
 * Ties a view to RentOrHairNumberPresenter; its only added callback reports failures as an
 * Exception.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cloud.zuhao.mvp.presenter.RentOrHairNumberPresenter;

public interface RentOrHairNumberContract extends IView<RentOrHairNumberPresenter> {
    void showError(Exception exception);
}
