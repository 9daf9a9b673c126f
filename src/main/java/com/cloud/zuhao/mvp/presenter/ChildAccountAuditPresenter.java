/*
 * Backs a review screen with two requests: fetching the list awaiting review and deleting an
 * entry. Both send the caller's map unchanged through the shared API client and apply the XApi
 * transformer followed by the scheduler. Results go to the matching view handlers and errors go to
 * showError. The calls share no state, so a view that deletes an entry and wants the updated list
 * must request it again.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.AccountAuditBean;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.contract.ChildAccountAuditContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class ChildAccountAuditPresenter extends XPresent<ChildAccountAuditContract> {

    /**
     * Any filters the caller puts in the map are sent unchanged, and the AccountAuditBean result
     * goes to handleMasterToExamineList.
     */
    public void getMasterToExamineList(Map<String, String> map) {
        ApiService.getApiService().getMasterToExamineList(map)
                .compose(XApi.<AccountAuditBean>getApiTransformer())
                .compose(XApi.<AccountAuditBean>getScheduler())
                .subscribe(new ApiSubscriber<AccountAuditBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(AccountAuditBean bean) {
                        if (hasV()) {
                            getV().handleMasterToExamineList(bean);
                        }
                    }
                });
    }

    /**
     * Deletion reports through handleDeleteNumber with the plain BaseDataBean, and this presenter
     * does not reload the list afterwards.
     */
    public void deleteNumber(Map<String, String> map) {
        ApiService.getApiService().deleteNumber(map)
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
                            getV().handleDeleteNumber(bean);
                        }
                    }
                });
    }

}
