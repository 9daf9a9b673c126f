package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.MasterOrderManagerRentalCompletedBean;
import com.cloud.zuhao.mvp.presenter.ChildMasterOrderManagerRentalCompletedPresenter;

//懒人模式—Mvp- Contract
public interface ChildMasterOrderManagerRentalCompletedContract
        extends IView<ChildMasterOrderManagerRentalCompletedPresenter> {

    //出租完成列表
    void handleMasterOrderManagerRentalCompleted(MasterOrderManagerRentalCompletedBean masterOrderManagerRentalCompletedBean);

    //设置号码备注
    void handleSetNumberRemarks(BaseDataBean baseDataBeans);

    //拉黑租客
    void handleBlockTenant(BaseDataBean baseDataBeans);


    //错误信息反馈
    void showError(NetError netError);


}
