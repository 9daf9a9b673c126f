package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cloud.zuhao.mvp.presenter.AboutUsPresenter;

//懒人模式—Mvp—Contract
public interface AboutUsContract extends IView<AboutUsPresenter> {


    //错误
    void showError(Exception e);


}
