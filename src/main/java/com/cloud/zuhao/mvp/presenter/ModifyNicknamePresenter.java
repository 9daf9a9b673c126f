/*
 * Submits a nickname change through ApiService using the caller's parameter map, and runs it
 * through the XApi transformer and scheduler. It reports a NetError to showError or the
 * BaseDataBean reply to handleUpdateNickName, provided a view is still attached.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.contract.ModifyNicknameContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class ModifyNicknamePresenter extends XPresent<ModifyNicknameContract> {

    /**
     * 修改昵称
     */
    public void updateNickName(Map<String, String> param) {
        // The new nickname is not validated here; whatever the map holds is sent as is.
        ApiService.getApiService().updateNickName(param).compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            // Only the error path runs on failure; nothing is retried.
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean body) {
                        if (hasV()) {
                            getV().handleUpdateNickName(body);
                        }
                    }
                });
    }
}
