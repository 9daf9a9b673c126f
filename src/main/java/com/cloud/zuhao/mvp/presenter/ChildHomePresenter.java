/*
 * Fetches the game list for the child home screen and passes it to the view: the request map is
 * sent unchanged, the XApi transformers check the reply and bring it back for delivery, and each
 * outcome reaches the view only while it is still attached.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.ChildHomeFragmentGameListBean;
import com.cloud.zuhao.mvp.contract.ChildHomeContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

/**
 * @content 子首页p层
 */
public class ChildHomePresenter extends XPresent<ChildHomeContract> {
    public void getGameList(Map<String, String> map) {

        ApiService.getApiService()
                .getChildHomeGameList(map)
                .compose(XApi.<ChildHomeFragmentGameListBean>getApiTransformer())
                .compose(XApi.<ChildHomeFragmentGameListBean>getScheduler())
                .subscribe(new ApiSubscriber<ChildHomeFragmentGameListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(ChildHomeFragmentGameListBean childHomeFragmentGameListBean) {
                        // Both callbacks repeat the same guard, so a reply that lands after the
                        // view is gone is silently dropped.
                        if (hasV()){
                            getV().handleGameList(childHomeFragmentGameListBean);
                        }
                    }
                });

    }
}
