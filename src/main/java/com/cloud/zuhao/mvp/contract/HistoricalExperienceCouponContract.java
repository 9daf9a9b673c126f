/*
 * View callbacks for the user's past experience coupons, bound through IView to
 * HistoricalExperienceCouponPresenter. The list arrives as HaveHistoryExperienceCouponDataBean,
 * and network failures arrive as NetError.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.HaveHistoryExperienceCouponDataBean;
import com.cloud.zuhao.mvp.presenter.HistoricalExperienceCouponPresenter;

/**
 * 我的历史体验券
 */
public interface HistoricalExperienceCouponContract extends IView<HistoricalExperienceCouponPresenter> {
    void showError(NetError error);

    /**
     * 我的历史体验券
     *
     * @param bean
     */
    void handleMyHistoryExperienceCouponList(HaveHistoryExperienceCouponDataBean bean);
}
