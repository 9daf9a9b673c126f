/*
 * Binds refund and appeal rows into the shared order-manager card. The fixed part of convert fills
 * the order number, appeal time, title, who appealed, the rental window, total hours, deposit and
 * changed amount. It also hides the remaining-time, area, heat and remarks sections and labels the
 * action button for complaining about the renter. The switch on the review state then sets the
 * refund status text and color and whether the platform result line shows.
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
import com.cloud.zuhao.mvp.bean.MasterOrderManagerRefundBean;
import com.cloud.zuhao.utils.TimeUtils;

public class MasterOrderManagerRefundAdapter extends BaseQuickAdapter<MasterOrderManagerRefundBean.DataBean.ListBean, BaseViewHolder> {

    public MasterOrderManagerRefundAdapter() {
        super(R.layout.item_master_order_manager_list);
        addChildClickViewIds(R.id.tv_remarks, R.id.tv_more, R.id.tv_info);

    }


    @Override
    protected void convert(final BaseViewHolder holder, MasterOrderManagerRefundBean.DataBean.ListBean item) {
        Glide.with(getContext())
                .load(item.img)
                .apply(new RequestOptions()
                        .transforms(
                                new CenterCrop(),
                                new RoundedCorners(Kits.Dimens.dpToPxInt(getContext(), 6))// 全部圆角
                        ))
                .into((ImageView) holder.getView(R.id.iv_cover));


        holder.setText(R.id.tv_order_number, "订单编号：" + item.orderNum)
                .setText(R.id.tv_time, TimeUtils.stampToDate(item.applyTime, "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_title, item.title)
                .setText(R.id.tv_status,item.applyType==1?"租客申诉":"号主申诉")
                .setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.main))
                .setText(R.id.tv_rental_time,TimeUtils.stampToDate(item.stateTime, "MM-dd HH:mm") +"-"+TimeUtils.stampToDate(item.endTime, "MM-dd HH:mm"))
                .setGone(R.id.ll_surplus_time,true)
                .setText(R.id.tv_rental_number_duration, item.hours+item.renewalHour+"小时")
                .setGone(R.id.ll_area,true)
                .setGone(R.id.ll_degree_of_heat,true)
                .setText(R.id.tv_deposit, "￥" + String.format("%.2f", item.deposit))
                .setText(R.id.tv_money, "￥" + String.format("%.2f", item.changeAmount))
                .setGone(R.id.tv_remarks,true)
                .setText(R.id.tv_more,"投诉租客");

        // Only states 1, 4, 5, 6 and 7 set the refund status; 1 is shown in yellow and the rest in
        // the main color.
        switch (item.state) {
            case 1:
                holder.setTextColor(R.id.tv_refund_status, getContext().getResources().getColor(R.color.color_F5CC45))
                        .setText(R.id.tv_refund_status,"待审核")
                        .setVisible(R.id.tv_refund_results, true)
                        .setText(R.id.tv_refund_results, "平台审核结果：审核中");
                break;
            case 4:
                holder.setTextColor(R.id.tv_refund_status, getContext().getResources().getColor(R.color.main))
                        .setText(R.id.tv_refund_status,"已驳回")
                        .setVisible(R.id.tv_refund_results, true)
                        .setText(R.id.tv_refund_results, "平台审核结果：拒绝退款");
                break;
            case 5:
                holder.setTextColor(R.id.tv_refund_status, getContext().getResources().getColor(R.color.main))
                        .setText(R.id.tv_refund_status,"已通过(全额退款)")
                        .setVisible(R.id.tv_refund_results, true)
                        .setText(R.id.tv_refund_results, "平台审核结果：同意退款");
                break;
            case 6:
                holder.setTextColor(R.id.tv_refund_status, getContext().getResources().getColor(R.color.main))
                        .setText(R.id.tv_refund_status,"已取消")
                        .setVisible(R.id.tv_refund_results, false);
                break;
            case 7:
                // States 5 and 7 share the same result text and differ only in whether the refund
                // was full or proportional.
                holder.setTextColor(R.id.tv_refund_status, getContext().getResources().getColor(R.color.main))
                        .setText(R.id.tv_refund_status,"已通过(比例退款)")
                        .setVisible(R.id.tv_refund_results, true)
                        .setText(R.id.tv_refund_results, "平台审核结果：同意退款");
                break;
        }


    }
}
