package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.MasterOrderManagerRefundBean;
import com.cloud.zuhao.mvp.presenter.ChildMasterOrderManagerRefundPresenter;

//懒人模式—M— Contract
public interface ChildMasterOrderManagerRefundContract extends IView<ChildMasterOrderManagerRefundPresenter> {
    //退款中列表
    void handleMasterOrderManagerRefundList(MasterOrderManagerRefundBean masterOrderManagerRefundBean);


    //错误提示
    void showError(NetError netError);


}
