/*
 * Lists top-up gift rules, one line per rule stating the recharge threshold in yuan and how many
 * experience coupons it gives.
 */
package com.cloud.zuhao.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.ExperienceCouponListBean;

public class ExperienceCouponListAdapter extends BaseQuickAdapter<ExperienceCouponListBean.DataBean.TopUpGiftRulesListBean, BaseViewHolder> {

    public ExperienceCouponListAdapter() {
        super(R.layout.item_experience_coupon);
        // Registering tv_recharge routes taps on that button to the owner's child-click listener
        // rather than the whole-row click.
        addChildClickViewIds(R.id.tv_recharge);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExperienceCouponListBean.DataBean.TopUpGiftRulesListBean data) {
        helper.setText(R.id.tv_info, "充值" + data.getRechargeLimit() + "元送体验券" + data.getGiftCount() + "张");
    }
}
