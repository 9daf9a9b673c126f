/*
 * Ties a view to ScanCodeGuidePresenter; its single added callback reports failures as a NetError
 * rather than an Exception.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.presenter.ScanCodeGuidePresenter;

public interface ScanCodeGuideContract extends IView<ScanCodeGuidePresenter> {
    void showError(NetError error);
}
