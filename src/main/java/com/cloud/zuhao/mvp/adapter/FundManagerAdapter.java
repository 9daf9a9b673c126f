/*
 * Lists fund changes with title, time and signed amount, colouring income with the main colour and
 * outgoings with color_FF4B4B so direction is visible at a glance.
 */
package com.cloud.zuhao.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.FundManagerBean;
import com.cloud.zuhao.utils.TimeUtils;

public class FundManagerAdapter extends BaseQuickAdapter<FundManagerBean.DataBean.ListBean, BaseViewHolder> {

    public FundManagerAdapter() {
        super(R.layout.itme_fund_manager);
    }

    @Override
    protected void convert(BaseViewHolder helper, FundManagerBean.DataBean.ListBean item) {
        // Non-negative changes get an explicit + while negatives keep the minus from
        // String.format, e.g. -3.5 shows -3.50; zero counts as income and shows +0.00 in the main
        // colour.
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_time, TimeUtils.stampToDate(item.addtime, "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_money, item.changeSize >= 0 ? "+" + String.format("%.2f", item.changeSize) : String.format("%.2f", item.changeSize))
                .setTextColor(R.id.tv_money, item.changeSize >= 0 ? getContext().getResources().getColor(R.color.main) : getContext().getResources().getColor(R.color.color_FF4B4B));
    }
}
