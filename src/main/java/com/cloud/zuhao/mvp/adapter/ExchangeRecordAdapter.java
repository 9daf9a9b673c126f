/*
 * Shows coupon exchange records. The prize amount is cast to int first, so 9.9 appears as 9元 in
 * both the amount and the coupon name; the creation timestamp is shown as yyyy-MM-dd HH:mm:ss.
 */
package com.cloud.zuhao.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.ExchangeRecordBean;
import com.cloud.zuhao.utils.TimeUtils;

public class ExchangeRecordAdapter extends BaseQuickAdapter<ExchangeRecordBean.DataBean.ListBean, BaseViewHolder> {

    public ExchangeRecordAdapter() {
        super(R.layout.item_coupon_exchange_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeRecordBean.DataBean.ListBean data) {
        helper.setText(R.id.tv_money, (int)data.prizeAmount + "元")
                .setText(R.id.tv_name, (int)data.prizeAmount + "元优惠券")
                .setText(R.id.tv_time, TimeUtils.stampToDate(data.cerateTime,"yyyy-MM-dd HH:mm:ss"));
    }
}
