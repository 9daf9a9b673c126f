package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.StringDataBean;
import com.cloud.zuhao.mvp.presenter.ApplyForARefundPresenter;

//懒人模式—Contract
public interface ApplyForARefundContract extends IView<ApplyForARefundPresenter> {

    //错误
    void showError(NetError netError);

    //XuBei申请退款
    void handleTenantsApplyRefundXuBei(BaseDataBean baseDataBeans);

    //租用界面申请退款
    void handleTenantsApplyRefund(BaseDataBean baseDataBeans);

    //租号玩申请退款
    void handleTenantsApplyRefundZuhaowan(BaseDataBean baseDataBeans);


    //图片上传
    void handleUpdateImages(StringDataBean stringDataBean);


}
