package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.MasterRefundManagerBean;
import com.cloud.zuhao.mvp.presenter.ChildMasterRefundManagerPresenter;

//懒人模式—Mvp- Contract
public interface ChildMasterRefundManagerContract extends IView<ChildMasterRefundManagerPresenter> {

    //处理退款管理数据
    void handleRefundManagerList(MasterRefundManagerBean masterRefundManagerBean);


    //错误信息反馈
    void showError(NetError netError);

}
