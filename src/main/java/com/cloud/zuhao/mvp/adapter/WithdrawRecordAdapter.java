/*
 * Fills item_withdraw_record rows from withdrawal entries: the time, the amount with two decimals
 * after ￥, the payout channel with the phone number, and a status label whose text and colour come
 * from state.
 */
package com.cloud.zuhao.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.WithdrawRecordBean;
import com.cloud.zuhao.utils.TimeUtils;

public class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawRecordBean.DataBean.ListBean, BaseViewHolder> {

    public WithdrawRecordAdapter() {
        super(R.layout.item_withdraw_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawRecordBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_time, TimeUtils.stampToDate(item.time, "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_money, "￥" + String.format("%.2f", item.amount))
                .setText(R.id.tv_phone, (item.payWay == 1 ? "微信" : "支付宝") + "提现手机号:" + item.phone);
        // States 0, 1 and 2 each set both the text and the colour. Any other value falls through
        // and leaves tv_state unchanged by this call.
        switch (item.state) {
            case 0:
                helper.setText(R.id.tv_state, "提现中");
                helper.setTextColor(R.id.tv_state, getContext().getResources().getColor(R.color.color_EAB05A));
                break;
            case 1:
                helper.setText(R.id.tv_state, "提现成功");
                helper.setTextColor(R.id.tv_state, getContext().getResources().getColor(R.color.main));
                break;
            case 2:
                helper.setText(R.id.tv_state, "平台驳回");
                helper.setTextColor(R.id.tv_state, getContext().getResources().getColor(R.color.color_FF3E3E));
                break;

        }
    }
}
