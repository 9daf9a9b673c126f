package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cloud.zuhao.mvp.presenter.AccountAuditPresenter;

//懒人模式—Mvp —Contract
public interface AccountAuditContract extends IView<AccountAuditPresenter> {


    //错误
    void showError(Exception e);


}
