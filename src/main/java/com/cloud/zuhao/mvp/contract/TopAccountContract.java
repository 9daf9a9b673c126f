/*
 * Defines the callbacks a top-account view implements for TopAccountPresenter. It receives the
 * remark-setting result, the top or popularity tip, waiting status and the top-purchase result. It
 * also gets the set-meal list and the list of top or popularity accounts.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.BuyTopSetMealListBean;
import com.cloud.zuhao.mvp.bean.GetIsWaitingBean;
import com.cloud.zuhao.mvp.bean.GetTopOrPopularityTipBean;
import com.cloud.zuhao.mvp.bean.TopOrPopularityAccountBean;
import com.cloud.zuhao.mvp.presenter.TopAccountPresenter;

public interface TopAccountContract extends IView<TopAccountPresenter> {
    /**
     * The remark and purchase results both arrive as a bare BaseDataBean, so implementations tell
     * them apart only by which method is called.
     */
    void handleSetNumberRemarks(BaseDataBean dataBean);

    void handleTopOrPopularityTip(GetTopOrPopularityTipBean dataBean);

    void handleIsWaiting(GetIsWaitingBean dataBean);

    void handleBuyAccountTop(BaseDataBean dataBean);

    void handleTopSetMealList(BuyTopSetMealListBean dataBean);

    void handleTopOrPopularityAccountList(TopOrPopularityAccountBean dataBean);

    /**
     * One NetError callback serves all six requests, so the failing call cannot be told from the
     * argument alone.
     */
    void showError(NetError netError);
}
