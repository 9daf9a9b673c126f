/*
 * Binds each coupon from MyCouponListBean into the select-coupon row: name, expiry date shown to
 * the day with dots, discount and minimum spend.
 */
package com.cloud.zuhao.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.MyCouponListBean;
import com.cloud.zuhao.utils.TimeUtils;

public class MyCouponListAdapter extends BaseQuickAdapter<MyCouponListBean.DataBean.ListBean, BaseViewHolder> {

    public MyCouponListAdapter() {
        super(R.layout.item_select_coupon);
    }


    @Override
    protected void convert(BaseViewHolder viewHolder, MyCouponListBean.DataBean.ListBean item) {
        // With fullAmount 100 and deductAmount 10, the row reads 10元 and 满100元可使用. The formatted
        // overdueTime carries no time of day.
        viewHolder.setText(R.id.tv_name, item.couponName)
                .setText(R.id.tv_time, "有效日期：" + TimeUtils.stampToDate(item.overdueTime, "yyyy.MM.dd") + "到期")
                .setText(R.id.tv_money, item.deductAmount + "元")
                .setText(R.id.tv_condition, "满" + item.fullAmount + "元可使用");
    }

}
