/*
 * Defines the callbacks a view implements for ViolationRecordPresenter. It receives the violation
 * record list as a ViolationRecordBean, and failures as a NetError.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.ViolationRecordBean;
import com.cloud.zuhao.mvp.presenter.ViolationRecordPresenter;

public interface ViolationRecordContract extends IView<ViolationRecordPresenter> {
    void handleViolationRecordList(ViolationRecordBean dataBean);

    void showError(NetError error);
}
