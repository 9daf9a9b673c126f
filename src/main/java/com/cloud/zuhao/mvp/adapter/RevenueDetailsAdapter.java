/*
 * Binds each revenue detail row with its title and three money values, placed in the three head
 * columns in order.
 */
package com.cloud.zuhao.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.RevenueDetailsAdapterBean;

public class RevenueDetailsAdapter extends BaseQuickAdapter<RevenueDetailsAdapterBean, BaseViewHolder> {


    public RevenueDetailsAdapter() {
        super(R.layout.item_revenue_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, RevenueDetailsAdapterBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_head_name1, item.getMoney1() + "")
                .setText(R.id.tv_head_name2, item.getMoney2() + "")
                .setText(R.id.tv_head_name3, item.getMoney3() + "")
        ;
    }
}
