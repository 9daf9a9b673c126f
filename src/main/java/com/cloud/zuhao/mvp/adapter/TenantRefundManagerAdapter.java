/*
 * Binds refund appeal rows. Shared fields are filled first; then state picks the result label, its
 * colour, and whether the platform verdict line and the cancel button show. An applyType of 1
 * labels the appeal as coming from the tenant, and any other value as coming from the account
 * owner. tv_cancel_apply and tv_info are registered child click ids, so the listener handles
 * cancel and detail taps by id and can look up the row's bean for its state.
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
import com.cloud.zuhao.mvp.bean.TenantRefundManagerBean;
import com.cloud.zuhao.utils.TimeUtils;

public class TenantRefundManagerAdapter extends BaseQuickAdapter<TenantRefundManagerBean.DataBean.ListBean, BaseViewHolder> {

    public TenantRefundManagerAdapter() {
        super(R.layout.item_tenant_refund_manager);
        // Only these two ids report child clicks. The details view stays visible in every handled
        // state, while the cancel view depends on state and applyType.
        addChildClickViewIds(R.id.tv_cancel_apply, R.id.tv_info);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, TenantRefundManagerBean.DataBean.ListBean bean) {
        // The cover comes from img and is center-cropped, then rounded to 6dp corners converted to
        // pixels for the screen density.
        Glide.with(getContext()).load(bean.img).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Kits.Dimens.dpToPxInt(getContext(), 6)))).into((ImageView) viewHolder.getView(R.id.iv_cover));
        // The rental window starts at stateTime and ends at endTime. If hours and renewalHour are
        // numeric, they are summed before the suffix, so 2 and 3 give "5小时". Money is padded to
        // two decimals.
        viewHolder.setText(R.id.tv_order_number, "订单编号：" + bean.orderNum)
                .setText(R.id.tv_title, bean.title)
                .setText(R.id.tv_time, TimeUtils.stampToDate(bean.applyTime, "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_rental_time, TimeUtils.stampToDate(bean.stateTime, "MM-dd HH:mm") + "-" + TimeUtils.stampToDate(bean.endTime, "MM-dd HH:mm"))
                .setText(R.id.tv_duration, bean.hours + bean.renewalHour + "小时")
                .setText(R.id.tv_deposit, "￥" + String.format("%.2f", bean.deposit))
                .setText(R.id.tv_money, "￥" + String.format("%.2f", bean.amount));
        // Handled states are 1 pending, 4 rejected, 5 full refund, 6 cancelled and 7 proportional
        // refund. Any other value skips the switch and keeps the previous binding. Each case sets
        // the visibility of the result, verdict, cancel and details views so recycled rows do not
        // carry over another state's layout.
        switch (bean.state) {
            // A pending appeal shows its result in yellow with a verdict line that says review is
            // in progress.
            case 1: {
                // Only the tenant's own pending appeal can be cancelled
                viewHolder.setText(R.id.tv_status, bean.applyType == 1 ? "租客申诉" : "号主申诉")
                        .setTextColor(R.id.tv_result, getContext().getResources().getColor(R.color.color_F5CC45))
                        .setGone(R.id.tv_result, false)
                        .setText(R.id.tv_result, "待审核")
                        .setText(R.id.tv_final_result, "平台审核结果：审核中")
                        .setGone(R.id.tv_final_result, false)
                        .setGone(R.id.tv_cancel_apply, bean.applyType != 1)
                        .setGone(R.id.tv_info, false);
                break;
            }
            case 5: {
                // Full refund approved: the result uses the main colour, the verdict says the
                // refund was agreed, and the cancel option is hidden.
                viewHolder.setText(R.id.tv_status, bean.applyType == 1 ? "租客申诉" : "号主申诉")
                        .setTextColor(R.id.tv_result, getContext().getResources().getColor(R.color.main))
                        .setGone(R.id.tv_result, false)
                        .setText(R.id.tv_result, "已通过(全额退款)")
                        .setText(R.id.tv_final_result, "平台审核结果：同意退款")
                        .setGone(R.id.tv_final_result, false)
                        .setGone(R.id.tv_cancel_apply, true)
                        .setGone(R.id.tv_info, false);
                break;
            }
            case 6: {
                // A cancelled appeal shows its result in red and hides the verdict line without
                // resetting its text, so the hidden view keeps whatever it last held.
                viewHolder.setText(R.id.tv_status, bean.applyType == 1 ? "租客申诉" : "号主申诉")
                        .setTextColor(R.id.tv_result, getContext().getResources().getColor(R.color.color_FF3E3E))
                        .setGone(R.id.tv_result, false)
                        .setText(R.id.tv_result, "已取消")
                        .setGone(R.id.tv_final_result, true)
                        .setGone(R.id.tv_cancel_apply, true)
                        .setGone(R.id.tv_info, false);
                break;
            }
            case 7: {
                // States 7 and 5 share the same verdict text and colour. They differ only in the
                // result label, which reads proportional refund here instead of full refund.
                viewHolder.setText(R.id.tv_status, bean.applyType == 1 ? "租客申诉" : "号主申诉")
                        .setTextColor(R.id.tv_result, getContext().getResources().getColor(R.color.main))
                        .setGone(R.id.tv_result, false)
                        .setText(R.id.tv_result, "已通过(比例退款)")
                        .setText(R.id.tv_final_result, "平台审核结果：同意退款")
                        .setGone(R.id.tv_final_result, false)
                        .setGone(R.id.tv_cancel_apply, true)
                        .setGone(R.id.tv_info, false);
                break;
            }
            case 4: {
                // A rejected appeal uses the same red as a cancelled one. Unlike state 6, it keeps
                // the verdict line visible and says the refund was refused.
                viewHolder.setText(R.id.tv_status, bean.applyType == 1 ? "租客申诉" : "号主申诉")
                        .setTextColor(R.id.tv_result, getContext().getResources().getColor(R.color.color_FF3E3E))
                        .setGone(R.id.tv_result, false)
                        .setText(R.id.tv_result, "已驳回")
                        .setText(R.id.tv_final_result, "平台审核结果：拒绝退款")
                        .setGone(R.id.tv_final_result, false)
                        .setGone(R.id.tv_cancel_apply, true)
                        .setGone(R.id.tv_info, false);
                break;
            }
        }
    }
}
