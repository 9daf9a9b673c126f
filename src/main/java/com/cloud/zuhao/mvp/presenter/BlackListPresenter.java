/*
 * Loads the blacklist and removes users from it. Both requests pass the caller's map through the
 * XApi transformer and then the scheduler. Listing failures go to the view's showError. A failed
 * removal only shows a short toast asking the user to check the network, so the view gets no
 * failure callback for removal.
 */
package com.cloud.zuhao.mvp.presenter;

import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.application.MainApplication;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.BlackListBean;
import com.cloud.zuhao.mvp.contract.BlackListContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import es.dmoral.toasty.Toasty;

import java.util.Map;

public class BlackListPresenter extends XPresent<BlackListContract> {
    /**
     * The result goes to handleBlackList; a failure is reported through showError while a view is
     * attached.
     */
    public void getBlackList(Map<String,String> map) {
        ApiService.getApiService().getBlackList(map)
                .compose(XApi.<BlackListBean>getApiTransformer())
                .compose(XApi.<BlackListBean>getScheduler())
                .subscribe(new ApiSubscriber<BlackListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BlackListBean bean) {
                        if (hasV()) {
                            getV().handleBlackList(bean);
                        }
                    }
                });
    }

    public void removeBlackUser(Map<String,String> map) {
        ApiService.getApiService().removeBlackUser(map)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            // The toast uses the application context rather than the view, yet it
                            // still appears only while a view is attached. The NetError itself is
                            // discarded.
                            Toasty.info(MainApplication.getContext(),"请检查网络后重试", Toast.LENGTH_SHORT, false).show();
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean bean) {
                        if (hasV()) {
                            // Only a successful response reaches handleRemoveBlackUser.
                            getV().handleRemoveBlackUser(bean);
                        }
                    }
                });
    }


}
