/*
 * View callbacks for the user's unused experience coupons, bound through IView to
 * HaveExperienceCouponPresenter. The list arrives as HaveExperienceCouponDataBean, and network
 * failures arrive as NetError.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.HaveExperienceCouponDataBean;
import com.cloud.zuhao.mvp.presenter.HaveExperienceCouponPresenter;

/**
 * 我的未使用体验券
 */
public interface HaveExperienceCouponContract extends IView<HaveExperienceCouponPresenter> {
    void showError(NetError error);

    /**
     * 我的未使用体验券列表
     *
     * @param bean
     */
    void handleMyHaveExperienceCouponList(HaveExperienceCouponDataBean bean);
}
