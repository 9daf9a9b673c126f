package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BeCollectedBean;
import com.cloud.zuhao.mvp.presenter.BeCollectedPresenter;

//懒人模式—Mvp—Contract
public interface BeCollectedContract extends IView<BeCollectedPresenter> {

    //错误
    void showError(NetError netError);

    //号主人被收藏列表
    void handleMasterBeCollectionList(BeCollectedBean beCollectedBean);

}
