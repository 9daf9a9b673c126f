/*
 * Loads the history of top-placement purchases for a TopAccountRecordContract view through one
 * ApiService request, reporting success to a dedicated handler and failure to showError.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.TopAccountRecordBean;
import com.cloud.zuhao.mvp.contract.TopAccountRecordContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class TopAccountRecordPresenter extends XPresent<TopAccountRecordContract> {
    /**
     * Forwards the caller's map, which must hold any paging keys, and hands the
     * TopAccountRecordBean to handleBuyTopHistoryList. No page counter is kept here, so the view
     * tracks which page it asked for.
     */
    public void getBuyTopHistoryList(Map<String, String> data){
        ApiService.getApiService()
                .getBuyTopHistoryList(data)
                .compose(XApi.<TopAccountRecordBean>getApiTransformer())
                .compose(XApi.<TopAccountRecordBean>getScheduler())
                .subscribe(new ApiSubscriber<TopAccountRecordBean>(){
                    @Override
                    protected void onFail(NetError error) {
                        if(hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(TopAccountRecordBean topAccountRecordBean) {
                        if (hasV()) {
                            getV().handleBuyTopHistoryList(topAccountRecordBean);
                        }
                    }
                });
    }
}
