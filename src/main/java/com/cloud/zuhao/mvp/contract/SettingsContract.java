/*
 * Defines the callbacks a settings view implements for SettingsPresenter. It receives
 * version-update data as a VersionUpdateBean, the logout result as a BaseDataBean, and failures as
 * an Exception.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.VersionUpdateBean;
import com.cloud.zuhao.mvp.presenter.SettingsPresenter;

public interface SettingsContract extends IView<SettingsPresenter> {

    void handleVersionUpdate(VersionUpdateBean dataBean);

    void handleLogOut(BaseDataBean dataBean);

    void showError(Exception exception);

}
