/*
 * Declares a presenter for PublishPendingReviewContract that adds no requests or state.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.cloud.zuhao.mvp.contract.PublishPendingReviewContract;

public class PublishPendingReviewPresenter extends XPresent<PublishPendingReviewContract> {
}
