/*
 * Defines the callbacks a view implements for TenantOrderRenewalPresenter. It receives the renewal
 * list as a TenantOrderRenewalBean, and failures as a NetError.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.TenantOrderRenewalBean;
import com.cloud.zuhao.mvp.presenter.TenantOrderRenewalPresenter;

public interface TenantOrderRenewalContract extends IView<TenantOrderRenewalPresenter> {
    void handleTenantOrderRenewalList(TenantOrderRenewalBean tenantOrderRenewalBean);

    void showError(NetError error);
}
