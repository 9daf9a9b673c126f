/*
 * Binds each tenant order row in two steps. First, the cover, order number, formatted times, total
 * hours, deposit and amount are filled the same way for every row. Then orderState decides the
 * status label and which of the credential, quick-login, remaining-time, refund and renewal views
 * are visible. The refund and renewal buttons are reused with different labels in different
 * states. Their taps, along with taps on the username and password lines, reach the adapter's
 * child click listener by id. Because holders are recycled, every handled state sets the
 * visibility of all six toggled views instead of relying on the layout defaults.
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
import com.cloud.zuhao.mvp.bean.TenantOrderManagerBean;
import com.cloud.zuhao.utils.TimeUtils;

public class TenantOrderManagerAdapter extends BaseQuickAdapter<TenantOrderManagerBean.DataBean.ListBean, BaseViewHolder> {

    public TenantOrderManagerAdapter() {
        super(R.layout.item_tenant_order_manager_list);
        // Registering these ids makes taps on them reach the child click listener together with
        // the row position. tv_quick_login is not in this list.
        addChildClickViewIds(R.id.tv_username, R.id.tv_password, R.id.tv_refund, R.id.tv_renewal);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, TenantOrderManagerBean.DataBean.ListBean bean) {
        // The cover is center-cropped and then given 6dp rounded corners, converted to pixels for
        // the device density. Cropping first puts the corners on the final image bounds.
        Glide.with(getContext()).load(bean.gameImg).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Kits.Dimens.dpToPxInt(getContext(), 6)))).into((ImageView) viewHolder.getView(R.id.iv_cover));
        // The creation time shows a full date and time, while the rental window shows only month,
        // day, hour and minute. If hours and renewalHour are numeric, Java adds them before
        // concatenating, so 2 and 3 give "5小时". "%.2f" pads money to two decimals, so 12.5 shows
        // as "￥12.50".
        viewHolder.setText(R.id.tv_order_id, "订单编号：" + bean.orderId)
                .setText(R.id.tv_time, TimeUtils.stampToDate(bean.createTime, "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_title, bean.accountTitle)
                .setText(R.id.tv_rental_time, TimeUtils.stampToDate(bean.startTime, "MM-dd HH:mm") + "-" + TimeUtils.stampToDate(bean.endTime, "MM-dd HH:mm"))
                .setText(R.id.tv_duration, bean.hours + bean.renewalHour + "小时")
                .setText(R.id.tv_deposit, "￥" + String.format("%.2f", bean.deposit))
                .setText(R.id.tv_money, "￥" + String.format("%.2f", bean.amount));
        // States 0 and 4 bind identically as an active rental, 1 and 5 as finished, and 3 and 6 as
        // refunded. State 2 is a pending refund. Any other value skips every case, leaving the
        // status and visibility from the holder's previous binding.
        switch (bean.orderState) {
            case 0: {
                // When canUseQuickLogin is 1, the quick-login view shows and both credential lines
                // are hidden. Any other value shows the credentials with a tap-to-copy hint. The
                // remaining time passes the current time in seconds (milliseconds divided by 1000)
                // together with endTime. Renewal appears only when accountSource is 0.
                viewHolder.setText(R.id.tv_status, "租号中")
                        .setGone(R.id.tv_quick_login, bean.canUseQuickLogin != 1)
                        .setGone(R.id.tv_username, bean.canUseQuickLogin == 1)
                        .setGone(R.id.tv_password, bean.canUseQuickLogin == 1)
                        .setText(R.id.tv_username, "游戏账号：" + bean.username + "（点击复制）")
                        .setText(R.id.tv_password, "账号密码：" + bean.password + "（点击复制）")
                        .setGone(R.id.ll_surplus_time, false)
                        .setText(R.id.tv_surplus_time, TimeUtils.getDistanceTime(System.currentTimeMillis() / 1000, bean.endTime))
                        .setGone(R.id.tv_refund, false)
                        .setText(R.id.tv_refund, "申请退款")
                        .setGone(R.id.tv_renewal, bean.accountSource != 0)
                        .setText(R.id.tv_renewal, "续租");
                break;
            }
            case 1: {
                // A finished order hides every actionable view, leaving only the shared fields and
                // the status.
                viewHolder.setText(R.id.tv_status, "已完成")
                        .setGone(R.id.tv_quick_login, true)
                        .setGone(R.id.tv_username, true)
                        .setGone(R.id.tv_password, true)
                        .setGone(R.id.ll_surplus_time, true)
                        .setGone(R.id.tv_refund, true)
                        .setGone(R.id.tv_renewal, true);
                break;
            }
            case 2: {
                // While a refund is pending, tv_refund is relabelled to cancel the application and
                // tv_renewal to view details. The listener receives the same ids as for an active
                // rental, so the row's orderState is what tells the two actions apart.
                viewHolder.setText(R.id.tv_status, "申请退款")
                        .setGone(R.id.tv_quick_login, true)
                        .setGone(R.id.tv_username, true)
                        .setGone(R.id.tv_password, true)
                        .setGone(R.id.ll_surplus_time, true)
                        .setGone(R.id.tv_refund, false)
                        .setText(R.id.tv_refund, "取消申请")
                        .setGone(R.id.tv_renewal, false)
                        .setText(R.id.tv_renewal, "查看详情");
                break;
            }
            case 3: {
                // After a successful refund, only the details button stays visible, reusing the
                // tv_renewal id.
                viewHolder.setText(R.id.tv_status, "退款成功")
                        .setGone(R.id.tv_quick_login, true)
                        .setGone(R.id.tv_username, true)
                        .setGone(R.id.tv_password, true)
                        .setGone(R.id.ll_surplus_time, true)
                        .setGone(R.id.tv_refund, true)
                        .setGone(R.id.tv_renewal, false)
                        .setText(R.id.tv_renewal, "查看详情");
                break;
            }
            case 4: {
                // Same binding as state 0, including the quick-login switch and the rule that
                // renewal needs accountSource 0.
                viewHolder.setText(R.id.tv_status, "租号中")
                        .setGone(R.id.tv_quick_login, bean.canUseQuickLogin != 1)
                        .setGone(R.id.tv_username, bean.canUseQuickLogin == 1)
                        .setGone(R.id.tv_password, bean.canUseQuickLogin == 1)
                        .setText(R.id.tv_username, "游戏账号：" + bean.username + "（点击复制）")
                        .setText(R.id.tv_password, "账号密码：" + bean.password + "（点击复制）")
                        .setGone(R.id.ll_surplus_time, false)
                        .setText(R.id.tv_surplus_time, TimeUtils.getDistanceTime(System.currentTimeMillis() / 1000, bean.endTime))
                        .setGone(R.id.tv_refund, false)
                        .setText(R.id.tv_refund, "申请退款")
                        .setGone(R.id.tv_renewal, bean.accountSource != 0)
                        .setText(R.id.tv_renewal, "续租");
                break;
            }
            case 5: {
                // Same binding as state 1: finished, with every action hidden.
                viewHolder.setText(R.id.tv_status, "已完成")
                        .setGone(R.id.tv_quick_login, true)
                        .setGone(R.id.tv_username, true)
                        .setGone(R.id.tv_password, true)
                        .setGone(R.id.ll_surplus_time, true)
                        .setGone(R.id.tv_refund, true)
                        .setGone(R.id.tv_renewal, true);
                break;
            }
            case 6: {
                // Same binding as state 3: refunded, with only the details button shown.
                viewHolder.setText(R.id.tv_status, "退款成功")
                        .setGone(R.id.tv_quick_login, true)
                        .setGone(R.id.tv_username, true)
                        .setGone(R.id.tv_password, true)
                        .setGone(R.id.ll_surplus_time, true)
                        .setGone(R.id.tv_refund, true)
                        .setGone(R.id.tv_renewal, false)
                        .setText(R.id.tv_renewal, "查看详情");
                break;
            }
        }
    }
}
