package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.presenter.ChangePasswordPresenter;

//懒人模式—Mvp—Contract
public interface ChangePasswordContract extends IView<ChangePasswordPresenter> {

    //修改密码
    void handleUpdatePassword(BaseDataBean baseDataBeans);

    //错误输出
    void showError(NetError netError);


}
