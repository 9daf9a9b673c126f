/*
 * View callbacks for the list of frozen rental funds, bound through IView to
 * FreezingOfFundsPresenter. Each loaded list arrives as FreezingOfFundsBean, and network failures
 * arrive as NetError.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.FreezingOfFundsBean;
import com.cloud.zuhao.mvp.presenter.FreezingOfFundsPresenter;

/**
 * 租号资金冻结记录
 */
public interface FreezingOfFundsContract extends IView<FreezingOfFundsPresenter> {
    void showError(NetError error);

    /**
     * 租号资金冻结记录列表
     *
     * @param bean
     */
    void handleFrozenCapitalList(FreezingOfFundsBean bean);

}
