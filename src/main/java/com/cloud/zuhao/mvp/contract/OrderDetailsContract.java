/*
 * View callbacks for the order-detail screen, bound to OrderDetailsPresenter. Details arrive as
 * OrderDetailsBean. A tenant refund request has three separate callbacks, one per order source,
 * each carrying a BaseDataBean, so an implementing view must supply all three.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.OrderDetailsBean;
import com.cloud.zuhao.mvp.presenter.OrderDetailsPresenter;

/**
 * 订单详情
 */
public interface OrderDetailsContract extends IView<OrderDetailsPresenter> {
    void showError(NetError error);

    /**
     * 订单详情
     *
     * @param bean
     */
    void handleOrderDetails(OrderDetailsBean bean);

    /**
     * 租客申请退款
     *
     * @param bean
     */
    void handleTenantsApplyRefund(BaseDataBean bean);
    /**
     * 租客申请退款 (XuBei订单)
     *
     * @param bean
     */
    void handleTenantsApplyRefundXuBei(BaseDataBean bean);
    /**
     * 租客申请退款 (租号玩订单)
     *
     * @param bean
     */
    void handleTenantsApplyRefundZuhaowan(BaseDataBean bean);
}
