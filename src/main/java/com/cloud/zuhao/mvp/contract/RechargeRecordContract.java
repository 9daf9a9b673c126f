/*
 * View callbacks for balance recharge records, bound through IView to RechargeRecordPresenter.
 * Records arrive as RechargeRecordBean, and network failures arrive as NetError.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.RechargeRecordBean;
import com.cloud.zuhao.mvp.presenter.RechargeRecordPresenter;

/**
 * 充值记录
 */
public interface RechargeRecordContract extends IView<RechargeRecordPresenter> {
    void showError(NetError error);

    /**
     * 余额充值记录列表
     *
     * @param bean
     */
    void handleBalanceRechargeRecord(RechargeRecordBean bean);
}
