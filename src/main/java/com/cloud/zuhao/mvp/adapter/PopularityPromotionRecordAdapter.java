/*
 * Fills each promotion purchase record row with its title, its start time shown as the purchase
 * time, and its name in the duration field.
 */
package com.cloud.zuhao.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.PopularityPromotionRecordBean;
import com.cloud.zuhao.utils.TimeUtils;

public class PopularityPromotionRecordAdapter extends BaseQuickAdapter<PopularityPromotionRecordBean.DataBean.ListBean, BaseViewHolder> {


    public PopularityPromotionRecordAdapter() {
        super(R.layout.item_popularity_promotion_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopularityPromotionRecordBean.DataBean.ListBean item) {
        // startTime goes through TimeUtils.stampToDate with a full date and time pattern.
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_time, "购买时间：" + TimeUtils.stampToDate(item.startTime, "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_duration, item.name)
        ;
    }
}
