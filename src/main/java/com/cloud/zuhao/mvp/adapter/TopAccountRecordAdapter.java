/*
 * Shows top-placement purchase records in item_top_account_record rows: the title, the start time
 * after 购买时间 as a full date-time from TimeUtils, and the placement length.
 */
package com.cloud.zuhao.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.TopAccountRecordBean;
import com.cloud.zuhao.utils.TimeUtils;

public class TopAccountRecordAdapter extends BaseQuickAdapter<TopAccountRecordBean.DataBean.ListBean, BaseViewHolder> {

    public TopAccountRecordAdapter() {
        super(R.layout.item_top_account_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopAccountRecordBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_time, "购买时间：" + TimeUtils.stampToDate(item.startTime, "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_duration, "置顶时间" + item.validTime / 60 + "分钟");
    }
}
