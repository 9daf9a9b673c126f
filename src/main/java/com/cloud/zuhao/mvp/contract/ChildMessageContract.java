package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.MessageListBean;
import com.cloud.zuhao.mvp.presenter.ChildMessagePresenter;

//懒人模式—Mvp — Contract
public interface ChildMessageContract extends IView<ChildMessagePresenter> {

    //我的消息处理
    void handleMyMessage(MessageListBean messageListBean);

    //错误信息提示
    void showError(NetError netError);

}
