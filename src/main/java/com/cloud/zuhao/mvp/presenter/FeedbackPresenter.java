/*
 * Sends user feedback to the server and reports the result to the view bound to FeedbackContract.
 * The content of the map is decided entirely by the caller.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.contract.FeedbackContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class FeedbackPresenter extends XPresent<FeedbackContract> {
    /**
     * Each call fires its own request, so two taps send two feedback submissions.
     */
    public void feedback(Map<String, String> map) {
        ApiService.getApiService()
                .feedback(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>(){
                    @Override
                    protected void onFail(NetError error) {
                        // Without the hasV check, a response arriving after the view detached
                        // would call into a missing view.
                        if (hasV())
                            getV().showError(error);
                    }

                    @Override
                    public void onNext(BaseDataBean bean) {
                        if (hasV())
                            getV().handleFeedback(bean);
                    }
                });

    }
}
