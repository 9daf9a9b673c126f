/*
 * Presenter for fund management; it adds no requests or state.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.cloud.zuhao.mvp.contract.FundManagerContract;

public class FundManagerPresenter extends XPresent<FundManagerContract> {


}
