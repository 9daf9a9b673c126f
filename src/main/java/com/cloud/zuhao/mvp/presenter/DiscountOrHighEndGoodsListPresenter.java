/*
 * Requests the goods list for the caller's params. The DiscountOrHighEndGoodsListBean reply goes
 * to handleDiscountOrHighEndGoodsList and a failure goes to showError. One endpoint and one
 * handler serve both kinds of list, so which kind comes back depends only on the keys the caller
 * puts into params.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.DiscountOrHighEndGoodsListBean;
import com.cloud.zuhao.mvp.contract.DiscountOrHighEndGoodsListContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

/**
 * 优惠商品或高端商品列表
 */
public class DiscountOrHighEndGoodsListPresenter extends XPresent<DiscountOrHighEndGoodsListContract> {

    /**
     * params go to the API unchanged by this method. Nothing is delivered if the view has been
     * detached by the time the reply arrives.
     */
    public void getDiscountOrHighEndGoodsList(Map<String, String> params) {
        ApiService.getApiService().getDiscountOrHighEndGoodsList(params)
                .compose(XApi.<DiscountOrHighEndGoodsListBean>getApiTransformer())
                .compose(XApi.<DiscountOrHighEndGoodsListBean>getScheduler())
                .subscribe(new ApiSubscriber<DiscountOrHighEndGoodsListBean>() {
                    // Failures are not retried; the view receives the NetError as produced by the
                    // library.
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(DiscountOrHighEndGoodsListBean discountOrHighEndGoodsListBean) {
                        if (hasV()) {
                            getV().handleDiscountOrHighEndGoodsList(discountOrHighEndGoodsListBean);
                        }
                    }
                });
    }
}
