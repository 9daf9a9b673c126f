/*
 * Loads the host's refund-management order list and passes it to the bound view.
 * getRefundManagerList sends the caller's query map through ApiService and the two XApi
 * transformers. A successful response goes to handleRefundManagerList and a failure goes to
 * showError.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.MasterRefundManagerBean;
import com.cloud.zuhao.mvp.contract.ChildMasterRefundManagerContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

/**
 * @package: com.cloud.zuhao.mvp.presenter
 * @description: Master Refund Manager Presenter
 */
public class ChildMasterRefundManagerPresenter extends XPresent<ChildMasterRefundManagerContract> {

    //主播退款管理订单列表
    public void getRefundManagerList(Map<String,String> map){
        // The map is forwarded unchanged, so any filter or paging keys come from the view. Each
        // call starts its own request, and this presenter keeps no state between calls.
        ApiService.getApiService().getMasterRefundManagerList(map)
                .compose(XApi.<MasterRefundManagerBean>getApiTransformer())
                .compose(XApi.<MasterRefundManagerBean>getScheduler())
                .subscribe(new ApiSubscriber<MasterRefundManagerBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The hasV check drops a late response when the view has already detached,
                        // so neither callback touches a screen that is gone.
                        if (hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(MasterRefundManagerBean bean) {
                        if (hasV()){
                            getV().handleRefundManagerList(bean);
                        }
                    }
                });
    }

}
