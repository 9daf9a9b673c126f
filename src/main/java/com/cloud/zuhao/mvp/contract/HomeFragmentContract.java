/*
 * View callbacks for the game-library screen, bound to HomeFragmentPresenter. Its data arrives as
 * one HomeDataBean, and network failures arrive as NetError.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.HomeDataBean;
import com.cloud.zuhao.mvp.presenter.HomeFragmentPresenter;

/**
 * 游戏库
 */
public interface HomeFragmentContract extends IView<HomeFragmentPresenter> {
    void showError(NetError error);

    /**
     * 首页
     *
     * @param bean
     */
    void handleHomeData(HomeDataBean bean);
}
