package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cloud.zuhao.mvp.bean.ChildHomeFragmentGameListBean;
import com.cloud.zuhao.mvp.presenter.ChildHomePresenter;

//懒人模式—Mvp — Contract
public interface ChildHomeContract extends IView<ChildHomePresenter> {
    /**
     * 游戏列表请求成功
     */
    void handleGameList(ChildHomeFragmentGameListBean childHomeFragmentGameListBeans);


    /**
     * 异常信息显示
     */

    void showError(Exception e);


}
