package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.TenantOrderManagerBean;
import com.cloud.zuhao.mvp.presenter.ChildTenantOrderManagerPresenter;

//懒人模式—Mvp— Contract
public interface ChildTenantOrderManagerContract extends IView<ChildTenantOrderManagerPresenter> {
    //租客订单管理列表
    void handleTenantOrderManagerList(TenantOrderManagerBean tenantOrderManagerBean);


    //租客取消退款
    void handleTenantCancelRefund(BaseDataBean baseDataBeans);

    //XuBei取消退款
    void handleTenantCancelRefundXuBei(BaseDataBean baseDataBeans);

    //租号玩取消退款
    void handleTenantCancelRefundZuhaowan(BaseDataBean baseDataBeans);


    //错误界面处理
    void showError(NetError netError);


}
