/*
 * Supports choosing a game to redeem with an experience coupon. getExperienceCouponGameList loads
 * the games that can be chosen, and experienceCouponExchangeGame submits the chosen exchange. Both
 * run through ApiService and the XApi response transformer and scheduler, then report to their own
 * view handler or to showError. The exchange call does not reload the game list.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.ChooseExperienceGamesBean;
import com.cloud.zuhao.mvp.contract.ChooseExperienceGamesContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

/**
 * @package: com.cloud.zuhao.mvp.presenter
 * @description: 选择体验券游戏
 */
public class ChooseExperienceGamesPresenter extends XPresent<ChooseExperienceGamesContract> {

    //选择体验券游戏页面数据接口
    public void getExperienceCouponGameList(){
        // Each call fetches the full selectable list, with no parameters and no caching here.
        ApiService.getApiService().getExperienceCouponGameList()
                .compose(XApi.<ChooseExperienceGamesBean>getApiTransformer())
                .compose(XApi.<ChooseExperienceGamesBean>getScheduler())
                .subscribe(new ApiSubscriber<ChooseExperienceGamesBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(ChooseExperienceGamesBean bean) {
                        if (hasV()){
                            getV().handleExperienceCouponGameList(bean);
                        }
                    }
                });
    }

    //体验券兑换游戏接口
    public void experienceCouponExchangeGame(Map<String,String> map){
        // The caller's map, which should identify the coupon and game, is forwarded unchanged. The
        // request's outcome reaches the view only through the BaseDataBean passed to
        // handleExperienceCouponExchangeGame.
        ApiService.getApiService().experienceCouponExchangeGame(map)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean bean) {
                        // Any follow-up after a successful exchange, such as leaving the page or
                        // refreshing, happens in the view's handler.
                        if (hasV()){
                            getV().handleExperienceCouponExchangeGame(bean);
                        }
                    }
                });
    }
}
