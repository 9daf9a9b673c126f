/*
 * Manages the tenant's favorites list. getCollectionList loads the favorites and
 * cancelCollectionList removes entries. Both send the caller's map through ApiService and the XApi
 * response transformer and scheduler, then report success to a named view handler. On failure both
 * call showError, but the cancel path first shows a short info toast.
 */
package com.cloud.zuhao.mvp.presenter;

import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.application.MainApplication;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.CollectionBean;
import com.cloud.zuhao.mvp.contract.CollectionContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import es.dmoral.toasty.Toasty;

import java.util.Map;

public class CollectionPresenter extends XPresent<CollectionContract> {

    //租客版 收藏列表
    public void getCollectionList(Map<String,String> map) {
        // The query map is passed through as given, so paging is decided by the view.
        ApiService.getApiService().getTenantCollectionList(map)
                .compose(XApi.<CollectionBean>getApiTransformer())
                .compose(XApi.<CollectionBean>getScheduler())
                .subscribe(new ApiSubscriber<CollectionBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(CollectionBean bean) {
                        if (hasV()){
                            getV().handleCollectionList(bean);
                        }
                    }
                });
    }

    //取消收藏
    public void cancelCollectionList(Map<String,String> map) {
        // The map that identifies which favorites to remove comes from the caller. This presenter
        // does not reload the list afterwards.
        ApiService.getApiService().cancelTenantCollectionList(map)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()){
                            // The toast uses the application context, so it does not depend on the
                            // activity. It appears only while the view is attached, and it comes
                            // before showError. A load failure shows no such toast.
                            Toasty.info(MainApplication.getContext(), "请检查网络后重试", Toast.LENGTH_SHORT, false).show();
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean bean) {
                        if (hasV()){
                            getV().handleCancelCollectionList(bean);
                        }
                    }
                });
    }

}
