/*
 * Binds a seller's listed-account rows into the shared order-manager card and gives its slots new
 * labels. The game name goes in the rental-time slot, the account name in the duration slot and
 * the hourly price in the money slot. Sections the card uses elsewhere, such as remaining time,
 * deposit, info and refund results, are hidden, while area and heat are shown. The status label
 * comes from the top-placement state.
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
import com.cloud.zuhao.mvp.bean.MasterOrderManagerLowerBean;
import com.cloud.zuhao.utils.TimeUtils;

public class MasterOrderManagerLowerAdapter extends BaseQuickAdapter<MasterOrderManagerLowerBean.DataBean.ListBean, BaseViewHolder> {

    public MasterOrderManagerLowerAdapter() {
        super(R.layout.item_master_order_manager_list);
        // Registers these views so taps on them reach the child click listener the caller sets on
        // the adapter.
        addChildClickViewIds(R.id.tv_remarks, R.id.tv_more, R.id.tv_info);

    }


    @Override
    protected void convert(final BaseViewHolder holder, MasterOrderManagerLowerBean.DataBean.ListBean item) {
        Glide.with(getContext())
                .load(item.gameImg)
                .apply(new RequestOptions()
                        .transforms(
                                new CenterCrop(),
                                new RoundedCorners(Kits.Dimens.dpToPxInt(getContext(), 6))// 全部圆角
                        ))
                .into((ImageView) holder.getView(R.id.iv_cover));

        // In this chain, setGone with true hides a view and with false shows it. The main color
        // set here is the fallback for placement states outside 0 to 2.
        holder.setText(R.id.tv_order_number, "订单编号：" + item.serialNumber)
                .setText(R.id.tv_time, TimeUtils.stampToDate(item.createTime, "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_title, item.title)
                .setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.main))
                .setText(R.id.tv_rental_time_prefix, "所属游戏：")
                .setText(R.id.tv_rental_time, item.gameName)
                //游戏账号
                .setText(R.id.tv_rental_number_duration_prefix, "游戏账号：")
                .setText(R.id.tv_rental_number_duration, item.username)
                .setText(R.id.tv_money_prefix, "商品价格：")
                .setText(R.id.tv_money, "￥" + String.format("%.2f", item.oneHour))
                .setGone(R.id.ll_surplus_time, true)
                .setGone(R.id.ll_area, false)
                .setText(R.id.tv_area, item.area + "/" + item.regional)
                .setGone(R.id.ll_degree_of_heat, false)
                .setText(R.id.tv_degree_of_heat, (item.buyMonthSales +
                        item.monthSales +
                        (item.isFreeTrial == 1 ? 50 : 0))
                        + "次")
                .setGone(R.id.ll_deposit, true)
                .setGone(R.id.tv_info, true)
                .setText(R.id.tv_more, "更多操作")
                .setText(R.id.tv_remarks, TextUtils.isEmpty(item.notes) ? "备注" : item.notes)
                .setGone(R.id.tv_refund_results, true)
                .setGone(R.id.tv_refund_status, true)

        ;
        // Only 0, 1 and 2 set the status text, each with its own color.
        switch (item.isTop) {
            case 0:
                holder.setText(R.id.tv_status, "未置顶");
                holder.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.color_EAB05A));
                break;
            case 1:
                holder.setText(R.id.tv_status, "已置顶");
                holder.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.main));
                break;
            case 2:
                holder.setText(R.id.tv_status, "置顶排队中");
                holder.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.color_FF5722));
                break;
        }


    }

}
