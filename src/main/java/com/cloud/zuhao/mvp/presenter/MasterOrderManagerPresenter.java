/*
 * Binds MasterOrderManagerContract to XPresent and adds no requests of its own.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.cloud.zuhao.mvp.contract.MasterOrderManagerContract;

public class MasterOrderManagerPresenter extends XPresent<MasterOrderManagerContract> {
}
