/*
 * Loads the refund list for the order-management refund tab: the query map goes unchanged to the
 * API service, the XApi transformers check the reply and bring it back for the view, and the view
 * gets either handleMasterOrderManagerRefundList or showError.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.MasterOrderManagerRefundBean;
import com.cloud.zuhao.mvp.contract.ChildMasterOrderManagerRefundContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

/**
 * @content 接单管理退款fragmentp层
 */
public class ChildMasterOrderManagerRefundPresenter extends XPresent<ChildMasterOrderManagerRefundContract> {
    public void getMasterOrderManagerRefundList(Map<String, String> map) {

        ApiService.getApiService()
                .getMasterOrderManagerRefund(map)
                .compose(XApi.<MasterOrderManagerRefundBean>getApiTransformer())
                .compose(XApi.<MasterOrderManagerRefundBean>getScheduler())
                .subscribe(new ApiSubscriber<MasterOrderManagerRefundBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(MasterOrderManagerRefundBean masterOrderManagerRefundBean) {
                        // Checked again at delivery time because the view can be detached while
                        // the request is in flight; a late reply is then dropped.
                        if (hasV()){
                            getV().handleMasterOrderManagerRefundList(masterOrderManagerRefundBean);
                        }
                    }
                });

    }
}
