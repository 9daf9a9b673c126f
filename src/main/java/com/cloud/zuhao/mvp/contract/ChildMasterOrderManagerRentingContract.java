package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.MasterOrderManagerRentingBean;
import com.cloud.zuhao.mvp.presenter.ChildMasterOrderManagerRentingPresenter;

//懒人模式—Mvp— Contract
public interface ChildMasterOrderManagerRentingContract extends IView<ChildMasterOrderManagerRentingPresenter> {

    //出租中列表
    void handleMasterOrderManagerRenting(MasterOrderManagerRentingBean masterOrderManagerRentingBean);

    //设置号码备注
    void handleSetNumberRemarks(BaseDataBean baseDataBeans);

    //拉黑租客
    void handleBlockTenant(BaseDataBean baseDataBeans);


    //错误提示
    void showError(NetError netError);


}
