/*
 * Defines the callbacks a view implements for TopAccountRecordPresenter. It receives the
 * top-purchase history list as a TopAccountRecordBean, and failures as a NetError.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.TopAccountRecordBean;
import com.cloud.zuhao.mvp.presenter.TopAccountRecordPresenter;

public interface TopAccountRecordContract extends IView<TopAccountRecordPresenter> {
    void handleBuyTopHistoryList(TopAccountRecordBean dataBean);

    void showError(NetError error);
}
