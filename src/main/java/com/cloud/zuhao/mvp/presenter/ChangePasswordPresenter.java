/*
 * Submits a password change. The caller's map of form fields is sent as-is, and the response
 * passes the XApi transformer and then the scheduler. The view then gets handleUpdatePassword on
 * success or showError on failure, but only while it is still attached.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.contract.ChangePasswordContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

/**
 * 修改密码
 */

public class ChangePasswordPresenter extends XPresent<ChangePasswordContract> {

    public void onLineUpdatePassword(Map<String, String> map) {
        ApiService.getApiService().onLineUpdatePassword(map)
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
                    public void onNext(BaseDataBean bean) {
                        // The hasV() check stops a response that arrives after the screen closes
                        // from reaching a detached view.
                        if (hasV()) {
                            getV().handleUpdatePassword(bean);
                        }
                    }
                });
    }
}
