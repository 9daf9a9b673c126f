/*
 * View contract for the pending-review list, bound to PublishPendingReviewPresenter; its one
 * callback takes any Exception.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.cloud.zuhao.mvp.presenter.PublishPendingReviewPresenter;

/**
 * 待审核列表
 */
public interface PublishPendingReviewContract extends IView<PublishPendingReviewPresenter> {
    void showError(Exception error);

}
