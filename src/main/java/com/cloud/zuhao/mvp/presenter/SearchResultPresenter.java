/*
 * Runs account searches for a SearchResultContract view. The caller's map is sent to the API
 * service's searchAccount, and the reply passes through the API transformer and then the scheduler
 * transformer. The view receives the SearchAccountListBean or the NetError.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.SearchAccountListBean;
import com.cloud.zuhao.mvp.contract.SearchResultContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class SearchResultPresenter extends XPresent<SearchResultContract> {


    public void getSearchAccount(Map<String,String> params) {
        // Each call issues a fresh request and keeps no previous results. Any paging or merging of
        // lists happens in the view's handleSearchAccountList.
        ApiService.getApiService().searchAccount(params)
                .compose(XApi.<SearchAccountListBean>getApiTransformer())
                .compose(XApi.<SearchAccountListBean>getScheduler())
                .subscribe(new ApiSubscriber<SearchAccountListBean>() {
                               @Override
                               protected void onFail(NetError error) {
                                   if(hasV()) {
                                       // Failures and late replies are delivered only while a view
                                       // is attached, as checked by hasV().
                                       getV().showError(error);
                                   }
                               }
                               @Override
                               public void onNext(SearchAccountListBean bean) {
                                   if(hasV()) {
                                       getV().handleSearchAccountList(bean);
                                   }
                               }
                           }
                );
    }
}
