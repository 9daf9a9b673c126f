package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.TenantRefundManagerBean;
import com.cloud.zuhao.mvp.presenter.ChildTenantRefundManagerPresenter;

//懒人模式—Mvp—Contract
public interface ChildTenantRefundManagerContract extends IView<ChildTenantRefundManagerPresenter> {

    //退款管理列表
    void handleRefundManagerList(TenantRefundManagerBean tenantRefundManagerBean);

    //服务器错误信息回复
    void showError(NetError netError);

    //租客取消退款
    void handleTenantCancelRefund(BaseDataBean baseDataBeans);

    //XuBei取消退款
    void handleTenantCancelRefundXuBei(BaseDataBean baseDataBeans);

    //租号玩取消退款
    void handleTenantCancelRefundZuhaowan(BaseDataBean baseDataBeans);


}
