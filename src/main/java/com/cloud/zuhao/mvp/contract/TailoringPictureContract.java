/*
 * Ties a view to TailoringPicturePresenter; its only added callback reports failures as an
 * Exception.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cloud.zuhao.mvp.presenter.TailoringPicturePresenter;

public interface TailoringPictureContract extends IView<TailoringPicturePresenter> {
    void showError(Exception exception);
}
