/*
 * Supplies the tenant-side "my" page with red-dot badge data and the coupon list. Each method
 * issues one ApiService request and wraps it in the XApi response transformer and scheduler. On
 * success it calls its own handler on the view; on failure it calls showError, provided the view
 * is still attached.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.CouponListBean;
import com.cloud.zuhao.mvp.bean.MyRedDotBean;
import com.cloud.zuhao.mvp.contract.ChildMyTenantContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class ChildMyTenantPresenter extends XPresent<ChildMyTenantContract> {

    //获取我的红点信息
    public void getMyRedDot(Map<String,String> map) {
        // The caller's map goes straight to the shared getMyRedDot endpoint. The host presenter
        // uses the same endpoint, so both versions of the page draw badges from the same source.
        ApiService.getApiService().getMyRedDot(map)
                .compose(XApi.<MyRedDotBean>getApiTransformer())
                .compose(XApi.<MyRedDotBean>getScheduler())
                .subscribe(new ApiSubscriber<MyRedDotBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(MyRedDotBean bean) {
                        if (hasV()){
                            getV().handleMyRedDot(bean);
                        }
                    }
                });
    }

    //获取 租客版 优惠券列表
    public void getCouponList() {
        // The coupon list request takes no arguments. Any filtering must therefore happen in the
        // view after handleCouponList receives the bean.
        ApiService.getApiService().getCouponList()
                .compose(XApi.<CouponListBean>getApiTransformer())
                .compose(XApi.<CouponListBean>getScheduler())
                .subscribe(new ApiSubscriber<CouponListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(CouponListBean bean) {
                        if (hasV()){
                            getV().handleCouponList(bean);
                        }
                    }
                });
    }

}
