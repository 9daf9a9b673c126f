/*
 * Presenter bound to the TenantRefundManagerContract view type; it declares no requests.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.cloud.zuhao.mvp.contract.TenantRefundManagerContract;

public class TenantRefundManagerPresenter extends XPresent<TenantRefundManagerContract> {
}
