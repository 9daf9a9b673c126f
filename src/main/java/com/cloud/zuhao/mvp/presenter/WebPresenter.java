/*
 * Presenter bound to the WebContract view type, with no members.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.cloud.zuhao.mvp.contract.WebContract;

public class WebPresenter extends XPresent<WebContract> {

}
