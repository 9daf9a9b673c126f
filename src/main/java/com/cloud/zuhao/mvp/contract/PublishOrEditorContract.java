/*
 * View callbacks for publishing or editing a rental account, bound to PublishOrEditorPresenter.
 * Publishing and editing both return a PublishOrEditorResultBean. The account being edited arrives
 * as EditorAccountInfoBean. Image uploads return StringDataBean, while server areas, attributes
 * and default activities each come in through their own bean.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.DefaultActivityListBean;
import com.cloud.zuhao.mvp.bean.EditorAccountInfoBean;
import com.cloud.zuhao.mvp.bean.GetGoodsInfoAttributeBean;
import com.cloud.zuhao.mvp.bean.PublishOrEditorResultBean;
import com.cloud.zuhao.mvp.bean.ScreenAreaListBean;
import com.cloud.zuhao.mvp.bean.StringDataBean;
import com.cloud.zuhao.mvp.presenter.PublishOrEditorPresenter;

/**
 * 发布账号/编辑账号
 */
public interface PublishOrEditorContract extends IView<PublishOrEditorPresenter> {
    /**
     * Every request of this screen reports network failures through this one method, so the
     * message shown cannot tell which request failed unless the NetError itself carries that.
     */
    void showError(NetError error);

    /**
     * 发布账号
     *
     * @param bean
     */
    void handlePublishOrEditor(PublishOrEditorResultBean bean);

    /**
     * 修改商品信息
     *
     * @param bean
     */
    void handleEditorAccount(PublishOrEditorResultBean bean);

    /**
     * 获取待编辑账号信息
     *
     * @param bean
     */
    void handleEditorGetAccountIfo(EditorAccountInfoBean bean);

    /**
     * 上传图片
     *
     * @param bean
     */
    void handleUpdateImages(StringDataBean bean);

    /**
     * 区服列表
     *
     * @param bean
     */
    void handleAreaList(ScreenAreaListBean bean);

    /**
     * 属性列表
     *
     * @param bean
     */
    void handleAttribute(GetGoodsInfoAttributeBean bean);

    /**
     * 默认活动列表
     *
     * @param bean
     */
    void handleDefaultActivityList(DefaultActivityListBean bean);
}
