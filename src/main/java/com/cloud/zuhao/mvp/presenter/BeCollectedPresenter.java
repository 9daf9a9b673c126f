/*
 * Loads the be-collected list for a BeCollectedContract view. getMasterBeCollectionList forwards
 * the caller's query map to the API and runs the response through the XApi error transformer and
 * then its scheduler. It then delivers the bean to handleMasterBeCollectionList or the failure to
 * showError, but only while a view is still attached.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BeCollectedBean;
import com.cloud.zuhao.mvp.contract.BeCollectedContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

/**
 * 被收藏列表
 */

public class BeCollectedPresenter extends XPresent<BeCollectedContract> {

    public void getMasterBeCollectionList(Map<String, String> map) {
        ApiService.getApiService().getMasterBeCollectionList(map)
                .compose(XApi.<BeCollectedBean>getApiTransformer())
                .compose(XApi.<BeCollectedBean>getScheduler())
                .subscribe(new ApiSubscriber<BeCollectedBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BeCollectedBean bean) {
                        if (hasV()) {
                            getV().handleMasterBeCollectionList(bean);
                        }
                    }
                });
    }

}
