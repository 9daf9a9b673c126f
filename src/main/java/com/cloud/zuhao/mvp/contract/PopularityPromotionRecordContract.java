/*
 * View callbacks for popularity purchase history, bound through IView to
 * PopularityPromotionRecordPresenter. Records arrive as PopularityPromotionRecordBean, and network
 * failures arrive as NetError.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.PopularityPromotionRecordBean;
import com.cloud.zuhao.mvp.presenter.PopularityPromotionRecordPresenter;

/**
 * 热度推广记录
 */
public interface PopularityPromotionRecordContract extends IView<PopularityPromotionRecordPresenter> {
    void showError(NetError error);

    /**
     * 账号热度历史记录
     *
     * @param bean
     */
    void handleBuyPopularityHistoryList(PopularityPromotionRecordBean bean);
}
