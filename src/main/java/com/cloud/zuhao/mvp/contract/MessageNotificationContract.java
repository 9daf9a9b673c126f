/*
 * View contract for message notifications, bound to MessageNotificationPresenter; its one callback
 * takes any Exception.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cloud.zuhao.mvp.presenter.MessageNotificationPresenter;

/**
 * 我的消息通知
 */
public interface MessageNotificationContract extends IView<MessageNotificationPresenter> {
    void showError(Exception error);
}
