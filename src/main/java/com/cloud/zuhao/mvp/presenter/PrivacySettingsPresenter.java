package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.cloud.zuhao.mvp.contract.PrivacySettingsContract;

/**
 * 描述：隐私设置 PrivacySettingsPresenter
 */
public class PrivacySettingsPresenter extends XPresent<PrivacySettingsContract> {

}
