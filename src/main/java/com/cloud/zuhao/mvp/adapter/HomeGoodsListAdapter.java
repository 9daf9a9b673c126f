/*
 * Binds recommended game account listings into a goods card. convert loads the rounded cover and
 * fills the info line, the quick-login badge and the heat and rent texts. It then shows an Android
 * or iOS icon and builds the extras line. Last, it builds the title with flag icons drawn in front
 * of it. The title's leading spaces are counted from the same flags that later place the icon
 * spans, so the two must stay in step.
 */
package com.cloud.zuhao.mvp.adapter;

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
import com.cloud.zuhao.mvp.bean.ChildHomeFragmentGameListBean;
import com.cloud.zuhao.views.VerticalImageSpanextends;

public class HomeGoodsListAdapter extends BaseQuickAdapter<ChildHomeFragmentGameListBean.DataBean.LikeAccountListBean, BaseViewHolder> {

    public HomeGoodsListAdapter() {
        super(R.layout.item_game_goods);
    }


    @Override
    protected void convert(final BaseViewHolder holder, ChildHomeFragmentGameListBean.DataBean.LikeAccountListBean item) {
        Glide.with(getContext())
                .load(item.getGameImg())
                .apply(new RequestOptions()
                        .transforms(
                                new CenterCrop(),
                                new RoundedCorners(Kits.Dimens.dpToPxInt(getContext(), 6))// 全部圆角
                        ))
                .into((ImageView) holder.getView(R.id.iv_cover));


        // The text says 安卓 for system 1, 苹果 for 2 and PC for any other value. Quick login shows
        // only for loginType 1. Heat adds 50 for free-trial items, e.g. 10 + 5 sales with trial gives
        // 65. Rent is oneHour raised by changePrice percent, and dividing by 100.0 keeps the
        // fraction, e.g. 10 at 20 gives 12.00.
        holder.setText(R.id.tv_info, (item.getSystem() == 1 ? "安卓" : item.getSystem() == 2 ? "苹果" : "PC") +
                "/" + item.getRegional() + "/" + item.getArea())
                .setGone(R.id.tv_quick_login, !(item.getLoginType() == 1))
                .setText(R.id.tv_hot, "热度：" + (item.getBuyMonthSales() +
                        item.getMonthSales() +
                        (item.getIsFreeTrial() == 1 ? 50 : 0)
                ))
                //租金
                .setText(R.id.tv_starting_rent, item.getHourMin() + "")
                //租金替换
                .setText(R.id.tv_time_rent, String.format("%.2f", item.getOneHour() + item.getOneHour() * (item.getChangePrice() / 100.0)));


        // The icon is made visible first because holders are reused; without this, a row bound
        // after a PC item would keep the icon hidden.
        ImageView iv_system = holder.getView(R.id.iv_system);
        iv_system.setVisibility(View.VISIBLE);
        switch (item.getSystem()) {
            case 1:
                iv_system.setImageResource(R.mipmap.icon_android);
                break;
            case 2:
                iv_system.setImageResource(R.mipmap.icon_ios);
                break;
            default:
                iv_system.setVisibility(View.GONE);
                break;
        }

        if (item.getLeaseSendList() != null && item.getLeaseSendList().getName() != null) {
            holder.setText(R.id.tv_additional, (item.getIsDeposit() != 0 ? "" : "免押金　") + item.getLeaseSendList().getName());
        } else {
            holder.setText(R.id.tv_additional, (item.getIsDeposit() != 0 ? "" : "免押金　"));
        }
        //statement
        String statement = " " + item.getTitle();
        // Each set flag reserves exactly one space, so the string holds one placeholder character
        // per icon that will be drawn.
        String topStatement = item.getIsTop() == 1 ? " " : "";
        String bingStatement = item.getAllowOvernight() == 1.0 ? " " : "";
        String petStatement = item.getIsFreeTrial() == 1 ? " " : "";
        //设置
        SpannableString spannableString = new SpannableString(topStatement + bingStatement + petStatement + statement);
        // Each icon takes the next reserved leading space, one character each.
        int index = 0;
        // With overnight and free trial both set, index covers 0 to 1 and then 1 to 2, and the top
        // icon, if set, covers 2 to 3.
        if (item.getAllowOvernight() == 1.0) {
            spannableString.setSpan(new VerticalImageSpanextends(getContext(), R.mipmap.icon_goods_flag_bao), index, ++index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (item.getIsFreeTrial() == 1) {
            spannableString.setSpan(new VerticalImageSpanextends(getContext(), R.mipmap.icon_goods_flag_pei), index, ++index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (item.getIsTop() == 1) {
            // index is not advanced here because this is the last icon placed.
            spannableString.setSpan(new VerticalImageSpanextends(getContext(), R.mipmap.icon_goods_flag_hot), index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        holder.setText(R.id.tv_title, spannableString);

    }

}
