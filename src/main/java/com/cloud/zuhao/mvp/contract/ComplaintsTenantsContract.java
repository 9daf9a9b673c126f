package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.StringDataBean;
import com.cloud.zuhao.mvp.presenter.ComplaintsTenantsPresenter;

//懒人模式—Mvp—Contract
public interface ComplaintsTenantsContract extends IView<ComplaintsTenantsPresenter> {

    //错误显示
    void showError(NetError netError);


    //投诉租客
    void handleComplaintTenant(BaseDataBean handleComplaintTenants);


    //图片上传
    void handleUpdateImages(StringDataBean stringDataBean);


}
