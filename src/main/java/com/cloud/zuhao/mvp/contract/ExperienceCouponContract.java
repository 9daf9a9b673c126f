package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.ExperienceCouponListBean;
import com.cloud.zuhao.mvp.presenter.ExperienceCouponPresenter;

//懒人模式—Mvp—Contract
public interface ExperienceCouponContract extends IView<ExperienceCouponPresenter> {

    //体验券套餐
    void handleExperienceCouponSetMealList(ExperienceCouponListBean experienceCouponListBean);

    //微信支付
    void handleExperienceCouponWxRecharge(BaseDataBean baseDataBeans);

    //支付宝支付
    void handleExperienceCouponAliPayRecharge(BaseDataBean baseDataBeans);

    //扫码支付
    void handleExperienceCouponScanCodePayRecharge(BaseDataBean baseDataBean);


    //错误信息显示
    void showError(NetError netError);

}
