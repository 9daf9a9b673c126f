/*
 * View callbacks for the coupon list, bound through IView to MyCouponPresenter. The list arrives
 * as MyCouponListBean, and network failures arrive as NetError.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.MyCouponListBean;
import com.cloud.zuhao.mvp.presenter.MyCouponPresenter;

/**
 * 优惠券
 */
public interface MyCouponContract extends IView<MyCouponPresenter> {
    void showError(NetError error);

    /**
     * 优惠券列表
     *
     * @param bean
     */
    void handleGetMyCoupon(MyCouponListBean bean);
}
