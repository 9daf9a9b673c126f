/*
 * Defines the view contract bound to ConfirmOrderPresenter for the order-confirmation screen. It
 * receives rental results along four separate routes, each with its own callback: the normal,
 * night, XuBei and 租号玩 routes. It also gets the coupons, balance and recharge-channel data the
 * screen needs, and the results of the scan-code and Alipay recharges. Each successful result
 * arrives as a typed bean, and failures come through a separate error callback.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.ConfirmOrderAvailableCouponListBean;
import com.cloud.zuhao.mvp.bean.GetUserBalanceInfoBean;
import com.cloud.zuhao.mvp.bean.RechargeChannelSwitchBean;
import com.cloud.zuhao.mvp.bean.RentalNumberBean;
import com.cloud.zuhao.mvp.bean.RentalNumberZuhaowanBean;
import com.cloud.zuhao.mvp.presenter.ConfirmOrderPresenter;

//懒人模式—Mvp—Contract
public interface ConfirmOrderContract extends IView<ConfirmOrderPresenter> {

    /**
     * Unlike the contracts whose showError takes a plain Exception, this one receives the
     * xdroidmvp NetError type.
     */
    void showError(NetError netError);

    //处理获取卡密显示信息
    void handleRentalNumber(RentalNumberBean rentalNumberBeans);

    //处理夜间租号
    void handleRentalNumberNight(RentalNumberBean rentalNumberBeans);

    //处理租号玩
    void handleRentalNumberZuhaowan(RentalNumberZuhaowanBean rentalNumberZuhaowanBean);

    //处理XuBei租号
    void handleRentalNumberXuBei(RentalNumberBean rentalNumberBeans);

    //获取我的优惠券
    void handleGetMyCoupon(ConfirmOrderAvailableCouponListBean confirmOrderAvailableCouponListBean);

    //获取用户账户信息
    void handleUserBalanceInfoBean(GetUserBalanceInfoBean getUserBalanceInfoBean);

    //充值通道切换
    void handleRechargeChannelSwitch(RechargeChannelSwitchBean rechargeChannelSwitchBean);

    //扫码充值
    void handlePayScanCodeRecharge(BaseDataBean baseDataBean);

    //支付宝充值
    void handlePayZfbRecharge(BaseDataBean baseDataBean);


}
