/*
 * Fills item_weekly_tasks_record rows from weekly-task record entries: Glide loads the entry image
 * into iv_cover with no transforms, and the text shows the amount and the receive date as
 * yyyy-MM-dd only, without a time.
 */
package com.cloud.zuhao.mvp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.WeeklyTasksRecordBean;
import com.cloud.zuhao.utils.TimeUtils;

public class WeeklyTasksRecordAdapter extends BaseQuickAdapter<WeeklyTasksRecordBean.DataBean.ListBean, BaseViewHolder> {

    public WeeklyTasksRecordAdapter() {
        super(R.layout.item_weekly_tasks_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeeklyTasksRecordBean.DataBean.ListBean item) {
        Glide.with(getContext())
                .load(item.getImage())
                .into((ImageView) helper.getView(R.id.iv_cover));
        // The int cast cuts off any fractional part of the amount, so 8.8 shows as 8元红包.
        helper.setText(R.id.tv_amount, ((int) item.getAmount()) + "元红包")
                .setText(R.id.tv_time, TimeUtils.stampToDate(item.getReceiveTime(), "yyyy-MM-dd"));
    }
}
