/*
 * View callbacks for account popularity promotion, bound to PopularityPromotionPresenter. The
 * account list, package list and explanatory tip each arrive in their own bean type. Setting an
 * account remark and buying popularity both report through a generic BaseDataBean.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.BuyPopularitySetMealListBean;
import com.cloud.zuhao.mvp.bean.GetTopOrPopularityTipBean;
import com.cloud.zuhao.mvp.bean.TopOrPopularityAccountBean;
import com.cloud.zuhao.mvp.presenter.PopularityPromotionPresenter;

/**
 * 热度推广
 */
public interface PopularityPromotionContract extends IView<PopularityPromotionPresenter> {
    /**
     * Every callback here reports network failures through this one method, regardless of which
     * request failed.
     */
    void showError(NetError error);

    /**
     * 账号置顶或热度列表
     *
     * @param bean
     */
    void handleTopOrPopularityAccountList(TopOrPopularityAccountBean bean);

    /**
     * 设置账号备注
     *
     * @param bean
     */
    void handleSetNumberRemarks(BaseDataBean bean);

    /**
     * 账号热度套餐列表
     *
     * @param bean
     */
    void handlePopularitySetMealList(BuyPopularitySetMealListBean bean);

    /**
     * 购买账号热度
     *
     * @param bean
     */
    void handleBuyAccountPopularity(BaseDataBean bean);

    /**
     * 账号置顶或热度说明
     *
     * @param bean
     */
    void handleTopOrPopularityTip(GetTopOrPopularityTipBean bean);
}
