/*
 * Declares the view side of the checkout-success screen, tied to CheckoutSuccessPresenter, with
 * one own error callback.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cloud.zuhao.mvp.presenter.CheckoutSuccessPresenter;

public interface CheckoutSuccessContract extends IView<CheckoutSuccessPresenter> {

    //错误
    void showError(Exception e);


}
