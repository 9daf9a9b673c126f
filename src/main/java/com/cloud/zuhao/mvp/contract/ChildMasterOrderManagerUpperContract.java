package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.MasterOrderManagerUpperBean;
import com.cloud.zuhao.mvp.presenter.ChildMasterOrderManagerUpperPresenter;

//懒人模式—Mvp -Contract
public interface ChildMasterOrderManagerUpperContract extends IView<ChildMasterOrderManagerUpperPresenter> {
    //上架列表
    void handleMasterOrderManagerUpperList(MasterOrderManagerUpperBean masterOrderManagerUpperBean);


    //设置号码备注
    void handleSetNumberRemarks(BaseDataBean baseDataBeans);


    //上下架
    void handleUpperOrLower(BaseDataBean baseDataBeans);


    //错误回馈
    void showError(NetError netError);


}
