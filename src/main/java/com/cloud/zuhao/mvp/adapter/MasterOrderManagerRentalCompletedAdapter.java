/*
 * Binds completed rental rows into the shared order-manager card with a fixed 出租完成 status. convert
 * fills the order number, creation time, account title, rental window, total hours, deposit and
 * changed amount. It then hides the remaining-time, area, heat, refund, info and refund-status
 * views and shows the remarks text or its placeholder.
 */
package com.cloud.zuhao.mvp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.MasterOrderManagerRentalCompletedBean;
import com.cloud.zuhao.utils.TimeUtils;

public class MasterOrderManagerRentalCompletedAdapter extends BaseQuickAdapter<MasterOrderManagerRentalCompletedBean.DataBean.ListBean, BaseViewHolder> {

    public MasterOrderManagerRentalCompletedAdapter() {
        super(R.layout.item_master_order_manager_list);

        // Taps on these views are passed to the child click listener the caller sets on the
        // adapter.
        addChildClickViewIds(R.id.tv_remarks, R.id.tv_more, R.id.tv_info);

    }


    @Override
    protected void convert(final BaseViewHolder holder, MasterOrderManagerRentalCompletedBean.DataBean.ListBean item) {
        Glide.with(getContext())
                .load(item.gameImg)
                .apply(new RequestOptions()
                        .transforms(
                                new CenterCrop(),
                                new RoundedCorners(Kits.Dimens.dpToPxInt(getContext(), 6))// 全部圆角
                        ))
                .into((ImageView) holder.getView(R.id.iv_cover));

        holder.setText(R.id.tv_order_number, "订单编号：" + item.orderId)
                .setText(R.id.tv_time, TimeUtils.stampToDate(item.createTime, "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_title, item.accountTitle)
                .setText(R.id.tv_status, "出租完成")
                .setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.main))
                .setText(R.id.tv_rental_time, TimeUtils.stampToDate(item.startTime, "MM-dd HH:mm") +"-"+TimeUtils.stampToDate(item.endTime, "MM-dd HH:mm"))
                .setGone(R.id.ll_surplus_time,true)
                .setText(R.id.tv_rental_number_duration, item.hours+item.renewalHour+"小时")
                .setGone(R.id.ll_area,true)
                .setGone(R.id.ll_degree_of_heat,true)
                .setText(R.id.tv_deposit, "￥" + String.format("%.2f", item.deposit))
                .setText(R.id.tv_money, "￥" + String.format("%.2f", item.changeAmount))
                .setGone(R.id.tv_refund_results,true)
                .setGone(R.id.tv_info,true)
                .setText(R.id.tv_more,"操作")
                .setText(R.id.tv_remarks, TextUtils.isEmpty(item.notes) ? "备注" : item.notes)
                .setGone(R.id.tv_refund_status,true);
    }
}
