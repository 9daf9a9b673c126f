/*
 * Lists rent or deliver options, each with a name and a pair of icons that show one at a time from
 * isSelect. getSelectNum counts selected items from the same data.
 */
package com.cloud.zuhao.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.SelectRentAndDeliverBean;

public class SelectRentAndDeliverAdapter extends BaseQuickAdapter<SelectRentAndDeliverBean, BaseViewHolder> {


    public SelectRentAndDeliverAdapter() {
        super(R.layout.item_select_rent_and_deliver);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectRentAndDeliverBean item) {
        // setGone with true hides a view, so selected rows show iv_status_select and unselected
        // rows show iv_status_unselect.
        helper.setText(R.id.tv_name, item.getName())
                .setGone(R.id.iv_status_select, !item.isSelect())
                .setGone(R.id.iv_status_unselect, item.isSelect())
        ;
    }

    /**
     * Counts every selected item in the current data, returning 0 for an empty list.
     */
    public int getSelectNum() {
        int selectNum = 0;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isSelect()) {
                selectNum++;
            }
        }
        return selectNum;
    }
}
