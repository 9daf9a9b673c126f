/*
 * Fetches the user's message list and delivers it to the bound view. getMyMessage passes the
 * caller's map to ApiService and applies the XApi response transformer and scheduler. Success ends
 * in handleMyMessage and failure ends in showError.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.MessageListBean;
import com.cloud.zuhao.mvp.contract.ChildMessageContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class ChildMessagePresenter extends XPresent<ChildMessageContract> {

    //获取我的消息
    public void getMyMessage(Map<String,String> map){
        // The query map is passed through as given, so the caller decides which page or filter is
        // requested.
        ApiService.getApiService().getMyMessage(map)
                .compose(XApi.<MessageListBean>getApiTransformer())
                .compose(XApi.<MessageListBean>getScheduler())
                .subscribe(new ApiSubscriber<MessageListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failure is reported only while the view is attached.
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(MessageListBean bean) {
                        if (hasV()) {
                            getV().handleMyMessage(bean);
                        }
                    }
                });
    }

}
