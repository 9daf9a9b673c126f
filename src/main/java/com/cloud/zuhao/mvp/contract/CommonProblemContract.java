package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.CommonProblemBean;
import com.cloud.zuhao.mvp.presenter.CommonProblemPresenter;

//懒人模式— Mvp— Contract
public interface CommonProblemContract extends IView<CommonProblemPresenter> {
    //常见问题列表
    void handleCommonProblemList(CommonProblemBean commonProblemBean);

    //错误处理
    void showError(NetError netError);


}
