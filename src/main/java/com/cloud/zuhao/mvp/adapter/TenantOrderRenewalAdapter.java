/*
 * Binds each renewal record of a tenant order into a row that only displays data. The row shows a
 * rounded cover image, the order number, title, game name and amount to two decimals, plus the
 * renewed time window and its hours. The constructor registers no child click ids, so no view
 * inside the row reports taps through the child click listener.
 */
package com.cloud.zuhao.mvp.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.TenantOrderRenewalBean;
import com.cloud.zuhao.utils.TimeUtils;

public class TenantOrderRenewalAdapter extends BaseQuickAdapter<TenantOrderRenewalBean.DataBean.ListBean, BaseViewHolder> {

    public TenantOrderRenewalAdapter() {
        super(R.layout.item_tenant_order_renewal);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, TenantOrderRenewalBean.DataBean.ListBean bean) {
        // The cover uses the same crop-then-round treatment as the order list: center crop, then
        // 6dp corners converted to pixels.
        Glide.with(getContext()).load(bean.gameImg).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Kits.Dimens.dpToPxInt(getContext(), 6)))).into((ImageView) viewHolder.getView(R.id.iv_cover));
        // Both tv_time and the start of the renewal window come from startTime, and endTime only
        // closes the window. The duration shows renewalHour alone, without adding base hours as
        // the order list does.
        viewHolder.setText(R.id.tv_order_number, "订单编号：" + bean.orderId)
                .setText(R.id.tv_title, bean.accountTitle)
                .setText(R.id.tv_time, TimeUtils.stampToDate(bean.startTime, "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_renewal_time, TimeUtils.stampToDate(bean.startTime, "MM-dd HH:mm") + "-" + TimeUtils.stampToDate(bean.endTime, "MM-dd HH:mm"))
                .setText(R.id.tv_renewal_duration, bean.renewalHour + "小时")
                .setText(R.id.tv_game_name, bean.gameName)
                .setText(R.id.tv_money, "￥" + String.format("%.2f", bean.amount));
    }
}
