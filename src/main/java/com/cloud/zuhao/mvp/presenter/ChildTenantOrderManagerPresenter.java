/*
 * Drives the tenant order-management screen. It loads the order list and can cancel three kinds of
 * order: a refund, a continued-companion order and a rental-play order. Each method is a single
 * request through ApiService, the XApi response transformer and the scheduler, ending in its own
 * view handler or in showError. The three cancel methods share the BaseDataBean result type. None
 * of them reloads the list, so refreshing after a cancel is up to the view.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.TenantOrderManagerBean;
import com.cloud.zuhao.mvp.contract.ChildTenantOrderManagerContract;
import com.cloud.zuhao.mvp.handler.ApiService;
import com.cloud.zuhao.mvp.post.CancelRefundZuhaowanBean;

import java.util.Map;

/**
 * @package: com.cloud.zuhao.mvp.presenter
 * @description: Tenant Order Manager Presenter
 */
public class ChildTenantOrderManagerPresenter extends XPresent<ChildTenantOrderManagerContract> {

    //租客版 获取订单管理所有列表
    public void getTenantOrderManagerList(Map<String,String> map){
        // The query map is passed unchanged to the list endpoint, so status tabs or paging are
        // chosen by the caller.
        ApiService.getApiService().getTenantOrderManagerList(map)
                .compose(XApi.<TenantOrderManagerBean>getApiTransformer())
                .compose(XApi.<TenantOrderManagerBean>getScheduler())
                .subscribe(new ApiSubscriber<TenantOrderManagerBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Every request in this class reports failure through the same showError,
                        // so the view does not learn which operation failed.
                        if (hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(TenantOrderManagerBean bean) {
                        if (hasV()){
                            getV().handleTenantOrderManagerList(bean);
                        }
                    }
                });
    }

    //取消退款订单
    public void tenantCancelRefund(Map<String,String> map){
        // The map goes to the same tenantCancelRefund endpoint used by the refund-manager
        // presenter. Identifying the order is the caller's job.
        ApiService.getApiService().tenantCancelRefund(map)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean bean) {
                        if (hasV()){
                            getV().handleTenantCancelRefund(bean);
                        }
                    }
                });
    }

    //取消续陪订单
    public void tenantCancelRefundXuBei(Map<String,String> map){
        // This uses the same map-based request shape as tenantCancelRefund, but a different
        // endpoint and a separate handler, so the view can react to each cancel type on its own.
        ApiService.getApiService().tenantCancelRefundXuBei(map)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean bean) {
                        if (hasV()){
                            getV().handleTenantCancelRefundXuBei(bean);
                        }
                    }
                });
    }

    //取消租号玩订单
    public void tenantCancelRefundZuhaowan(CancelRefundZuhaowanBean post){
        // Unlike the other two cancel calls, this one sends a CancelRefundZuhaowanBean object
        // instead of a string map. The caller has to fill that object before calling.
        ApiService.getApiService().tenantCancelRefundZuhaowan(post)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean bean) {
                        // The result is handed over as-is, and any status check on the
                        // BaseDataBean is left to handleTenantCancelRefundZuhaowan.
                        if (hasV()){
                            getV().handleTenantCancelRefundZuhaowan(bean);
                        }
                    }
                });
    }

}
