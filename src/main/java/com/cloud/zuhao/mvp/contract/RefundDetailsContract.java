/*
 * View callbacks for the refund-detail screen, bound through IView to RefundDetailsPresenter.
 * Details arrive as RefundDetailsBean, and network failures arrive as NetError.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.RefundDetailsBean;
import com.cloud.zuhao.mvp.presenter.RefundDetailsPresenter;

/**
 * 退款详情
 */
public interface RefundDetailsContract extends IView<RefundDetailsPresenter> {
    void showError(NetError error);

    /**
     * 退款详情
     *
     * @param bean
     */
    void handleRefundDetails(RefundDetailsBean bean);

}
