/*
 * Loads the user's currently usable experience coupons and delivers them to the view bound to
 * HaveExperienceCouponContract. The caller's map goes out as request parameters, and the result or
 * error returns only through view callbacks.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.HaveExperienceCouponDataBean;
import com.cloud.zuhao.mvp.contract.HaveExperienceCouponContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class HaveExperienceCouponPresenter extends XPresent<HaveExperienceCouponContract> {

    //我的可用体验券列表
    public void getMyHaveExperienceCouponList(Map<String, String> map) {
        // Paging, if used, is carried in the map, so each page needs its own call.
        ApiService.getApiService()
                .getMyHaveExperienceCouponList(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<HaveExperienceCouponDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Both callbacks check hasV so that a response arriving after the view
                        // detached is ignored rather than sent to a missing view.
                        if (hasV())
                            getV().showError(error);
                    }

                    @Override
                    public void onNext(HaveExperienceCouponDataBean bean) {
                        if (hasV())
                            getV().handleMyHaveExperienceCouponList(bean);
                    }
                });
    }

}
