/*
 * Presenter bound to the TenantOrderManagerContract view type; it declares no requests.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.cloud.zuhao.mvp.contract.TenantOrderManagerContract;

public class TenantOrderManagerPresenter extends XPresent<TenantOrderManagerContract> {
}
