/*
 * Fetches the common-problem list and hands the result to the attached view. A parsed
 * CommonProblemBean goes to handleCommonProblemList, and any network or API failure goes to
 * showError. The reply arrives after the call returns, and the view may have been detached by
 * then, so both callbacks check hasV before touching it.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.CommonProblemBean;
import com.cloud.zuhao.mvp.contract.CommonProblemContract;
import com.cloud.zuhao.mvp.handler.ApiService;

public class CommonProblemPresenter extends XPresent<CommonProblemContract> {

    /**
     * Takes no parameters and returns as soon as the request is started; the outcome comes back
     * later through the subscriber below.
     */
    public void getCommonProblemList() {
        ApiService.getApiService().getCommonProblemList()
                .compose(XApi.<CommonProblemBean>getApiTransformer())
                .compose(XApi.<CommonProblemBean>getScheduler())
                .subscribe(new ApiSubscriber<CommonProblemBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // When no view is attached the error is dropped, and nothing retries the
                        // request.
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(CommonProblemBean commonProblemBean) {
                        if (hasV()) {
                            getV().handleCommonProblemList(commonProblemBean);
                        }
                    }
                });
    }
}
