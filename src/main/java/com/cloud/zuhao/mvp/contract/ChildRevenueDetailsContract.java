package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.RevenueDetailsBean;
import com.cloud.zuhao.mvp.presenter.ChildRevenueDetailsPresenter;

//懒人模式—Mvp— Contract
public interface ChildRevenueDetailsContract extends IView<ChildRevenueDetailsPresenter> {

    //收益详情列表
    void handleIncomeDetailsList(RevenueDetailsBean revenueDetailsBean);


    //错误信息提示
    void showError(NetError netError);

}
