/*
 * Fills device-management rows from equipment list entries, writing each entry's equipment field
 * into tv_name of item_device_management; no other views or click targets are set.
 */
package com.cloud.zuhao.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.EquipmentListBean;

public class DeviceManagementAdapter extends BaseQuickAdapter<EquipmentListBean.DataBean, BaseViewHolder> {


    public DeviceManagementAdapter() {
        super(R.layout.item_device_management);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentListBean.DataBean item) {
        helper.setText(R.id.tv_name,item.equipment);
    }
}
