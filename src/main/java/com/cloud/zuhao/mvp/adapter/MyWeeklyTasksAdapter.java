/*
 * Binds each weekly task into a row showing its image, its reward amount and a condition text
 * built from the count and weekAmount thresholds.
 */
package com.cloud.zuhao.mvp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.MyWeeklyTasksBean;

public class MyWeeklyTasksAdapter extends BaseQuickAdapter<MyWeeklyTasksBean, BaseViewHolder> {

    public MyWeeklyTasksAdapter() {
        super(R.layout.item_my_weekly_tasks);
    }


    @Override
    protected void convert(BaseViewHolder holder, MyWeeklyTasksBean item) {
        Glide.with(getContext()).load(item.getImage()).into(((ImageView) holder.getView(R.id.iv_cover)));
        // For example, amount 20, count 5 and weekAmount 200 give 20元 and (累计周租≥5单且订单金额≥200元).
        holder.setText(R.id.tv_amount, item.getAmount() + "元")
                .setText(R.id.tv_info, "(累计周租≥" + item.getCount() + "单且订单金额≥" + item.getWeekAmount() + "元)");
    }

}
