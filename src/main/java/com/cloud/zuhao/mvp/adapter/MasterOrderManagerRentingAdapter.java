/*
 * Binds each currently rented order from MasterOrderManagerRentingBean into a row of the shared
 * order-manager list layout. The constructor fixes the layout and registers child views for click
 * dispatch. convert then loads the cover image and fills the texts, turning the area, heat, refund
 * and info views off and the remaining-time block on. The status label always shows the fixed
 * rented text in color_FF3E3E.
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
import com.cloud.zuhao.mvp.bean.MasterOrderManagerRentingBean;
import com.cloud.zuhao.utils.TimeUtils;

public class MasterOrderManagerRentingAdapter extends
        BaseQuickAdapter<MasterOrderManagerRentingBean.DataBean.ListBean, BaseViewHolder> {


    public MasterOrderManagerRentingAdapter() {
        super(R.layout.item_master_order_manager_list);
        // Registering these ids sends taps on the remarks, more and info views to the adapter's
        // child click listener, which the hosting screen sets. tv_info is hidden in convert, so
        // only remarks and more can actually be tapped in these rows.
        addChildClickViewIds(R.id.tv_remarks, R.id.tv_more, R.id.tv_info);
    }


    @Override
    protected void convert(BaseViewHolder holder, MasterOrderManagerRentingBean.DataBean.ListBean data) {
        // CenterCrop runs before RoundedCorners, so the 6 dp corners are cut on the cropped bitmap
        // rather than on the source image.
        Glide.with(getContext()).load(data.gameImg)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(),new RoundedCorners(Kits.Dimens.dpToPxInt(getContext(),6)))).into((ImageView) holder.getView(R.id.iv_cover));

        // Every visibility toggle is set on each bind because RecyclerView reuses row views. The
        // current time is divided by 1000 so that getDistanceTime gets it in seconds alongside
        // endTime. Duration adds base and renewed hours: hours 4 and renewalHour 2 give 6小时. Money
        // keeps two decimals, so a deposit of 12.5 shows ￥12.50.
        holder.setText(R.id.tv_order_number, "订单编号：" + data.orderId)
                .setText(R.id.tv_time, TimeUtils.stampToDate(data.createTime, "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_title, data.accountTitle)
                .setText(R.id.tv_status, "出租中")
                .setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.color_FF3E3E))
                .setText(R.id.tv_rental_time, TimeUtils.stampToDate(data.startTime, "MM-dd HH:mm") + "-" + TimeUtils.stampToDate(data.endTime, "MM-dd HH:mm"))
                .setGone(R.id.ll_surplus_time, false)
                .setText(R.id.tv_surplus_time, TimeUtils.getDistanceTime(System.currentTimeMillis() / 1000, data.endTime))
                .setText(R.id.tv_rental_number_duration, "" + (data.hours + data.renewalHour) + "小时")
                .setGone(R.id.ll_area, true)
                .setGone(R.id.ll_degree_of_heat, true)
                .setText(R.id.tv_deposit, "￥" + String.format("%.2f", data.deposit))
                .setText(R.id.tv_money, "￥" +String.format("%.2f", data.changeAmount))
                .setGone(R.id.tv_refund_results, true)
                .setText(R.id.tv_remarks, TextUtils.isEmpty(data.notes) ? "备注" : data.notes)
                .setGone(R.id.tv_info, true)
                .setText(R.id.tv_more, "操作")
                .setGone(R.id.tv_refund_status, true);

    }
}
