/*
 * Fills item_weekly_tasks_red_envelope rows from WeeklyTasksRedEnvelopeListBean items: the image
 * via Glide, the amount, and a condition line built from count and weekAmount. For example, count
 * 3 and weekAmount 100 give 累计周租≥3单且订单金额≥100元.
 */
package com.cloud.zuhao.mvp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.WeeklyTasksRedEnvelopeListBean;

public class WeeklyTasksRedEnvelopeAdapter extends BaseQuickAdapter<WeeklyTasksRedEnvelopeListBean, BaseViewHolder> {

    public WeeklyTasksRedEnvelopeAdapter() {
        super(R.layout.item_weekly_tasks_red_envelope);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeeklyTasksRedEnvelopeListBean item) {
        Glide.with(getContext())
                .load(item.getImage())
                .into((ImageView) helper.getView(R.id.iv_cover));
        // iv_marker is hidden for any isReceive value other than 1. Appending an empty string
        // turns amount into text for setText.
        helper.setGone(R.id.iv_marker, item.getIsReceive() != 1)
                .setText(R.id.tv_amount, item.getAmount() + "")
                .setText(R.id.tv_week_amount, "累计周租≥" + item.getCount() + "单且订单金额≥" + item.getWeekAmount() + "元");
    }
}
