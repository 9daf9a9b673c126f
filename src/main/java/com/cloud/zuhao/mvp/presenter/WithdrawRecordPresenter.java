/*
 * Requests the withdrawal record list with parameters supplied by the caller, and routes the
 * WithdrawRecordBean reply or a NetError to the attached view.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.WithdrawRecordBean;
import com.cloud.zuhao.mvp.contract.WithdrawRecordContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

/**
 * Presenter for the withdraw record screen. Each reply goes to the attached WithdrawRecordContract
 * view.
 */
public class WithdrawRecordPresenter extends XPresent<WithdrawRecordContract> {

    /**
     * Keeps no state: every call sends a new request, and replies from overlapping calls reach
     * handleWithdrawRecordList in whatever order they complete.
     */
    public void getWithdrawalRecordList(Map<String, String> params) {
        ApiService.getApiService().getWithdrawalRecordList(params)
                .compose(XApi.<WithdrawRecordBean>getApiTransformer())
                .compose(XApi.<WithdrawRecordBean>getScheduler())
                .subscribe(new ApiSubscriber<WithdrawRecordBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // hasV() keeps a late reply from reaching getV() when no view is held, and
                        // that reply is then dropped.
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(WithdrawRecordBean bean) {
                        if (hasV()) {
                            getV().handleWithdrawRecordList(bean);
                        }
                    }
                });
    }
}
