package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.BlackListBean;
import com.cloud.zuhao.mvp.presenter.BlackListPresenter;

//懒人模式—Mvp—Contract
public interface BlackListContract extends IView<BlackListPresenter> {

    //我的拉黑列表
    void handleBlackList(BlackListBean blackListBean);

    //移除拉黑
    void handleRemoveBlackUser(BaseDataBean baseDataBean);

    //错误
    void showError(NetError netError);


}
