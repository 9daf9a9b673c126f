/*
 * Backs the screen for buying top placement for accounts. Its methods cover the tip text, account
 * list, meal list, remark edits, the purchase itself and a waiting-status check. Each one builds
 * one ApiService request, runs it through XApi's transformer and scheduler, and reports to the
 * view through a handler matched to that request. Every failure goes to the one showError. The
 * presenter keeps no state, so any order such as loading the meal list before buying is set by the
 * view. Callbacks are dropped once hasV() is false.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.BuyTopSetMealListBean;
import com.cloud.zuhao.mvp.bean.GetIsWaitingBean;
import com.cloud.zuhao.mvp.bean.GetTopOrPopularityTipBean;
import com.cloud.zuhao.mvp.bean.TopOrPopularityAccountBean;
import com.cloud.zuhao.mvp.contract.TopAccountContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class TopAccountPresenter extends XPresent<TopAccountContract> {
    /**
     * Sends the caller's map and returns a GetTopOrPopularityTipBean through
     * handleTopOrPopularityTip. The same call serves both top and popularity tips, so which one
     * comes back depends on what the map carries.
     */
    public void getTopOrPopularityTip(Map<String, String> data) {
        ApiService.getApiService()
                .getTopOrPopularityTip(data)
                .compose(XApi.<GetTopOrPopularityTipBean>getApiTransformer())
                .compose(XApi.<GetTopOrPopularityTipBean>getScheduler())
                .subscribe(new ApiSubscriber<GetTopOrPopularityTipBean>(){
                    // Failures from all six requests reach this same showError, so the view cannot
                    // tell from the callback alone which request failed.
                    @Override
                    protected void onFail(NetError error) {
                        if(hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(GetTopOrPopularityTipBean getTopOrPopularityTipBean) {
                        if (hasV()) {
                            getV().handleTopOrPopularityTip(getTopOrPopularityTipBean);
                        }
                    }
                });
    }

    /**
     * Submits a remark change described by the caller's map. The reply is only a BaseDataBean
     * passed to handleSetNumberRemarks, so the view must refresh the account list itself to show
     * the new remark.
     */
    public void setNumberRemarks(Map<String, String> data) {
        ApiService.getApiService()
                .setNumberRemarks(data)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>(){
                    @Override
                    protected void onFail(NetError error) {
                        if(hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean baseDataBean) {
                        if (hasV()) {
                            getV().handleSetNumberRemarks(baseDataBean);
                        }
                    }
                });
    }

    /**
     * Fetches the account list for top or popularity placement using the caller's map, and the
     * bean goes whole to handleTopOrPopularityAccountList without any paging state kept here.
     */
    public void getTopOrPopularityAccountList(Map<String, String> data) {
        ApiService.getApiService()
                .getTopOrPopularityAccountList(data)
                .compose(XApi.<TopOrPopularityAccountBean>getApiTransformer())
                .compose(XApi.<TopOrPopularityAccountBean>getScheduler())
                .subscribe(new ApiSubscriber<TopOrPopularityAccountBean>(){
                    @Override
                    protected void onFail(NetError error) {
                        if(hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(TopOrPopularityAccountBean topOrPopularityAccountBean) {
                        if (hasV()) {
                            getV().handleTopOrPopularityAccountList(topOrPopularityAccountBean);
                        }
                    }
                });
    }

    /**
     * The only parameterless request in this presenter. It loads the purchasable top packages and
     * hands them to handleTopSetMealList.
     */
    public void getTopSetMealList() {
        ApiService.getApiService()
                .getTopSetMealList()
                .compose(XApi.<BuyTopSetMealListBean>getApiTransformer())
                .compose(XApi.<BuyTopSetMealListBean>getScheduler())
                .subscribe(new ApiSubscriber<BuyTopSetMealListBean>(){
                    @Override
                    protected void onFail(NetError error) {
                        if(hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BuyTopSetMealListBean buyTopSetMealListBean) {
                        if (hasV()) {
                            getV().handleTopSetMealList(buyTopSetMealListBean);
                        }
                    }
                });
    }
    /**
     * Places the top purchase described by the caller's map. Nothing here checks the chosen
     * package or waits for isWaiting, so each call sends a request, and the result arrives as a
     * BaseDataBean through handleBuyAccountTop.
     */
    public void buyAccountTop(Map<String, String> data) {
        ApiService.getApiService()
                .buyAccountTop(data)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>(){
                    @Override
                    protected void onFail(NetError error) {
                        if(hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean baseDataBean) {
                        if (hasV()) {
                            getV().handleBuyAccountTop(baseDataBean);
                        }
                    }
                });
    }
    /**
     * Asks with the caller's map whether an account is waiting and passes the GetIsWaitingBean to
     * handleIsWaiting. The presenter does not link this result to buyAccountTop.
     */
    public void isWaiting(Map<String, String> data) {
        ApiService.getApiService()
                .isWaiting(data)
                .compose(XApi.<GetIsWaitingBean>getApiTransformer())
                .compose(XApi.<GetIsWaitingBean>getScheduler())
                .subscribe(new ApiSubscriber<GetIsWaitingBean>(){
                    @Override
                    protected void onFail(NetError error) {
                        if(hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(GetIsWaitingBean getIsWaitingBean) {
                        if (hasV()) {
                            getV().handleIsWaiting(getIsWaitingBean);
                        }
                    }
                });
    }
}
