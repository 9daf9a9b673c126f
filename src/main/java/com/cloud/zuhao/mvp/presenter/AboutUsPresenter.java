/*
 * Presenter for AboutUsContract views; it adds no behaviour to XPresent.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.cloud.zuhao.mvp.contract.AboutUsContract;

public class AboutUsPresenter extends XPresent<AboutUsContract> {

}
