/*
 * View callbacks for the list of expired coupons, bound through IView to HistoryCouponPresenter.
 * Data arrives as HistoryUserCouponListBean, and network failures arrive as NetError.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.HistoryUserCouponListBean;
import com.cloud.zuhao.mvp.presenter.HistoryCouponPresenter;

/**
 * 已失效
 */
public interface HistoryCouponContract extends IView<HistoryCouponPresenter> {
    void showError(NetError error);

    /**
     * 已失效列表
     *
     * @param bean
     */
    void handleHistoryUserCoupon(HistoryUserCouponListBean bean);
}
