package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.ExchangeRecordBean;
import com.cloud.zuhao.mvp.presenter.CouponExchangeRecordPresenter;

//懒人模式—Mvp— Contract
public interface CouponExchangeRecordContract extends IView<CouponExchangeRecordPresenter> {

    //优惠券兑换记录
    void handleExchangeRecordList(ExchangeRecordBean exchangeRecordBean);

    //错误处理
    void showError(NetError netError);

}
