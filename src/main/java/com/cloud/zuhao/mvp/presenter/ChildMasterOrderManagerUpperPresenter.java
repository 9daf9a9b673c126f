/*
 * Backs the upper tab of order management with three server calls: loading the list, saving an
 * account remark and taking an account up or down on a device. Each method forwards the caller's
 * map unchanged to ApiService, lets the XApi transformers check the reply and bring it back for
 * the view, and then calls showError or its handle method on the view, but only while hasV()
 * reports the view attached.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.MasterOrderManagerUpperBean;
import com.cloud.zuhao.mvp.contract.ChildMasterOrderManagerUpperContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

/**
 * @content 接单管理上号fragmentp层
 */
public class ChildMasterOrderManagerUpperPresenter extends XPresent<ChildMasterOrderManagerUpperContract> {
    /**
     * Loads the list described by the map; the bean reaches handleMasterOrderManagerUpperList
     * whole, with no filtering here.
     */
    public void getMasterOrderManagerUpperList(Map<String, String> map) {

        ApiService.getApiService()
                .getMasterOrderManagerUpper(map)
                .compose(XApi.<MasterOrderManagerUpperBean>getApiTransformer())
                .compose(XApi.<MasterOrderManagerUpperBean>getScheduler())
                .subscribe(new ApiSubscriber<MasterOrderManagerUpperBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(MasterOrderManagerUpperBean masterOrderManagerUpperBean) {
                        if (hasV()){
                            getV().handleMasterOrderManagerUpperList(masterOrderManagerUpperBean);
                        }
                    }
                });

    }

    /**
     * Remark saving; the result comes back only as a BaseDataBean, so the list is not reloaded by
     * this class.
     */
    public void setNumberRemarks(Map<String, String> map) {

        ApiService.getApiService()
                .setNumberRemarks(map)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean baseDataBean) {
                        if (hasV()){
                            getV().handleSetNumberRemarks(baseDataBean);
                        }
                    }
                });

    }

    //设备上号、下号
    public void updateUpperOrLower(Map<String, String> map) {

        // Same up or down request as on the lower tab, but this presenter has no preheat check to
        // call before it.
        ApiService.getApiService()
                .updateUpperOrLower(map)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean baseDataBean) {
                        // After a success the account's state has changed on the server;
                        // refreshing the list is left to handleUpperOrLower.
                        if (hasV()){
                            getV().handleUpperOrLower(baseDataBean);
                        }
                    }
                });

    }
}
