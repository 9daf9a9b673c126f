/*
 * Loads a list of popularity purchase records for PopularityPromotionRecordContract: the caller's
 * map goes to ApiService's getBuyPopularityHistoryList, the result passes through XApi's API
 * transformer and scheduler, and it reaches handleBuyPopularityHistoryList, or showError on
 * failure.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.PopularityPromotionRecordBean;
import com.cloud.zuhao.mvp.contract.PopularityPromotionRecordContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

/**
 * 描述：人气推广充值记录 PopularityPromotionRecordPresenter
 */
public class PopularityPromotionRecordPresenter extends XPresent<PopularityPromotionRecordContract> {
    /**
     * Holds no paging state, so any page or filter values must come in with the map on each call;
     * both callbacks are skipped when hasV() finds no view.
     */
    public void getBuyPopularityHistoryList(Map<String, String> map) {
        ApiService.getApiService()
                .getBuyPopularityHistoryList(map)
                .compose(XApi.<PopularityPromotionRecordBean>getApiTransformer())
                .compose(XApi.<PopularityPromotionRecordBean>getScheduler())
                .subscribe(new ApiSubscriber<PopularityPromotionRecordBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) getV().showError(error);
                    }

                    @Override
                    public void onNext(PopularityPromotionRecordBean popularityPromotionRecordBean) {
                        if (hasV()) getV().handleBuyPopularityHistoryList(popularityPromotionRecordBean);
                    }
                });
    }
}
