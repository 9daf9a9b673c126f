/*
 * Handles two settings actions for a SettingsContract view: logging out and checking for a version
 * update. Each passes through the API service, then the API transformer, then the scheduler
 * transformer, and ends in its own view handler or in the shared showError. The presenter keeps no
 * state, so calling one action does not affect the other.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.VersionUpdateBean;
import com.cloud.zuhao.mvp.contract.SettingsContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class SettingsPresenter extends XPresent<SettingsContract> {
    /**
     * 退出登录
     */
    public void userLogOut(Map<String,String> params) {
        // Only the server request is made here, with the caller's map. Clearing local login data
        // or leaving the screen is left to handleLogOut.
        ApiService.getApiService().userLogOut(params)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                               @Override
                               protected void onFail(NetError error) {
                                   if(hasV()) {
                                       // If logout fails, the view gets just the NetError. Whether
                                       // the user stays signed in locally is decided by the view.
                                       getV().showError(error);
                                   }
                               }
                               @Override
                               public void onNext(BaseDataBean bean) {
                                   if(hasV()) {
                                       getV().handleLogOut(bean);
                                   }
                               }
                           }
                );
    }

    /**
     * 检测更新
     */
    public void versionUpdate() {
        // Sends no parameters of its own. Whatever the server needs to compare versions must come
        // from the API service setup.
        ApiService.getApiService().getVersionUpdate()
                .compose(XApi.<VersionUpdateBean>getApiTransformer())
                .compose(XApi.<VersionUpdateBean>getScheduler())
                .subscribe(new ApiSubscriber<VersionUpdateBean>() {
                               @Override
                               protected void onFail(NetError error) {
                                   if(hasV()) {
                                       // A failed update check reaches the view through the same
                                       // showError as a failed logout.
                                       getV().showError(error);
                                   }
                               }
                               @Override
                               public void onNext(VersionUpdateBean bean) {
                                   if(hasV()) {
                                       getV().handleVersionUpdate(bean);
                                   }
                               }
                           }
                );
    }


}
