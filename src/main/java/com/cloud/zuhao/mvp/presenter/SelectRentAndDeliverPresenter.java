/*
 * Serves a SelectRentAndDeliverContract view with two independent requests. One fetches the
 * default activity list with no parameters, and the other confirms activity participation with a
 * caller-built map. Both use the API transformer followed by the scheduler transformer and report
 * failures through the shared showError. Nothing here links the two, so a view that confirms
 * activities chosen from the default list must order the calls itself.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.DefaultActivityListBean;
import com.cloud.zuhao.mvp.contract.SelectRentAndDeliverContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class SelectRentAndDeliverPresenter extends XPresent<SelectRentAndDeliverContract> {


//    租赁快递参与活动
    public void confirmActivityList(Map<String,String> params) {
        // The map passes through unchanged, and only a BaseDataBean comes back. The view learns
        // just whether the confirmation succeeded, through handleConfirmActivityList.
        ApiService.getApiService().confirmActivityList(params)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(hasV()) {
                            // The same showError serves both requests, so the view cannot tell
                            // which one failed from the call alone.
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean bean) {
                        if(hasV()) {
                            getV().handleConfirmActivityList(bean);
                        }
                    }
                });
    }



    /**
     * Takes no parameters, so every call asks the API service for the same default list.
     */
    public void getDefaultActivityList() {
        ApiService.getApiService().getDefaultActivityList()
                .compose(XApi.<DefaultActivityListBean>getApiTransformer())
                .compose(XApi.<DefaultActivityListBean>getScheduler())
                .subscribe(new ApiSubscriber<DefaultActivityListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Delivery is skipped when no view is attached, because the reply may
                        // outlive the screen.
                        if(hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(DefaultActivityListBean bean) {
                        if(hasV()) {
                            getV().handleDefaultActivityList(bean);
                        }
                    }
                });
    }
}
