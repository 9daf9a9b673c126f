package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cloud.zuhao.mvp.bean.CouponListBean;
import com.cloud.zuhao.mvp.bean.MyRedDotBean;
import com.cloud.zuhao.mvp.presenter.ChildMyTenantPresenter;

//懒人模式—Mvp — Contract
public interface ChildMyTenantContract extends IView<ChildMyTenantPresenter> {

    //错误抛出——
    void showError(Exception e);


    //我的可用优惠券
    void handleCouponList(CouponListBean couponListBean);


    /**
     *  红点界面逻辑
     */

    void handleMyRedDot(MyRedDotBean myRedDotBeans);


}
