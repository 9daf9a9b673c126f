package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.DiscountOrHighEndGoodsListBean;
import com.cloud.zuhao.mvp.presenter.DiscountOrHighEndGoodsListPresenter;

//懒人模式—Mvp— Contract
public interface DiscountOrHighEndGoodsListContract extends IView<DiscountOrHighEndGoodsListPresenter> {

    //优惠和高端商品处理
    void handleDiscountOrHighEndGoodsList(DiscountOrHighEndGoodsListBean discountOrHighEndGoodsListBean);

    //错误处理
    void showError(NetError netError);

}
