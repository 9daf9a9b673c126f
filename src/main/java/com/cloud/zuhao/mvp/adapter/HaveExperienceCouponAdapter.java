/*
 * Binds experience-coupon rows to one of three layouts, chosen by the bean's item type 1, 2 or 3.
 */
package com.cloud.zuhao.mvp.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.HaveExperienceCouponAdapterBean;
import com.cloud.zuhao.utils.TimeUtils;

public class HaveExperienceCouponAdapter extends BaseMultiItemQuickAdapter<HaveExperienceCouponAdapterBean, BaseViewHolder> {

    public HaveExperienceCouponAdapter() {
        addItemType(1, R.layout.item_have_experience_coupon);
        addItemType(2, R.layout.item_have_experience_coupon_be_overdue);
        addItemType(3, R.layout.item_have_experience_coupon_use);
    }

    @Override
    protected void convert(BaseViewHolder holder, HaveExperienceCouponAdapterBean item) {
        // Only type 1 gets text; types 2 and 3 show their layouts as inflated. The range joins the
        // start and end stamps, each formatted as year/month/day, with a hyphen.
        if (holder.getItemViewType() == 1) {

            holder.setText(R.id.tv_time, "有效日期："+ TimeUtils.stampToDate(item.getStartTime(),"yyyy/MM/dd")+"-"+ TimeUtils.stampToDate(item.getEndTime(),"yyyy/MM/dd"));
        }


    }
}
