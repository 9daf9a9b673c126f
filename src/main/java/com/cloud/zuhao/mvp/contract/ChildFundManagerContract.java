package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.FundManagerBean;
import com.cloud.zuhao.mvp.presenter.ChildFundManagerPresenter;

//懒人模式—Mvp — Contract
public interface ChildFundManagerContract extends IView<ChildFundManagerPresenter> {

    //资金管理数据
    void handleGetFundManagement(FundManagerBean fundManagerBean);


    //错误信息输出
    void showError(NetError netError);


}
