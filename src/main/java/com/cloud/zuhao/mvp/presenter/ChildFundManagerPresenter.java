/*
 * Loads the fund management data for one view: the caller's query map goes unchanged to the API
 * service, the two XApi transformers check the reply and bring it back for the view, and the
 * result or the error is handed to the attached ChildFundManagerContract view.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.FundManagerBean;
import com.cloud.zuhao.mvp.contract.ChildFundManagerContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class ChildFundManagerPresenter extends XPresent<ChildFundManagerContract> {
    public void getFundManagerList(Map<String, String> map) {

        ApiService.getApiService()
                .getFundManagement(map)
                .compose(XApi.<FundManagerBean>getApiTransformer())
                .compose(XApi.<FundManagerBean>getScheduler())
                .subscribe(new ApiSubscriber<FundManagerBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The view may already be detached when the reply arrives; without this
                        // check getV() could be null.
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(FundManagerBean fundManagerBean) {
                        if (hasV()){
                            getV().handleGetFundManagement(fundManagerBean);
                        }
                    }
                });

    }
}
