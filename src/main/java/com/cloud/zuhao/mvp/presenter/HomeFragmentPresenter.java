/*
 * Loads the home screen data with a single parameterless request and hands it to the view bound to
 * HomeFragmentContract.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.HomeDataBean;
import com.cloud.zuhao.mvp.contract.HomeFragmentContract;
import com.cloud.zuhao.mvp.handler.ApiService;

public class HomeFragmentPresenter extends XPresent<HomeFragmentContract> {

    /**
     * Every call issues a new request; the presenter keeps no copy of the last HomeDataBean.
     */
    public void getHomeData() {
        ApiService.getApiService().getHomeData()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<HomeDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // hasV protects both callbacks from a view that detached while the request
                        // was in flight.
                        if (hasV())
                            getV().showError(error);
                    }

                    @Override
                    public void onNext(HomeDataBean bean) {
                        if (hasV())
                            getV().handleHomeData(bean);
                    }
                });
    }

}
