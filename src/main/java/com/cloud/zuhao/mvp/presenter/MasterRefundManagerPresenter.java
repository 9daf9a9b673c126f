/*
 * Binds MasterRefundManagerContract to XPresent and adds no requests of its own.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.cloud.zuhao.mvp.contract.MasterRefundManagerContract;

public class MasterRefundManagerPresenter extends XPresent<MasterRefundManagerContract> {
}
