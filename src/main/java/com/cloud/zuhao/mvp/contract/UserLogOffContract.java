/*
 * Defines the callbacks a view implements for UserLogOffPresenter. It receives the log-off result
 * as a BaseDataBean, and failures as a NetError.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.presenter.UserLogOffPresenter;

public interface UserLogOffContract extends IView<UserLogOffPresenter> {
    void handleUserLogOff(BaseDataBean dataBean);

    void showError(NetError error);
}
