package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.cloud.zuhao.mvp.contract.ModifyQQContract;

/**
 * 修改QQ
 */
public class ModifyQQPresenter extends XPresent<ModifyQQContract> {
}
