/*
 * Declares the callbacks a view implements to show experience-coupon recharge records. IView ties
 * it to ExperienceCouponRechargeRecordPresenter. A loaded page arrives as one
 * ExperienceCouponRechargeRecordBean, and network failures arrive as NetError.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.ExperienceCouponRechargeRecordBean;
import com.cloud.zuhao.mvp.presenter.ExperienceCouponRechargeRecordPresenter;

/**
 * 体验券充值记录
 */
public interface ExperienceCouponRechargeRecordContract extends IView<ExperienceCouponRechargeRecordPresenter> {
    void showError(NetError error);

    /**
     * 体验券充值记录列表
     *
     * @param bean
     */
    void handleExperienceCouponRechargeList(ExperienceCouponRechargeRecordBean bean);
}
