/*
 * Binds each refund complaint from MasterRefundManagerBean into the refund row layout. convert
 * first sets the fixed fields: cover, order number, title, apply time, rental window, total hours,
 * who complained, deposit and amount. A switch on state then chooses the result label, its color
 * and the platform verdict line. The constructor registers the info and complaint views, so the
 * hosting screen receives their taps through the child click listener.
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
import com.cloud.zuhao.mvp.bean.MasterRefundManagerBean;
import com.cloud.zuhao.utils.TimeUtils;

public class MasterRefundManagerAdapter extends BaseQuickAdapter<MasterRefundManagerBean.DataBean.ListBean, BaseViewHolder> {


    public MasterRefundManagerAdapter() {
        super(R.layout.item_master_refund_manager);
        addChildClickViewIds(R.id.tv_info, R.id.tv_complaint);
    }


    @Override
    protected void convert(BaseViewHolder holder, MasterRefundManagerBean.DataBean.ListBean data) {
        Glide.with(getContext()).load(data.img)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(Kits.Dimens.dpToPxInt(getContext(), 6)))).into((ImageView) holder.getView(R.id.iv_cover));

        // The rental window starts from stateTime, while applyTime only fills the header time.
        // applyType 1 reads as a tenant complaint and any other value as an owner complaint. hours
        // plus renewalHour gives the total, so 5 and 1 give 6小时.
        holder.setText(R.id.tv_order_number, "订单编号：" + data.orderNum)
                .setText(R.id.tv_title, data.title)
                .setText(R.id.tv_time, TimeUtils.stampToDate(data.applyTime, "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_rental_time, TimeUtils.stampToDate(data.stateTime, "MM-dd HH:mm") + "-" + TimeUtils.stampToDate(data.endTime, "MM-dd HH:mm"))
                .setText(R.id.tv_duration, "" + (data.hours + data.renewalHour) + "小时")
                .setText(R.id.tv_status, data.applyType == 1 ? "租客申诉" : "号主申诉")
                .setText(R.id.tv_deposit, "￥" + String.format("%.2f", data.deposit))
                .setText(R.id.tv_money, "￥" +String.format("%.2f", data.changeAmount));

        // States 1, 4, 5, 6 and 7 each show tv_result and tv_info again and set the visibility of
        // tv_final_result, which keeps reused rows consistent. Any other state sets none of these,
        // so those views keep what the layout or an earlier bind left. Only state 1 uses
        // color_F5CC45; the others use main.
        switch (data.state){
            case 1://未处理
                holder.setTextColor(R.id.tv_result, getContext().getResources().getColor(R.color.color_F5CC45))
                        .setGone(R.id.tv_result,false)
                        .setText(R.id.tv_result,"待审核")
                        .setText(R.id.tv_final_result,"平台审核结果：审核中")
                        .setVisible(R.id.tv_final_result,true)
                        .setGone(R.id.tv_info,false);
                break;
            case 4://已驳回
                holder.setTextColor(R.id.tv_result, getContext().getResources().getColor(R.color.main))
                        .setGone(R.id.tv_result,false)
                        .setText(R.id.tv_result,"已驳回")
                        .setText(R.id.tv_final_result,"平台审核结果：拒绝退款")
                        .setVisible(R.id.tv_final_result,true)
                        .setGone(R.id.tv_info,false);
                break;
            // Full and proportional refunds share the same verdict text and differ only in the
            // result label.
            case 5://全额退款
                holder.setTextColor(R.id.tv_result, getContext().getResources().getColor(R.color.main))
                        .setGone(R.id.tv_result,false)
                        .setText(R.id.tv_result,"已通过(全额退款)")
                        .setText(R.id.tv_final_result,"平台审核结果：同意退款")
                        .setVisible(R.id.tv_final_result,true)
                        .setGone(R.id.tv_info,false);
                break;
            // A cancelled complaint has no verdict, so the verdict line is made INVISIBLE, which
            // keeps its space, rather than GONE.
            case 6://撤销退款申诉
                holder.setTextColor(R.id.tv_result, getContext().getResources().getColor(R.color.main))
                        .setGone(R.id.tv_result,false)
                        .setText(R.id.tv_result,"已取消")
                        .setVisible(R.id.tv_final_result,false)
                        .setGone(R.id.tv_info,false);
                break;
            case 7://比例退款
                holder.setTextColor(R.id.tv_result, getContext().getResources().getColor(R.color.main))
                        .setGone(R.id.tv_result,false)
                        .setText(R.id.tv_result,"已通过(比例退款)")
                        .setText(R.id.tv_final_result,"平台审核结果：同意退款")
                        .setVisible(R.id.tv_final_result,true)
                        .setGone(R.id.tv_info,false);
                break;


        }
    }
}
