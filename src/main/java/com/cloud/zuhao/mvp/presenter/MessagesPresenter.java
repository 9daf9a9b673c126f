/*
 * Binds MessagesContract to XPresent, adding no requests of its own.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.cloud.zuhao.mvp.contract.MessagesContract;

public class MessagesPresenter extends XPresent<MessagesContract> {
}
