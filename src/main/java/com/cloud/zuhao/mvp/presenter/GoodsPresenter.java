/*
 * Handles the goods detail screen with four independent requests. They load the goods info, toggle
 * a favorite through two different endpoints, and check real-name status. Each success goes to its
 * own view handler. Failures from the info and real-name requests go to showError, but failures
 * from the two favorite requests show a short toast instead.
 */
package com.cloud.zuhao.mvp.presenter;

import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.application.MainApplication;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.GetGoodsInfoBean;
import com.cloud.zuhao.mvp.bean.RealNameBean;
import com.cloud.zuhao.mvp.bean.StringDataBean;
import com.cloud.zuhao.mvp.contract.GoodsContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import es.dmoral.toasty.Toasty;

import java.util.Map;

public class GoodsPresenter extends XPresent<GoodsContract> {

    /**
     * This loads the detail data; the map identifies the goods, and the result reaches
     * handleGetGoodsInfo.
     */
    public void getGoodsInfo(Map<String, String> map) {
        ApiService.getApiService()
                .getGoodsInfo(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<GetGoodsInfoBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV())
                            getV().showError(error);
                    }

                    @Override
                    public void onNext(GetGoodsInfoBean bean) {
                        if (hasV())
                            getV().handleGetGoodsInfo(bean);
                    }
                });

    }

    /**
     * Uses the collectionGoods endpoint, which answers with a StringDataBean; the view updates its
     * favorite state in handleCollection.
     */
    public void getCollection(Map<String, String> map) {
        ApiService.getApiService()
                .collectionGoods(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<StringDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The error goes unreported to the view: a short "please check the network
                        // and retry" toast is shown with the application context and no icon. The
                        // toast appears only while the view is still attached.
                        if (hasV()) {
                            Toasty.info(MainApplication.getContext(), "请检查网络后重试", Toast.LENGTH_SHORT, false).show();
                        }
                    }

                    @Override
                    public void onNext(StringDataBean bean) {
                        if (hasV()) {
                            getV().handleCollection(bean);
                        }
                    }
                });
    }

    /**
     * This is a second favorite endpoint with a BaseDataBean response. Its failure toast matches
     * getCollection, so the view gets no error callback here either.
     */
    public void getCollectionXuBei(Map<String, String> map) {
        ApiService.getApiService()
                .collectionGoodsXuBei(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            Toasty.info(MainApplication.getContext(), "请检查网络后重试", Toast.LENGTH_SHORT, false).show();
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean bean) {
                        if (hasV()) {
                            getV().handleCollectionXuBei(bean);
                        }
                    }
                });
    }

    /**
     * Asks whether the user has passed real-name verification; the RealNameBean goes to
     * handleIsRealName, and any failure goes to showError.
     */
    public void isRealName(Map<String, String> map) {
        ApiService.getApiService()
                .isRealName(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<RealNameBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(RealNameBean bean) {
                        if (hasV()) {
                            getV().handleIsRealName(bean);
                        }
                    }
                });
    }
}
