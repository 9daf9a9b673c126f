/*
 * Ties SecuritySettingContract to the presenter base class and adds no requests or state.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.cloud.zuhao.mvp.contract.SecuritySettingContract;

public class SecuritySettingPresenter extends XPresent<SecuritySettingContract> {

}
