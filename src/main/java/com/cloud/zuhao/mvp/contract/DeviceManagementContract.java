package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.EquipmentListBean;
import com.cloud.zuhao.mvp.presenter.DeviceManagementPresenter;

//懒人模式—Mvp— Contract
public interface DeviceManagementContract extends IView<DeviceManagementPresenter> {

    //已添加设备列表
    void handleEquipmentList(EquipmentListBean equipmentListBean);

    //移除设备
    void handleDeleteEquipment(BaseDataBean baseDataBeans);

    //错误处理
    void showError(NetError netError);


}
