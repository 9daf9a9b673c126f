/*
 * Defines the callbacks a renewal-order screen implements for RenewalOrderPresenter. Through them
 * it receives goods info, the renewal result, scan-code and Zfb recharge results, the user's
 * balance and recharge-channel switch data.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.GetGoodsInfoBean;
import com.cloud.zuhao.mvp.bean.GetUserBalanceInfoBean;
import com.cloud.zuhao.mvp.bean.RechargeChannelSwitchBean;
import com.cloud.zuhao.mvp.presenter.RenewalOrderPresenter;

public interface RenewalOrderContract extends IView<RenewalOrderPresenter> {
    void handleGetGoodsInfo(GetGoodsInfoBean dataBean);

    void handleRenewalNumber(BaseDataBean dataBean);

    void handlePayScanCodeRecharge(BaseDataBean dataBean);

    void handlePayZfbRecharge(BaseDataBean dataBean);

    void handleUserBalanceInfoBean(GetUserBalanceInfoBean dataBean);

    void handleRechargeChannelSwitch(RechargeChannelSwitchBean dataBean);

    /**
     * Failures come in as a NetError, not a plain Exception, so implementations can inspect the
     * network error itself.
     */
    void showError(NetError error);
}
