/*
 * View callbacks for the recharge screen, bound to RechargePresenter. The channel switches arrive
 * as RechargeChannelSwitchBean and real-name status as RealNameBean. Each payment route (Alipay,
 * WeChat, scan code) has its own callback carrying a BaseDataBean, so the view can react per
 * route.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.RealNameBean;
import com.cloud.zuhao.mvp.bean.RechargeChannelSwitchBean;
import com.cloud.zuhao.mvp.presenter.RechargePresenter;

/**
 * 充值
 */
public interface RechargeContract extends IView<RechargePresenter> {
    /**
     * One error path serves all five requests, so failures are not separated by payment route.
     */
    void showError(NetError error);

    /**
     * 充值渠道开关
     *
     * @param bean
     */
    void handleRechargeChannelSwitch(RechargeChannelSwitchBean bean);

    /**
     * 是否实名认证  1-成功
     *
     * @param bean
     */
    void handleIsRealName(RealNameBean bean);

    /**
     * 支付宝充值
     *
     * @param bean
     */
    void handlePayZfbRecharge(BaseDataBean bean);

    /**
     * 微信充值
     *
     * @param bean
     */
    void handlePayWxRecharge(BaseDataBean bean);

    /**
     * 扫码充值
     *
     * @param bean
     */
    void handlePayScanCodeRecharge(BaseDataBean bean);

}
