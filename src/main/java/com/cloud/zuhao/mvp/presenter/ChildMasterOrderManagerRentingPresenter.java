/*
 * Serves the currently-renting tab of order management: it loads the list, saves a remark on an
 * account and blocks a tenant, each as its own request with no shared state. The caller's map is
 * forwarded unchanged to ApiService, the reply is checked and brought back for the view by the
 * XApi transformers, and the outcome goes to showError or the matching handle method if the view
 * is still attached.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.MasterOrderManagerRentingBean;
import com.cloud.zuhao.mvp.contract.ChildMasterOrderManagerRentingContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

/**
 * @content 接单管理出租中fragmentp层
 */
public class ChildMasterOrderManagerRentingPresenter extends XPresent<ChildMasterOrderManagerRentingContract> {
    /**
     * Loads the renting list; repeated calls start separate requests, and their replies may reach
     * the view in either order.
     */
    public void getMasterOrderManagerRenting(Map<String, String> map) {

        ApiService.getApiService()
                .getMasterOrderManagerRenting(map)
                .compose(XApi.<MasterOrderManagerRentingBean>getApiTransformer())
                .compose(XApi.<MasterOrderManagerRentingBean>getScheduler())
                .subscribe(new ApiSubscriber<MasterOrderManagerRentingBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(MasterOrderManagerRentingBean masterOrderManagerRentingBean) {
                        if (hasV()){
                            getV().handleMasterOrderManagerRenting(masterOrderManagerRentingBean);
                        }
                    }
                });

    }

    /**
     * Saves an account remark; the view receives only the generic result and must update the row
     * itself.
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
     * Blocks the tenant identified by the map while the rental is running; what blocking does is
     * decided by the server.
     */
    public void blockTenant(Map<String, String> map) {

        ApiService.getApiService()
                .blockTenant(map)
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
                            // Skipped when the view is gone, so a block that succeeded on the
                            // server may never be reported.
                            getV().handleBlockTenant(baseDataBean);
                        }
                    }
                });

    }
}
