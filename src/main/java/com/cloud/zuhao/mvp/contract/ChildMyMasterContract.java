package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cloud.zuhao.mvp.bean.MyIncomeNumberBean;
import com.cloud.zuhao.mvp.bean.MyRedDotBean;
import com.cloud.zuhao.mvp.presenter.ChildMyMasterPresenter;

//懒人模式—Mvp— Contract
public interface ChildMyMasterContract extends IView<ChildMyMasterPresenter> {

    //错误抛出
    void showError(Exception e);


    //我的出租号码数
    void handleMyIncomeNumber(MyIncomeNumberBean myIncomeNumberBeans);


    /**
     *  红点界面逻辑
     */
    void handleMyRedDot(MyRedDotBean myRedDotBeans);


}
