/*
 * Binds recharge record rows: the time is formatted as a full date and time, the amount is shown
 * with two decimals after a currency sign, and the payment source label is chosen from the payWay
 * code.
 */
package com.cloud.zuhao.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.RechargeRecordBean;
import com.cloud.zuhao.utils.TimeUtils;

/**
 * 充值记录
 */
public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeRecordBean.DataBean.ListBean, BaseViewHolder> {


    public RechargeRecordAdapter() {
        super(R.layout.item_recharge_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeRecordBean.DataBean.ListBean item) {
        helper
                .setText(R.id.tv_time, TimeUtils.stampToDate(item.time, "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_money, "￥" + String.format("%.2f", item.amount));
        ;

        // Only codes 1, 2 and 3 set a label; any other payWay leaves tv_source with whatever text
        // it held before this bind.
        switch (item.payWay) {
            case 1:
                helper.setText(R.id.tv_source, "微信支付");
                break;
            case 2:
                helper.setText(R.id.tv_source, "支付宝支付");
                break;
            case 3:
                helper.setText(R.id.tv_source, "微信扫码支付");
                break;
        }
    }
}
