/*
 * View callbacks for the experience-duration order list, tied through IView to
 * ExperienceOrderPresenter. Loaded data comes in as ExperienceOrderBean, and network failures come
 * in as NetError.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.ExperienceOrderBean;
import com.cloud.zuhao.mvp.presenter.ExperienceOrderPresenter;

/**
 * 体验时长
 */
public interface ExperienceOrderContract extends IView<ExperienceOrderPresenter> {
    void showError(NetError error);

    /**
     * 体验时长
     *
     * @param bean
     */
    void handleExperienceOrderList(ExperienceOrderBean bean);
}
