/*
 * View contract for privacy settings, bound to PrivacySettingsPresenter; its one callback takes a
 * NetError.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.presenter.PrivacySettingsPresenter;

/**
 * 隐私设置
 */
public interface PrivacySettingsContract extends IView<PrivacySettingsPresenter> {
    void showError(NetError error);


}
