/*
 * Fills each complaint reason row with its content text; no selection state or click views are set
 * up here.
 */
package com.cloud.zuhao.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.SelectReasonsComplaintBean;

/**
 * 投诉信息原因
 */

public class SelectReasonsComplaintAdapter extends BaseQuickAdapter<SelectReasonsComplaintBean, BaseViewHolder> {


    public SelectReasonsComplaintAdapter() {
        super(R.layout.item_select_reasons_complaint);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectReasonsComplaintBean item) {
        helper.setText(R.id.tv_content, item.getContent())
        ;
    }
}
