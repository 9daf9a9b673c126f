/*
 * Fetches the host's income detail list for the bound view. getIncomeDetailsList makes one
 * parameterless ApiService call, applies the XApi response transformer and scheduler, and then
 * calls handleIncomeDetailsList on success or showError on failure.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.RevenueDetailsBean;
import com.cloud.zuhao.mvp.contract.ChildRevenueDetailsContract;
import com.cloud.zuhao.mvp.handler.ApiService;

public class ChildRevenueDetailsPresenter extends XPresent<ChildRevenueDetailsContract> {

    //主播收益详情列表
    public void getIncomeDetailsList() {
        // Because no parameters are sent, this request cannot page or filter; the view gets
        // whatever the endpoint returns in one bean.
        ApiService.getApiService().getMasterIncomeDetailsList()
                .compose(XApi.<RevenueDetailsBean>getApiTransformer())
                .compose(XApi.<RevenueDetailsBean>getScheduler())
                .subscribe(new ApiSubscriber<RevenueDetailsBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The hasV guard keeps a request still in flight from reaching a detached
                        // view.
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(RevenueDetailsBean bean) {
                        if (hasV()) {
                            getV().handleIncomeDetailsList(bean);
                        }
                    }
                });
    }
}
