package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cloud.zuhao.mvp.bean.RentOrHairNumberDataBean;
import com.cloud.zuhao.mvp.presenter.ChildRentOrHairNumberPresenter;

//懒人模式—Mvp—Contract
public interface ChildRentOrHairNumberContract extends IView<ChildRentOrHairNumberPresenter> {

    //获取租号或发号的游戏列表
    void handleGetRentOrHairNumberGameList(RentOrHairNumberDataBean rentOrHairNumberDataBean);

    //异常信息显示
    void showError(Exception e);


}
