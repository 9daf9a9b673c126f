/*
 * Presenter bound to the TailoringPictureContract view type; it declares no requests.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.cloud.zuhao.mvp.contract.TailoringPictureContract;

public class TailoringPicturePresenter extends XPresent<TailoringPictureContract> {
}
