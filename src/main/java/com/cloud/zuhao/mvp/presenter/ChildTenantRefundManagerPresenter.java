/*
 * Drives the tenant refund-management screen. It loads the refund order list and offers the same
 * three cancel operations found in the tenant order-management presenter. Each method makes one
 * ApiService request, applies the XApi response transformer and scheduler, and ends in a named
 * view handler or in showError, but only while the view is attached. No method chains onto
 * another, so the list is not reloaded after a cancel unless the view asks for it.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.TenantRefundManagerBean;
import com.cloud.zuhao.mvp.contract.ChildTenantRefundManagerContract;
import com.cloud.zuhao.mvp.handler.ApiService;
import com.cloud.zuhao.mvp.post.CancelRefundZuhaowanBean;

import java.util.Map;

/**
 * @package: com.cloud.zuhao.mvp.presenter
 * @description: Tenant Refund Manager
 */
public class ChildTenantRefundManagerPresenter extends XPresent<ChildTenantRefundManagerContract> {

    //租客版 退款管理订单列表
    public void getRefundManagerList(Map<String,String> map){
        // The caller's map goes to the tenant refund-list endpoint without changes. This method
        // shares its name with the host presenter's method but calls a different endpoint and
        // returns a different bean type.
        ApiService.getApiService().getTenantRefundManagerList(map)
                .compose(XApi.<TenantRefundManagerBean>getApiTransformer())
                .compose(XApi.<TenantRefundManagerBean>getScheduler())
                .subscribe(new ApiSubscriber<TenantRefundManagerBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // hasV is checked inside each callback because the response arrives
                        // asynchronously, possibly after the screen has closed.
                        if (hasV()){
                            getV().showError(error);
                        }
                    }
                    @Override
                    public void onNext(TenantRefundManagerBean bean) {
                        if (hasV()){
                            getV().handleRefundManagerList(bean);
                        }
                    }
                });
    }

    //取消退款订单
    public void tenantCancelRefund(Map<String,String> map){
        // This is the same endpoint and handler name as in the order-management presenter, so both
        // screens cancel refunds the same way.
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
        // This sends a map to the continued-companion cancel endpoint, and the result goes to
        // handleTenantCancelRefundXuBei rather than the generic refund handler.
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
        // This call takes a CancelRefundZuhaowanBean request object instead of a map, which
        // matches the order-management presenter's version of the same call.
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
                        // The view receives the raw BaseDataBean and decides from its contents
                        // whether the cancel succeeded.
                        if (hasV()){
                            getV().handleTenantCancelRefundZuhaowan(bean);
                        }
                    }
                });
    }
}
