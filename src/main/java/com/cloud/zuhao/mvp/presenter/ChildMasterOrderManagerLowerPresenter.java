/*
 * Backs the order-management lower list with eight server calls: one loads the list and the others
 * act on a single account (remark, bringing it up or down on a device, a preheat check, pinning to
 * the top, password, settlement amount, deletion). Each method sends the caller's map unchanged
 * through ApiService, runs the reply through the XApi check and scheduler transformers, and
 * reports either showError or its own handle callback on the contract view. The methods share no
 * state, so they may be called in any order, and nothing here reloads the list after a change;
 * that is left to the view's handlers.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.IsNeedPreheatBean;
import com.cloud.zuhao.mvp.bean.MasterOrderManagerLowerBean;
import com.cloud.zuhao.mvp.contract.ChildMasterOrderManagerLowerContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

/**
 * @content 接单管理下号fragmentp层
 */
public class ChildMasterOrderManagerLowerPresenter extends XPresent<ChildMasterOrderManagerLowerContract> {
    /**
     * Requests the list described by the map; the reply goes whole to
     * handleMasterOrderManagerLowerList, so any paging or appending is up to the view.
     */
    public void getMasterOrderManagerLowerList(Map<String, String> map) {

        ApiService.getApiService()
                .getMasterOrderManagerLower(map)
                .compose(XApi.<MasterOrderManagerLowerBean>getApiTransformer())
                .compose(XApi.<MasterOrderManagerLowerBean>getScheduler())
                .subscribe(new ApiSubscriber<MasterOrderManagerLowerBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Every method in this class reports failure through the same showError,
                        // so from this callback alone the view cannot tell which request failed.
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(MasterOrderManagerLowerBean masterOrderManagerLowerBean) {
                        if (hasV()){
                            getV().handleMasterOrderManagerLowerList(masterOrderManagerLowerBean);
                        }
                    }
                });

    }

    /**
     * Saves a remark for one account; only a BaseDataBean comes back, so the view must update its
     * own copy of the row or reload.
     */
    public void setNumberRemarks(Map<String, String> map) {

        ApiService.getApiService()
                .setNumberRemarks(map)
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
                    public void onNext(BaseDataBean baseDataBean) {
                        if (hasV()){
                            getV().handleSetNumberRemarks(baseDataBean);
                        }
                    }
                });

    }

    //设备上号、下号
    public void updateUpperOrLower(Map<String, String> map) {

        // Takes an account up or down on a device; which direction is carried by the map, since
        // this one method serves both.
        ApiService.getApiService()
                .updateUpperOrLower(map)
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
                    public void onNext(BaseDataBean baseDataBean) {
                        if (hasV()){
                            getV().handleUpperOrLower(baseDataBean);
                        }
                    }
                });

    }

    //上号、下号是否需要预热
    public void isUpperOrLowerNeedPreheat(Map<String, String> map) {

        // Asks the server whether the up or down action needs preheating first; the answer arrives
        // in handleIsUpperOrLowerNeedPreheat, and this method does not chain into
        // updateUpperOrLower, so a view that wants to act on the answer has to make that call from
        // the callback.
        ApiService.getApiService()
                .isUpperOrLowerNeedPreheat(map)
                .compose(XApi.<IsNeedPreheatBean>getApiTransformer())
                .compose(XApi.<IsNeedPreheatBean>getScheduler())
                .subscribe(new ApiSubscriber<IsNeedPreheatBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(IsNeedPreheatBean isNeedPreheatBean) {
                        if (hasV()){
                            getV().handleIsUpperOrLowerNeedPreheat(isNeedPreheatBean);
                        }
                    }
                });

    }

    //一键置顶
    public void oneKeyTopNumber(Map<String, String> map) {

        // Pins an account to the top of the list; the new order is not fetched here.
        ApiService.getApiService()
                .oneKeyTopNumber(map)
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
                    public void onNext(BaseDataBean baseDataBean) {
                        if (hasV()){
                            getV().handleOneKeyTopNumber(baseDataBean);
                        }
                    }
                });

    }

    //修改游戏账号密码
    public void updateNumberPassword(Map<String, String> map) {

        // Sends the changed game account password held in the map; the reply is only the generic
        // BaseDataBean result.
        ApiService.getApiService()
                .updateNumberPassword(map)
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
                    public void onNext(BaseDataBean baseDataBean) {
                        if (hasV()){
                            getV().handleUpdateNumberPassword(baseDataBean);
                        }
                    }
                });

    }

    //保存结算
    public void updateNumberAmount(Map<String, String> map) {

        // Saves the settlement amount; the map's string values are passed on as given, with no
        // parsing or range check in this class.
        ApiService.getApiService()
                .updateNumberAmount(map)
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
                    public void onNext(BaseDataBean baseDataBean) {
                        if (hasV()){
                            getV().handleUpdateNumberAmount(baseDataBean);
                        }
                    }
                });

    }

    //删号
    public void deleteNumber(Map<String, String> map) {

        // Deletes an account on the server; the view learns of success only through
        // handleDeleteNumber and has to remove the row itself.
        ApiService.getApiService()
                .deleteNumber(map)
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
                    public void onNext(BaseDataBean baseDataBean) {
                        if (hasV()){
                            getV().handleDeleteNumber(baseDataBean);
                        }
                    }
                });

    }
}
