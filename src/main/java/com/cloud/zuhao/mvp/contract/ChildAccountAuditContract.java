package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.AccountAuditBean;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.presenter.ChildAccountAuditPresenter;

//懒人模式—Mvp—Contract
public interface ChildAccountAuditContract extends IView<ChildAccountAuditPresenter> {

    //错误信息提示
    void showError(NetError netError);

    //删除号码
    void handleDeleteNumber(BaseDataBean baseDataBeans);

    //号账号审核列表
    void handleMasterToExamineList(AccountAuditBean accountAuditBean);



}
