/*
 * Renders experience orders: a cover center-cropped with 6 dp rounded corners, the order start
 * time, the title, a short start-to-end window, the duration in hours and the price with a ￥ sign.
 * tv_play is registered as a child click target so the hosting screen can start play for the
 * tapped order.
 */
package com.cloud.zuhao.mvp.adapter;

import android.widget.ImageView;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.ExperienceOrderBean;
import com.cloud.zuhao.utils.TimeUtils;

public class ExperienceOrderAdapter extends BaseQuickAdapter<ExperienceOrderBean.DataBean.OrderListBean, BaseViewHolder> {

    public ExperienceOrderAdapter() {
        super(R.layout.item_experience_order);
        addChildClickViewIds(R.id.tv_play);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExperienceOrderBean.DataBean.OrderListBean data) {
        Glide.with(getContext())
                .load(data.getGameImg())
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(Kits.Dimens.dpToPxInt(getContext(), 6))))
                .into((ImageView) helper.getView(R.id.iv_cover));
        // tv_time and the first half of tv_experience_time both come from getStartTime, in full
        // and short MM-dd HH:mm formats. Duration is divided by 3600 before 小时 is appended, e.g.
        // 7200 shows 2小时.
        helper.setText(R.id.tv_time, TimeUtils.stampToDate(data.getStartTime(), "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_title, data.getTitle())
                .setText(R.id.tv_experience_time, TimeUtils.stampToDate(data.getStartTime(), "MM-dd HH:mm") + "-" + TimeUtils.stampToDate(data.getEndTime(), "MM-dd HH:mm"))
                .setText(R.id.tv_duration, data.getDuration() / 3600 + "小时")
                .setText(R.id.tv_amount, "￥" + String.format("%.2f", (data.getPrice())));
    }
}
