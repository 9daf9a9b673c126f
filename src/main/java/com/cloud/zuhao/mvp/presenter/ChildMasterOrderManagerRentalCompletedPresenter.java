/*
 * Drives the completed-rental tab of order management with three independent server calls: loading
 * the list, saving a remark on an account and blocking a tenant. Each passes the caller's map
 * unchanged to ApiService, applies the XApi check and scheduler transformers, and reports to the
 * contract view only while it is attached. The two write calls return just a BaseDataBean and do
 * not refresh the list.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.MasterOrderManagerRentalCompletedBean;
import com.cloud.zuhao.mvp.contract.ChildMasterOrderManagerRentalCompletedContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

/**
 * @content 接单管理出租完成fragmentp层
 */
public class ChildMasterOrderManagerRentalCompletedPresenter extends XPresent<ChildMasterOrderManagerRentalCompletedContract> {
    /**
     * Fetches the list for the map's query; the whole bean goes to
     * handleMasterOrderManagerRentalCompleted in one callback.
     */
    public void getMasterOrderManagerRentalCompletedList(Map<String, String> map) {

        ApiService.getApiService()
                .getMasterOrderManagerRentalCompleted(map)
                .compose(XApi.<MasterOrderManagerRentalCompletedBean>getApiTransformer())
                .compose(XApi.<MasterOrderManagerRentalCompletedBean>getScheduler())
                .subscribe(new ApiSubscriber<MasterOrderManagerRentalCompletedBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(MasterOrderManagerRentalCompletedBean masterOrderManagerRentalCompletedBean) {
                        if (hasV()){
                            getV().handleMasterOrderManagerRentalCompleted(masterOrderManagerRentalCompletedBean);
                        }
                    }
                });

    }

    /**
     * Same remarks request as in the renting and upper presenters, but its result goes to this
     * tab's own view.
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

    /**
     * Blocks the tenant named in the map; the class keeps no record of blocked tenants, so the
     * view decides what to show after handleBlockTenant.
     */
    public void blockTenant(Map<String, String> map) {

        ApiService.getApiService()
                .blockTenant(map)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // All three requests share showError, so a failure does not say which call
                        // produced it.
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean baseDataBean) {
                        if (hasV()){
                            getV().handleBlockTenant(baseDataBean);
                        }
                    }
                });

    }
}
