/*
 * Drives the game list screen with three independent requests. The first loads the category filter
 * options, the second loads server-area options for a chosen game, and the third loads the goods
 * list. None of them share state, so the view decides the order, for example loading filters
 * before the goods. Every failure goes to the same showError, and each success goes to its own
 * handler.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.GameGoodsListBean;
import com.cloud.zuhao.mvp.bean.RentOrHairNumberDataBean;
import com.cloud.zuhao.mvp.bean.ScreenAreaListBean;
import com.cloud.zuhao.mvp.contract.GameListContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class GameListPresenter extends XPresent<GameListContract> {

    //游戏列表分类筛选
    public void getClassifyScreenList() {
        // This request takes no parameters, so the same filter data is requested each time it is
        // called.
        ApiService.getApiService()
                .getRentOrHairNumberGameList()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<RentOrHairNumberDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The failure path is the same for all three requests, so the view must
                        // track which request is pending if it needs to react differently.
                        if (hasV())
                            getV().showError(error);
                    }

                    @Override
                    public void onNext(RentOrHairNumberDataBean bean) {
                        if (hasV())
                            getV().handleClassifyScreenList(bean);
                    }
                });

    }

    //游戏列表区服筛选
    public void getScreenAreaList(Map<String, String> map) {
        // The caller's map selects which areas are returned; the result goes to
        // handleScreenAreaList.
        ApiService.getApiService()
                .getScreenAreaList(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ScreenAreaListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV())
                            getV().showError(error);
                    }

                    @Override
                    public void onNext(ScreenAreaListBean bean) {
                        if (hasV())
                            getV().handleScreenAreaList(bean);
                    }
                });
    }

    //游戏商品列表
    public void getGameGoodsList(Map<String, String> map) {
        // Filters and paging for the goods list come entirely from the map, so a filter change
        // needs a fresh call with the updated map.
        ApiService.getApiService()
                .getGameGoodsList(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<GameGoodsListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV())
                            getV().showError(error);
                    }

                    @Override
                    public void onNext(GameGoodsListBean bean) {
                        if (hasV())
                            getV().handleGameGoodsList(bean);
                    }
                });
    }

}
