/*
 * Fetches the user's historical coupon list and hands it to the view bound to
 * HistoryCouponContract. The request parameters come entirely from the caller's map, and results
 * and errors return through view callbacks.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.HistoryUserCouponListBean;
import com.cloud.zuhao.mvp.contract.HistoryCouponContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class HistoryCouponPresenter extends XPresent<HistoryCouponContract> {

    //我的历史优惠券列表
    public void getHistoryUserCoupon(Map<String, String> map) {
        // The scheduler step returns delivery to the main thread, so the view handlers can update
        // the UI directly.
        ApiService.getApiService()
                .getHistoryUserCoupon(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<HistoryUserCouponListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // If the view is gone when the response arrives, both error and data are
                        // discarded without notice.
                        if (hasV())
                            getV().showError(error);
                    }

                    @Override
                    public void onNext(HistoryUserCouponListBean bean) {
                        if (hasV())
                            getV().handleHistoryUserCoupon(bean);
                    }
                });
    }

}
