/*
 * Fetches a user's violation records for a ViolationRecordContract view through one ApiService
 * request, reporting the bean or the NetError back to the view.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.ViolationRecordBean;
import com.cloud.zuhao.mvp.contract.ViolationRecordContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class ViolationRecordPresenter extends XPresent<ViolationRecordContract> {
    /**
     * The method name differs from both the ApiService call, getViolationRecordList, and the view
     * handler, handleViolationRecordList, that it uses. It forwards the caller's map unchanged, so
     * paging keys come from the caller. A failure goes to showError.
     */
    public void getViolationRecordBeanList(Map<String, String> data){
        ApiService.getApiService()
                .getViolationRecordList(data)
                .compose(XApi.<ViolationRecordBean>getApiTransformer())
                .compose(XApi.<ViolationRecordBean>getScheduler())
                .subscribe(new ApiSubscriber<ViolationRecordBean>(){
                    @Override
                    protected void onFail(NetError error) {
                        if(hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(ViolationRecordBean violationRecordBeen) {
                        if (hasV()) {
                            getV().handleViolationRecordList(violationRecordBeen);
                        }
                    }
                });
    }

}
