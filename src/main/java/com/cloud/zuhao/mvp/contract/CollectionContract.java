package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.CollectionBean;
import com.cloud.zuhao.mvp.presenter.CollectionPresenter;

//懒人模式—Mvp—Contract
public interface CollectionContract extends IView<CollectionPresenter> {

    //我的收藏列表
    void handleCollectionList(CollectionBean collectionBean);

    //取消收藏
    void handleCancelCollectionList(BaseDataBean baseDataBeans);

    //错误信息提示
    void showError(NetError netError);


}
