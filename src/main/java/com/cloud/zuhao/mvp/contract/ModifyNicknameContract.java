/*
 * View callbacks for changing the nickname, bound to ModifyNicknamePresenter. The update result
 * arrives as BaseDataBean, and network failures arrive as NetError.
 */
package com.cloud.zuhao.mvp.contract;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.presenter.ModifyNicknamePresenter;

/**
 * 修改昵称
 */
public interface ModifyNicknameContract extends IView<ModifyNicknamePresenter> {
    void showError(NetError error);

    /**
     * 修改昵称
     *
     * @param bean
     */
    void handleUpdateNickName(BaseDataBean bean);
}
