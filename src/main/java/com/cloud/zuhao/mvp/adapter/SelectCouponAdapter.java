/*
 * Lists coupons with a select marker, an icon that differs for unavailable coupons, the title,
 * condition, amount and expiry date. getSelectMoney reads the same select and availability flags
 * to report the amount of the chosen coupon.
 */
package com.cloud.zuhao.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.SelectCouponBean;
import com.cloud.zuhao.utils.TimeUtils;

public class SelectCouponAdapter extends BaseQuickAdapter<SelectCouponBean, BaseViewHolder> {


    public SelectCouponAdapter() {
        super(R.layout.item_select_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectCouponBean item) {
        helper.setGone(R.id.iv_select_marker, !item.isSelect())
                .setImageResource(R.id.iv_coupon, item.isAvailable() ? R.mipmap.icon_coupon : R.mipmap.icon_not_available_coupon)
                .setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_condition, item.getContent())
                .setText(R.id.tv_money, item.getMoney() + "元")
                .setText(R.id.tv_time, "有效日期：" + TimeUtils.stampToDate(item.getTime(), "yyyy.MM.dd") + "到期")
        ;
    }


    /**
     * Returns the money of the last row that is both selected and available. A selected but
     * unavailable coupon is ignored, and the result is "0.0" when no row qualifies.
     */
    public String getSelectMoney() {
        String money = "0.0";
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isSelect() && getData().get(i).isAvailable()) {
                money = "" + getData().get(i).getMoney();
            }
        }
        return money;
    }

}
