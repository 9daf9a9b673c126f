package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.cloud.zuhao.mvp.contract.UpNumberStepContract;

public class UpNumberStepPresenter extends XPresent<UpNumberStepContract> {

    /**
     * Does nothing, so callers get no request and no callback.
     */
    public void loadData() {
    }

}
