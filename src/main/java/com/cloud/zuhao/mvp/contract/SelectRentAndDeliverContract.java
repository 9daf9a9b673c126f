/*
 * Defines the callbacks a view implements for SelectRentAndDeliverPresenter. It receives the
 * default activity list and the result of confirming activities.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.DefaultActivityListBean;
import com.cloud.zuhao.mvp.presenter.SelectRentAndDeliverPresenter;

public interface SelectRentAndDeliverContract extends IView<SelectRentAndDeliverPresenter> {
    void handleDefaultActivityList(DefaultActivityListBean dataBean);

    /**
     * The confirmation reply is only a BaseDataBean, unlike the typed default-list bean above.
     */
    void handleConfirmActivityList(BaseDataBean dataBean);

    void showError(NetError error);
}
