/*
 * Ties RevenueDetailsContract to the presenter base class, with no requests of its own.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.cloud.zuhao.mvp.contract.RevenueDetailsContract;

public class RevenueDetailsPresenter extends XPresent<RevenueDetailsContract> {
}
