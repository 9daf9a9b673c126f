/*
 * Drives the popularity promotion screen: it loads the tip and the account list, lists the
 * purchasable set meals, saves a number remark and places a popularity purchase, each through
 * ApiService. All five requests share one pattern: the service observable passes through XApi's
 * API transformer and scheduler and is subscribed with an ApiSubscriber that sends errors to
 * showError and results to a dedicated handle method on PopularityPromotionContract. No field is
 * kept, so nothing ties the calls to an order. Results are dropped when hasV() reports no view.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.BuyPopularitySetMealListBean;
import com.cloud.zuhao.mvp.bean.GetTopOrPopularityTipBean;
import com.cloud.zuhao.mvp.bean.TopOrPopularityAccountBean;
import com.cloud.zuhao.mvp.contract.PopularityPromotionContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

/**
 * 描述：人气推广 PopularityPromotionPresenter
 */
public class PopularityPromotionPresenter extends XPresent<PopularityPromotionContract> {
    /**
     * Forwards the caller's parameter map untouched; the presenter neither checks nor adds keys,
     * so an empty map reaches the server as is.
     */
    public void getTopOrPopularityTip(Map<String, String> map) {
        ApiService.getApiService()
                .getTopOrPopularityTip(map)
                .compose(XApi.<GetTopOrPopularityTipBean>getApiTransformer())
                .compose(XApi.<GetTopOrPopularityTipBean>getScheduler())
                .subscribe(new ApiSubscriber<GetTopOrPopularityTipBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Every request on this screen reports errors through the same showError,
                        // so the view can only tell which request failed from the NetError itself.
                        if (hasV()) getV().showError(error);
                    }

                    @Override
                    public void onNext(GetTopOrPopularityTipBean getTopOrPopularityTipBean) {
                        if (hasV()) getV().handleTopOrPopularityTip(getTopOrPopularityTipBean);
                    }
                });
    }

    /**
     * Reports only through handleSetNumberRemarks with a BaseDataBean; no refreshed list comes
     * back from this call, so the screen must request one itself if it needs it.
     */
    public void setNumberRemarks(Map<String, String> map) {
        ApiService.getApiService()
                .setNumberRemarks(map)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseDataBean baseDataBean) {
                        if (hasV()) getV().handleSetNumberRemarks(baseDataBean);
                    }
                });
    }

    /**
     * The response goes to handleTopOrPopularityAccountList; any paging or filter values must
     * already be in the map.
     */
    public void getTopOrPopularityAccountList(Map<String, String> map) {
        ApiService.getApiService()
                .getTopOrPopularityAccountList(map)
                .compose(XApi.<TopOrPopularityAccountBean>getApiTransformer())
                .compose(XApi.<TopOrPopularityAccountBean>getScheduler())
                .subscribe(new ApiSubscriber<TopOrPopularityAccountBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) getV().showError(error);
                    }

                    @Override
                    public void onNext(TopOrPopularityAccountBean topOrPopularityAccountBean) {
                        if (hasV()) getV().handleTopOrPopularityAccountList(topOrPopularityAccountBean);
                    }
                });
    }

    /**
     * Needs no parameters; the returned list reaches handlePopularitySetMealList.
     */
    public void getPopularitySetMealList() {
        ApiService.getApiService()
                .getPopularitySetMealList()
                .compose(XApi.<BuyPopularitySetMealListBean>getApiTransformer())
                .compose(XApi.<BuyPopularitySetMealListBean>getScheduler())
                .subscribe(new ApiSubscriber<BuyPopularitySetMealListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) getV().showError(error);
                    }

                    @Override
                    public void onNext(BuyPopularitySetMealListBean buyPopularitySetMealListBean) {
                        if (hasV()) getV().handlePopularitySetMealList(buyPopularitySetMealListBean);
                    }
                });
    }

    /**
     * The purchase request is built entirely from the caller's map; errors from the request or the
     * transformer arrive in showError instead of handleBuyAccountPopularity.
     */
    public void buyAccountPopularity(Map<String, String> map) {
        ApiService.getApiService()
                .buyAccountPopularity(map)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseDataBean baseDataBean) {
                        if (hasV()) getV().handleBuyAccountPopularity(baseDataBean);
                    }
                });
    }

}
