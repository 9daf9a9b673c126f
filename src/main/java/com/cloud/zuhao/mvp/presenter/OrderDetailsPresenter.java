/*
 * Loads one order's details and submits refund requests. getOrderDetails returns an
 * OrderDetailsBean. Each of the three refund methods calls its own ApiService endpoint and passes
 * its BaseDataBean reply to a matching handle method on OrderDetailsContract. The presenter does
 * not choose among the refund variants; the view picks the method and builds its parameter map.
 * Every call uses the XApi transformer and scheduler, and each callback checks hasV() before
 * touching the view.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.OrderDetailsBean;
import com.cloud.zuhao.mvp.contract.OrderDetailsContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class OrderDetailsPresenter extends XPresent<OrderDetailsContract> {

    /**
     * 获取订单详情
     */
    public void getOrderDetails(Map<String, String> param) {
        // The caller's map identifies the order; the OrderDetailsBean reply goes unchanged to
        // handleOrderDetails.
        ApiService.getApiService().getOrderDetails(param).compose(XApi.<OrderDetailsBean>getApiTransformer())
                .compose(XApi.<OrderDetailsBean>getScheduler())
                .subscribe(new ApiSubscriber<OrderDetailsBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            // Order-detail failures share the same showError path as the refund
                            // calls, so the view cannot tell from the callback alone which request
                            // failed.
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(OrderDetailsBean body) {
                        if (hasV()) {
                            getV().handleOrderDetails(body);
                        }
                    }
                });
    }


    /**
     * 申请退款
     */
    public void tenantsApplyRefund(Map<String, String> param) {
        // Plain refund endpoint; its reply goes to handleTenantsApplyRefund.
        ApiService.getApiService().tenantsApplyRefund(param).compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean body) {
                        if (hasV()) {
                            getV().handleTenantsApplyRefund(body);
                        }
                    }
                });
    }

    /**
     * Same flow against the XuBei refund endpoint; only the ApiService method and the handle
     * method differ from tenantsApplyRefund.
     */
    public void tenantsApplyRefundXuBei(Map<String, String> param) {
        ApiService.getApiService().tenantsApplyRefundXuBei(param).compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean body) {
                        if (hasV()) {
                            // A separate handler lets the view react to this variant's reply
                            // differently from the plain refund.
                            getV().handleTenantsApplyRefundXuBei(body);
                        }
                    }
                });
    }


    /**
     * Same flow again against the Zuhaowan refund endpoint, with the reply routed to
     * handleTenantsApplyRefundZuhaowan.
     */
    public void tenantsApplyRefundZuhaowan(Map<String, String> param) {
        ApiService.getApiService().tenantsApplyRefundZuhaowan(param).compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            // Like the other refund variants, errors are not tagged with which
                            // endpoint produced them.
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean body) {
                        if (hasV()) {
                            getV().handleTenantsApplyRefundZuhaowan(body);
                        }
                    }
                });
    }


}
