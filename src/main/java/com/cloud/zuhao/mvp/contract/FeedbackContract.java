/*
 * View side of the feedback screen, paired with FeedbackPresenter through IView. The submit result
 * arrives as a generic BaseDataBean, and network failures arrive as NetError.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.presenter.FeedbackPresenter;

/**
 * 意见反馈
 */
public interface FeedbackContract extends IView<FeedbackPresenter> {
    void showError(NetError error);

    /**
     * 意见反馈
     *
     * @param bean
     */
    void handleFeedback(BaseDataBean bean);
}
