/*
 * View callbacks for the profile screen, bound to PersonalDataPresenter. Profile data arrives as
 * PersonalDataBean and an image upload returns a StringDataBean. Changing the avatar returns a
 * BaseDataBean, so uploading a picture and setting it as the avatar are reported through separate
 * callbacks.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.PersonalDataBean;
import com.cloud.zuhao.mvp.bean.StringDataBean;
import com.cloud.zuhao.mvp.presenter.PersonalDataPresenter;

/**
 * 个人资料
 */
public interface PersonalDataContract extends IView<PersonalDataPresenter> {
    void showError(NetError error);

    /**
     * 获取用户信息
     *
     * @param bean
     */
    void handlePersonalDataBean(PersonalDataBean bean);

    /**
     * 上传图片
     *
     * @param bean
     */
    void handleUpdateImages(StringDataBean bean);

    /**
     * 修改头像
     *
     * @param bean
     */
    void handleUploadHeadImage(BaseDataBean bean);
}
