/*
 * Lists attribute choices for a selection dialog, showing the selected one in color_FF3E3E and the
 * others in color_333333.
 */
package com.cloud.zuhao.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.SelectAttributeDialogBean;

public class SelectAttributeDialogAdapter extends BaseQuickAdapter<SelectAttributeDialogBean, BaseViewHolder> {


    public SelectAttributeDialogAdapter() {
        super(R.layout.item_select_attribute);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectAttributeDialogBean item) {
        // The color is set for both states on every bind, so a reused view never keeps the
        // selected color.
        helper.setTextColor(R.id.tv_attribute, item.isSelect() ? getContext().getResources().getColor(R.color.color_FF3E3E) : getContext().getResources().getColor(R.color.color_333333))
                .setText(R.id.tv_attribute, item.getName());
    }
}
