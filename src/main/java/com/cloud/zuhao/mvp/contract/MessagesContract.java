/*
 * View contract for the messages screen, bound to MessagesPresenter; its one callback takes any
 * Exception.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cloud.zuhao.mvp.presenter.MessagesPresenter;

/**
 * 消息
 */
public interface MessagesContract extends IView<MessagesPresenter> {
    void showError(Exception error);
}
