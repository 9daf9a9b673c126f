/*
 * View callbacks for the game list, bound to GameListPresenter. Category filters arrive as
 * RentOrHairNumberDataBean, server-area filters as ScreenAreaListBean, and goods as
 * GameGoodsListBean. Each arrives in its own callback, so the filter panels and the goods list can
 * be filled separately.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.GameGoodsListBean;
import com.cloud.zuhao.mvp.bean.RentOrHairNumberDataBean;
import com.cloud.zuhao.mvp.bean.ScreenAreaListBean;
import com.cloud.zuhao.mvp.presenter.GameListPresenter;

/**
 * 游戏列表
 */
public interface GameListContract extends IView<GameListPresenter> {
    void showError(NetError error);

    /**
     * 分类筛选列表
     *
     * @param bean
     */
    void handleClassifyScreenList(RentOrHairNumberDataBean bean);

    /**
     * 区服筛选列表
     *
     * @param bean
     */
    void handleScreenAreaList(ScreenAreaListBean bean);

    /**
     * 游戏商品列表  (首页游戏列表页 搜索页）
     *
     * @param bean
     */
    void handleGameGoodsList(GameGoodsListBean bean);
}
