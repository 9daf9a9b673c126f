/*
 * Shows experience-coupon recharge records with the order number, a formatted time, the payment
 * channel and the amount to two decimals, all set in one chained call per row.
 */
package com.cloud.zuhao.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.ExperienceCouponRechargeRecordBean;
import com.cloud.zuhao.utils.TimeUtils;

public class ExperienceCouponRechargeRecordAdapter extends BaseQuickAdapter<ExperienceCouponRechargeRecordBean.DataBean.ListBean, BaseViewHolder> {

    public ExperienceCouponRechargeRecordAdapter() {
        super(R.layout.item_experience_coupon_recharge_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExperienceCouponRechargeRecordBean.DataBean.ListBean data) {
        // Only payWay 1 shows 微信; every other value, including unknown ones, shows 支付宝.
        helper.setText(R.id.tv_order_number, data.getBusinessId())
                .setText(R.id.tv_time, TimeUtils.stampToDate(data.getTime(), "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_type, data.getPayWay() == 1 ? "微信" : "支付宝")
                .setText(R.id.tv_amount, String.format("%.2f", (data.getAmount())));
    }
}
