/*
 * Runs the sign-in screen's network calls. Each public method asks ApiService for one request,
 * passes the reply through XApi's response transformer and scheduler, and subscribes with an
 * ApiSubscriber. A failure from any request goes to the view's shared showError, while a success
 * goes to a handler that matches the request, so the view tells results apart only by which
 * handler fires. No state is kept between calls and the presenter imposes no call order; the
 * screen decides the sequence. Each callback checks hasV() first, so a reply that arrives after
 * the view is gone is dropped.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.IsUserSignBean;
import com.cloud.zuhao.mvp.bean.SignExchangeListBean;
import com.cloud.zuhao.mvp.bean.SignPrizeListBean;
import com.cloud.zuhao.mvp.bean.StringDataBean;
import com.cloud.zuhao.mvp.bean.UserInfoBean;
import com.cloud.zuhao.mvp.bean.WeekSignCountBean;
import com.cloud.zuhao.mvp.contract.SignContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class SignPresenter extends XPresent<SignContract> {
    /**
     * Sends the caller's map unchanged as the auto-login request and hands the resulting
     * UserInfoBean to handleAutoLogin. The keys the map must carry are fixed by the caller and
     * ApiService, not checked here.
     */
    public void autoLogin(Map<String, String> data){
        ApiService.getApiService()
                .autoLogin(data)
                .compose(XApi.<UserInfoBean>getApiTransformer())
                .compose(XApi.<UserInfoBean>getScheduler())
                .subscribe(new ApiSubscriber<UserInfoBean>(){
                    // Every request in this presenter fails into the same showError, so the view
                    // gets the NetError with no sign of which call produced it.
                    @Override
                    protected void onFail(NetError error) {
                        if(hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        if (hasV()) {
                            getV().handleAutoLogin(userInfoBean);
                        }
                    }
                });
    }

    /**
     * Takes no parameters, unlike autoLogin, and hands the IsUserSignBean to handleIsSign; the
     * view can use it to decide whether to offer the sign action.
     */
    public void isUserSign(){
        ApiService.getApiService()
                .isUserSign()
                .compose(XApi.<IsUserSignBean>getApiTransformer())
                .compose(XApi.<IsUserSignBean>getScheduler())
                .subscribe(new ApiSubscriber<IsUserSignBean>(){
                    @Override
                    protected void onFail(NetError error) {
                        if(hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(IsUserSignBean isUserSignBean) {
                        if (hasV()) {
                            getV().handleIsSign(isUserSignBean);
                        }
                    }
                });
    }
    /**
     * Parameterless fetch of the weekly sign count; the bean goes to handleWeekSignCount and
     * nothing is cached, so each call hits the server again.
     */
    public void getWeekSignCount(){
        ApiService.getApiService()
                .getWeekSignCount()
                .compose(XApi.<WeekSignCountBean>getApiTransformer())
                .compose(XApi.<WeekSignCountBean>getScheduler())
                .subscribe(new ApiSubscriber<WeekSignCountBean>(){
                    @Override
                    protected void onFail(NetError error) {
                        if(hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(WeekSignCountBean weekSignCountBean) {
                        if (hasV()) {
                            getV().handleWeekSignCount(weekSignCountBean);
                        }
                    }
                });
    }

    /**
     * Performs the sign action itself and returns the server's StringDataBean through handleSign.
     * The presenter keeps no in-flight flag, so each call sends its own request and any guard
     * against repeat calls is the caller's job.
     */
    public void userSign(){
        ApiService.getApiService()
                .userSign()
                .compose(XApi.<StringDataBean>getApiTransformer())
                .compose(XApi.<StringDataBean>getScheduler())
                .subscribe(new ApiSubscriber<StringDataBean>(){
                    @Override
                    protected void onFail(NetError error) {
                        if(hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(StringDataBean stringDataBean) {
                        if (hasV()) {
                            getV().handleSign(stringDataBean);
                        }
                    }
                });
    }
    /**
     * Loads the prize list for signing and passes it whole to handleSignPrizeList; no filtering or
     * paging happens here.
     */
    public void getSignPrizeList(){
        ApiService.getApiService()
                .getSignPrizeList()
                .compose(XApi.<SignPrizeListBean>getApiTransformer())
                .compose(XApi.<SignPrizeListBean>getScheduler())
                .subscribe(new ApiSubscriber<SignPrizeListBean>(){
                    @Override
                    protected void onFail(NetError error) {
                        if(hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(SignPrizeListBean signPrizeListBean) {
                        if (hasV()) {
                            getV().handleSignPrizeList(signPrizeListBean);
                        }
                    }
                });
    }

    /**
     * Loads the list of exchangeable items and hands it to handleSignExchangeList; it is
     * independent of getSignPrizeList and the two may be called in either order.
     */
    public void getSignExchangeList(){
        ApiService.getApiService()
                .getSignExchangeList()
                .compose(XApi.<SignExchangeListBean>getApiTransformer())
                .compose(XApi.<SignExchangeListBean>getScheduler())
                .subscribe(new ApiSubscriber<SignExchangeListBean>(){
                    @Override
                    protected void onFail(NetError error) {
                        if(hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(SignExchangeListBean signExchangeListBean) {
                        if (hasV()) {
                            getV().handleSignExchangeList(signExchangeListBean);
                        }
                    }
                });
    }

    /**
     * Sends the caller's map as the exchange request; on success the view receives a BaseDataBean
     * through handleExchangePrize, and on failure it gets the shared showError.
     */
    public void exchangePrize(Map<String, String> data){
        ApiService.getApiService()
                .exchangePrize(data)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>(){
                    @Override
                    protected void onFail(NetError error) {
                        if(hasV()){
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean baseDataBean) {
                        if (hasV()) {
                            getV().handleExchangePrize(baseDataBean);
                        }
                    }
                });
    }

}
