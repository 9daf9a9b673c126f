package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.ChooseExperienceGamesBean;
import com.cloud.zuhao.mvp.presenter.ChooseExperienceGamesPresenter;

//懒人模式—Mvp—Contract
public interface ChooseExperienceGamesContract extends IView<ChooseExperienceGamesPresenter> {

    /**
     * 体验券游戏列表
     *
     * @param chooseExperienceGamesBean
     */
    void handleExperienceCouponGameList(ChooseExperienceGamesBean chooseExperienceGamesBean);

    /**
     * 体验券兑换游戏
     *
     * @param baseDataBean
     */
    void handleExperienceCouponExchangeGame(BaseDataBean baseDataBean);


    //错误信息提示
    void showError(NetError netError);

}
