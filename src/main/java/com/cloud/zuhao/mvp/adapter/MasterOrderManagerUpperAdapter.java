/*
 * Binds each listed account from MasterOrderManagerUpperBean into the same order-manager row
 * layout the renting list uses, relabelling the reused fields. The rental-time slot shows the game
 * name, the duration slot shows the account username, and the money slot shows the oneHour price.
 * convert first loads the cover and fills the texts, hiding the remaining-time, deposit, info and
 * refund views and showing area and heat. It then picks the status text and color from isTop. The
 * more button is relabelled as the take-down action.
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
import com.cloud.zuhao.mvp.bean.MasterOrderManagerUpperBean;
import com.cloud.zuhao.utils.TimeUtils;

public class MasterOrderManagerUpperAdapter extends
        BaseQuickAdapter<MasterOrderManagerUpperBean.DataBean.ListBean, BaseViewHolder> {


    public MasterOrderManagerUpperAdapter() {
        super(R.layout.item_master_order_manager_list);
        // Uses the same click ids as the renting list, and the hosting screen tells taps apart by
        // view id. tv_info is hidden below, so only remarks and more can be tapped.
        addChildClickViewIds(R.id.tv_remarks, R.id.tv_more, R.id.tv_info);
    }


    @Override
    protected void convert(BaseViewHolder holder, MasterOrderManagerUpperBean.DataBean.ListBean data) {
        Glide.with(getContext()).load(data.gameImg)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(),new RoundedCorners(Kits.Dimens.dpToPxInt(getContext(),6)))).into((ImageView) holder.getView(R.id.iv_cover));

        // The prefix labels are rewritten on every bind because the shared layout's own prefixes
        // describe rental fields. Heat sums buyMonthSales and monthSales and adds 50 when
        // isFreeTrial is 1, so 3 + 7 with a free trial shows 60次. Area joins area and regional
        // with a slash.
        holder.setText(R.id.tv_order_number, "订单编号：" + data.serialNumber)
                .setText(R.id.tv_time, TimeUtils.stampToDate(data.createTime, "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_title, data.title)
                .setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.main))
                .setText(R.id.tv_rental_time_prefix, "所属游戏：")
                .setText(R.id.tv_rental_time, data.gameName)
                .setText(R.id.tv_rental_number_duration_prefix, "游戏账号：")
                .setText(R.id.tv_rental_number_duration, data.username)
                .setText(R.id.tv_money_prefix, "商品价格：")
                .setText(R.id.tv_money, "￥" + String.format("%.2f", data.oneHour))
                .setGone(R.id.ll_surplus_time, true)
                .setGone(R.id.ll_area, false)
                .setText(R.id.tv_area, data.area + "/" + data.regional)
                .setGone(R.id.ll_degree_of_heat, false)
                .setText(R.id.tv_degree_of_heat, "" + (data.buyMonthSales + data.monthSales + (data.isFreeTrial == 1 ? 50 : 0)) + "次")
                .setGone(R.id.ll_deposit, true)
                .setGone(R.id.tv_info, true)
                .setText(R.id.tv_more, "下架")
                .setText(R.id.tv_remarks, TextUtils.isEmpty(data.notes) ? "备注" : data.notes)
                .setGone(R.id.tv_refund_results, true)
                .setGone(R.id.tv_refund_status, true);

        // tv_status was colored main above. isTop 0 gives the not-pinned text in color_EAB05A, 1
        // gives the pinned text in main, and 2 gives the queued-for-pinning text in color_FF5722.
        // Other values set no status text here.
        switch (data.isTop){
            case 0:
                holder.setText(R.id.tv_status, "未置顶")
                        .setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.color_EAB05A));
                break;
            case 1:
                holder.setText(R.id.tv_status, "已置顶")
                        .setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.main));
                break;
            case 2:
                holder.setText(R.id.tv_status, "置顶排队中")
                        .setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.color_FF5722));
                break;
        }

    }
}
