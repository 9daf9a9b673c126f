/*
 * View callbacks for the renewal-order list, bound through IView to MasterOrderRenewalPresenter.
 * Each list arrives as MasterOrderRenewalBean, and network failures arrive as NetError.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.MasterOrderRenewalBean;
import com.cloud.zuhao.mvp.presenter.MasterOrderRenewalPresenter;

/**
 * 订单管理
 */
public interface MasterOrderRenewalContract extends IView<MasterOrderRenewalPresenter> {
    void showError(NetError error);

    /**
     * 续赁订单管理列表
     *
     * @param bean
     */
    void handleMasterRenewalOrderList(MasterOrderRenewalBean bean);
}
