/*
 * Drives ID-card binding for a view through three independent requests: submitting real-name
 * details, checking real-name status and loading personal data. Each uses the same chain, the XApi
 * transformer followed by the scheduler, and reports its result to its own view handler or the
 * error to showError. The methods share no state and need no call order; the view decides which to
 * call and how to combine the results.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.PersonalDataBean;
import com.cloud.zuhao.mvp.bean.RealNameBean;
import com.cloud.zuhao.mvp.contract.BindIDCardContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

/**
 * 证件绑定
 */

public class BindIDCardPresenter extends XPresent<BindIDCardContract> {
    /**
     * The map is sent as the real-name submission, and the plain BaseDataBean result goes to
     * handleRealNameId.
     */
    public void realNameId(Map<String,String> map) {
        ApiService.getApiService().realNameID(map)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean bean) {
                        if (hasV()) {
                            getV().handleRealNameId(bean);
                        }
                    }
                });
    }

    /**
     * The map is passed unchanged to the status query, and the RealNameBean result goes to
     * handleIsRealName.
     */
    public void isRealName(Map<String,String> map) {
        ApiService.getApiService().isRealName(map)
                .compose(XApi.<RealNameBean>getApiTransformer())
                .compose(XApi.<RealNameBean>getScheduler())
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
    /**
     * Takes no arguments; the PersonalDataBean result goes to handlePersonalDataBean.
     */
    public void getPersonalData() {
        ApiService.getApiService().getPersonalData()
                .compose(XApi.<PersonalDataBean>getApiTransformer())
                .compose(XApi.<PersonalDataBean>getScheduler())
                .subscribe(new ApiSubscriber<PersonalDataBean>() {
                    // All three requests report failures to the same showError, so the view cannot
                    // tell from the callback alone which request failed.
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(PersonalDataBean bean) {
                        if (hasV()) {
                            getV().handlePersonalDataBean(bean);
                        }
                    }
                });
    }



}
