/*
 * Renders discount or high-end goods rows into item_game_goods. convert loads a rounded cover,
 * picks a platform icon and label, fills heat, minimum hours, hourly price and deposit text, and
 * finally puts flag icons before the title. The title step relies on its string layout: one
 * placeholder space is added per set flag, then spans are laid on those spaces from index 0 in a
 * fixed order. Apart from the bean type it matches GameGoodsListAdapter line for line, so a change
 * to one usually belongs in both.
 */
package com.cloud.zuhao.mvp.adapter;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.DiscountOrHighEndGoodsListBean;
import com.cloud.zuhao.views.VerticalImageSpanextends;

public class DiscountOrHighEndGoodsListAdapter extends BaseQuickAdapter<DiscountOrHighEndGoodsListBean.DataBean.ListBean, BaseViewHolder> {


    public DiscountOrHighEndGoodsListAdapter() {
        super(R.layout.item_game_goods);
    }


    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, DiscountOrHighEndGoodsListBean.DataBean.ListBean data) {
        Glide.with(getContext())
                .load(data.gameImg)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(Kits.Dimens.dpToPxInt(getContext(), 6))))
                .into((ImageView) helper.getView(R.id.iv_cover));
        ImageView ivSystem = helper.getView(R.id.iv_system);
        // Rows are recycled, so the icon and marker are made visible again before the switch;
        // otherwise a row that last showed a PC item would keep them hidden.
        ivSystem.setVisibility(View.VISIBLE);
        String system;
        helper.setGone(R.id.ll_marker, false);
        switch (data.system) {
            case 1:
                ivSystem.setImageResource(R.mipmap.icon_android);
                system = "安卓";
                break;
            case 2:
                ivSystem.setImageResource(R.mipmap.icon_ios);
                system = "苹果";
                break;
            // System 3 and any unrecognised value fall through to the PC branch, which hides both
            // the system icon and ll_marker.
            case 3:
            default:
                ivSystem.setVisibility(View.GONE);
                helper.setGone(R.id.ll_marker, true);
                system = "PC";
                break;
        }
        helper.setText(R.id.tv_info, new StringBuilder()
                .append(system).append("/").append(data.regional).append("/")
                .append(data.area));
        // The quick-login tag shows only when loginType is 1. Heat adds 50 for free-trial items,
        // e.g. 10 + 5 + 50 = 65; the hourly price is oneHour raised by changePrice percent, e.g.
        // 10 with changePrice 20 gives 12.00.
        helper.setGone(R.id.tv_quick_login, data.loginType != 1)
                .setText(R.id.tv_hot, "热度：" + (data.buyMonthSales + data.monthSales + ((data.isFreeTrial == 1 ? 50 : 0))))
                .setText(R.id.tv_starting_rent, data.hourMin + "")
                .setText(R.id.tv_time_rent, String.format("%.2f", data.oneHour + data.oneHour * (data.changePrice / 100.0)));
        // Deposit-free items (isDeposit 0) get the 免押金 prefix; the gift name is appended only when
        // both leaseSendList and its name are non-null, so a missing gift adds nothing.
        if (data.leaseSendList != null && data.leaseSendList.name != null) {
            helper.setText(R.id.tv_additional, (data.isDeposit != 0 ? "" : "免押金　") + data.leaseSendList.name);
        } else {
            helper.setText(R.id.tv_additional, data.isDeposit != 0 ? "" : "免押金　");
        }
        StringBuilder sb = new StringBuilder(" " + data.title);
        String temp = "";
        if (data.isTop == 1) {
            temp += " ";
        }
        if (data.allowOvernight == 1) {
            temp += " ";
        }

        if (data.isFreeTrial == 1) {
            temp += " ";
        }

        // Example: overnight and free-trial set, top not set, gives two spaces, the extra space
        // from sb, then the title; icons cover indices 0 and 1 and index 2 remains a plain gap.
        SpannableString ss = new SpannableString(temp+sb);
        // each set flag reserved one leading space; its icon goes on the next free one
        int index = 0;
        if (data.allowOvernight == 1) { //隔夜
            ss.setSpan(new VerticalImageSpanextends(getContext(), R.mipmap.icon_goods_flag_bao), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index++;
        }
        if (data.isFreeTrial == 1) { //包赔
            ss.setSpan(new VerticalImageSpanextends(getContext(), R.mipmap.icon_goods_flag_pei), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index++;
        }
        if (data.isTop == 1) { //热门
            ss.setSpan(new VerticalImageSpanextends(getContext(), R.mipmap.icon_goods_flag_hot), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        helper.setText(R.id.tv_title, ss);

    }

}
