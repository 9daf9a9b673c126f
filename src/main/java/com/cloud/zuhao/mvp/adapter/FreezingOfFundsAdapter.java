/*
 * Lists frozen-fund records: add time as yyyy-MM-dd HH:mm:ss, the freeze reason after a 冻结原因
 * label, and the amount to two decimals.
 */
package com.cloud.zuhao.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.FreezingOfFundsBean;
import com.cloud.zuhao.utils.TimeUtils;

public class FreezingOfFundsAdapter extends BaseQuickAdapter<FreezingOfFundsBean.DataBean.ListBean, BaseViewHolder> {

    public FreezingOfFundsAdapter() {
        super(R.layout.item_freezing_of_funds);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreezingOfFundsBean.DataBean.ListBean data) {
        helper.setText(R.id.tv_time, TimeUtils.stampToDate(data.getAddTime(),"yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_content, "冻结原因：" + data.getDesc())
                .setText(R.id.tv_amount, String.format("%.2f", (data.getAmount())));
    }
}
