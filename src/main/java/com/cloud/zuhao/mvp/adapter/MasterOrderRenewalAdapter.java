/*
 * Binds each renewal record from MasterOrderRenewalBean into the renewal row layout: cover image,
 * order number, account title, game name, renewed hours and amount. startTime feeds both the full
 * header timestamp and the start of the rental window. No child views are registered for clicks.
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
import com.cloud.zuhao.mvp.bean.MasterOrderRenewalBean;
import com.cloud.zuhao.utils.TimeUtils;

public class MasterOrderRenewalAdapter extends BaseQuickAdapter<MasterOrderRenewalBean.DataBean.ListBean, BaseViewHolder> {

    public MasterOrderRenewalAdapter() {
        super(R.layout.item_master_order_renewal);
    }


    @Override
    protected void convert(BaseViewHolder holder, MasterOrderRenewalBean.DataBean.ListBean item) {
        Glide.with(getContext()).load(item.gameImg)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(),new RoundedCorners(Kits.Dimens.dpToPxInt(getContext(),6)))).into((ImageView) holder.getView(R.id.iv_cover));
        // Duration shows only renewalHour, not base plus renewed hours as in the order lists, so
        // renewalHour 3 gives 3小时. The amount keeps two decimals, so 8 shows ￥8.00.
        holder.setText(R.id.tv_order_number,"订单编号："+item.orderId)
                .setText(R.id.tv_title,item.accountTitle)
                .setText(R.id.tv_time,TimeUtils.stampToDate(item.startTime, "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_rental_time,TimeUtils.stampToDate(item.startTime, "MM-dd HH:mm") + "-" + TimeUtils.stampToDate(item.endTime, "MM-dd HH:mm"))
                .setText(R.id.tv_duration,""+item.renewalHour+"小时")
                .setText(R.id.tv_game_name,item.gameName)
                .setText(R.id.tv_money,"￥" +String.format("%.2f", item.amount));
    }
}
