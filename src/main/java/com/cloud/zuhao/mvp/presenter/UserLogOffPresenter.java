/*
 * Sends the account log-off request for a UserLogOffContract view and reports the outcome through
 * handleUserLogOff or showError, without keeping state.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.contract.UserLogOffContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class UserLogOffPresenter extends XPresent<UserLogOffContract> {
    /**
     * Passes the caller's map unchanged as the log-off request. Success gives only a BaseDataBean
     * to handleUserLogOff, and any local clean-up after log-off is left to the view. The hasV()
     * checks drop the reply if the view has already gone.
     */
    public void userLogOff(Map<String, String> data) {
        ApiService.getApiService()
                .userLogOff(data)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>(){
                    @Override
                    protected void onFail(NetError error) {
                        if(hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean baseDataBean) {
                        if (hasV()) {
                            getV().handleUserLogOff(baseDataBean);
                        }
                    }
                });
    }
}
