/*
 * Lists equipment and deletes equipment entries through the API service, reporting each reply or
 * failure to the view. The two calls are independent: deleteEquipment does not reload the list. A
 * view that needs the updated list must call getEquipmentList again after handleDeleteEquipment
 * runs.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.EquipmentListBean;
import com.cloud.zuhao.mvp.contract.DeviceManagementContract;
import com.cloud.zuhao.mvp.handler.ApiService;

import java.util.Map;

public class DeviceManagementPresenter extends XPresent<DeviceManagementContract> {

    /**
     * Sends no parameters; the EquipmentListBean reply goes to handleEquipmentList.
     */
    public void getEquipmentList() {
        ApiService.getApiService().getEquipmentList()
                .compose(XApi.<EquipmentListBean>getApiTransformer())
                .compose(XApi.<EquipmentListBean>getScheduler())
                .subscribe(new ApiSubscriber<EquipmentListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(EquipmentListBean equipmentListBean) {
                        if (hasV()) {
                            getV().handleEquipmentList(equipmentListBean);
                        }
                    }
                });
    }

    /**
     * The caller's params go to the deleteEquipment endpoint as given; the BaseDataBean reply goes
     * to handleDeleteEquipment.
     */
    public void deleteEquipment(Map<String, String> params) {
        ApiService.getApiService().deleteEquipment(params)
                .compose(XApi.<BaseDataBean>getApiTransformer())
                .compose(XApi.<BaseDataBean>getScheduler())
                .subscribe(new ApiSubscriber<BaseDataBean>() {
                    // A failed delete reaches the same showError as a failed list load, so this
                    // callback alone does not tell the view which call failed.
                    @Override
                    protected void onFail(NetError error) {
                        if (hasV()) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean baseDataBean) {
                        if (hasV()) {
                            getV().handleDeleteEquipment(baseDataBean);
                        }
                    }
                });
    }
}
