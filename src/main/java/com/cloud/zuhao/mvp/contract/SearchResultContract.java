/*
 * Defines the callbacks a view implements for SearchResultPresenter. It receives search results as
 * a SearchAccountListBean, and errors as a NetError.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.SearchAccountListBean;
import com.cloud.zuhao.mvp.presenter.SearchResultPresenter;

public interface SearchResultContract extends IView<SearchResultPresenter> {
    void handleSearchAccountList(SearchAccountListBean accountListBean);
    void showError(NetError error);
}
