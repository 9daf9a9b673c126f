/*
 * Defines the callbacks a view implements for SelectCouponPresenter. The available-coupon list
 * arrives as a ConfirmOrderAvailableCouponListBean, and errors arrive as an Exception.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cloud.zuhao.mvp.bean.ConfirmOrderAvailableCouponListBean;
import com.cloud.zuhao.mvp.presenter.SelectCouponPresenter;

public interface SelectCouponContract extends IView<SelectCouponPresenter> {
    void handleGetMyCoupon(ConfirmOrderAvailableCouponListBean dataBean);

    void showError(Exception exception);
}
