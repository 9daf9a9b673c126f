/*
 * Binds collected-goods rows into item_collection_goods: cover, platform and region text, login
 * and heat labels, price, collection count, status text, a deposit and gift line, and a title led
 * by inline flag icons. All the work is in convert, which runs on recycled holders for each
 * visible row.
 */
package com.cloud.zuhao.mvp.adapter;

import android.text.Spannable;
import android.text.SpannableString;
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
import com.cloud.zuhao.mvp.bean.BeCollectedBean;
import com.cloud.zuhao.views.VerticalImageSpanextends;

public class BeCollectedAdapter extends BaseQuickAdapter<BeCollectedBean.DataBean.ListBean, BaseViewHolder> {

    public BeCollectedAdapter() {
        super(R.layout.item_collection_goods);
    }


    @Override
    protected void convert(BaseViewHolder helper, BeCollectedBean.DataBean.ListBean item) {
        // Loads the cover with 6dp rounded corners. In the chain below, heat is buyMonthSales +
        // monthSales, plus 50 for free-trial items. Rent is oneHour raised by changePrice percent,
        // e.g. 10 with changePrice 20 gives 12.00. The quick-login label is hidden unless
        // loginType is 1.
        Glide.with(getContext())
                .load(item.gameImg)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Kits.Dimens.dpToPxInt(getContext(), 6))))
                .into((ImageView) helper.getView(R.id.iv_cover));
        // A system of 1 shows Android text, 2 the Apple text and any other value PC.
        helper.setText(R.id.tv_info, (item.system == 1 ? "安卓" : item.system == 2 ? "苹果" : "PC") + "/"+item.regional + "/" + item.area)
                .setGone(R.id.tv_quick_login, item.loginType == 1 ? false : true)
                .setText(R.id.tv_hot, "热度：" + (item.buyMonthSales + item.monthSales + (item.isFreeTrial == 1 ? 50 : 0)))
                .setText(R.id.tv_starting_rent, "" + item.hourMin)
                .setText(R.id.tv_collection_number, "收藏：" + item.collectionNum)
                .setText(R.id.tv_order_number, "编号：" + item.serialNumber)
                .setText(R.id.tv_time_rent, String.format("%.2f", (item.oneHour + item.oneHour * (item.changePrice / 100.0))));


        // VISIBLE is restored first because the default branch hides the icon, and a recycled
        // holder may still carry that setting from another row.
        ImageView iconSystem = helper.getView(R.id.iv_system);
        iconSystem.setVisibility(View.VISIBLE);
        switch (item.system) {
            case 1:
                iconSystem.setImageResource(R.mipmap.icon_android);
                break;
            case 2:
                iconSystem.setImageResource(R.mipmap.icon_ios);
                break;
            default:
                iconSystem.setVisibility(View.GONE);
                break;

        }
        // States 0 to 6 each map to a status text; there is no default, so any other value leaves
        // tv_status as it was.
        switch (item.state) {

            case 0:
                helper.setText(R.id.tv_status, "账号信息未完善");
                break;
            case 1:
                helper.setText(R.id.tv_status, "审核中");
                break;
            case 2:
                helper.setText(R.id.tv_status, "待租");
                break;
            case 3:
                helper.setText(R.id.tv_status, "已下架");
                break;
            case 4:
                helper.setText(R.id.tv_status, "出租中");
                break;
            case 5:
                helper.setText(R.id.tv_status, "已删除");
                break;
            case 6:
                helper.setText(R.id.tv_status, "审核失败");
                break;
        }

        // An isDeposit of 0 adds the deposit-free label, followed by the gift name when
        // leaseSendList has one; with a nonzero isDeposit and no gift, the text is empty.
        if (item.leaseSendList != null && item.leaseSendList.name != null) {
            helper.setText(R.id.tv_additional, (item.isDeposit != 0 ? "" : "免押金　") + item.leaseSendList.name);
        } else {
            helper.setText(R.id.tv_additional, (item.isDeposit != 0 ? "" : "免押金　"));
        }
        // The text is one placeholder space per set flag, then a space and the title, so the spans
        // below can replace the leading placeholders with icons.
        String hide = " " + item.title;
        String prefix = "";
        if (item.isTop == 1) {
            prefix = " ";
        }
        if (item.allowOvernight == 1) {
            prefix = prefix + " ";
        }
        if (item.isFreeTrial == 1) {
            prefix = prefix + " ";
        }
        SpannableString spanString = new SpannableString(prefix + hide);
        // index walks the placeholders in the order overnight, free trial, top. With all three
        // flags, the icons land on characters 0, 1 and 2, and the title's own leading space sits
        // at 3. The last span uses index + 1 because nothing follows it.
        int index = 0;
        if (item.allowOvernight == 1) {
            VerticalImageSpanextends imageSpan1 = new VerticalImageSpanextends(getContext(), R.mipmap.icon_goods_flag_bao);
            //ImageSpan 替换文本的起始点
            spanString.setSpan(imageSpan1, index, ++index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (item.isFreeTrial == 1) {
            VerticalImageSpanextends imageSpan1 = new VerticalImageSpanextends(getContext(), R.mipmap.icon_goods_flag_pei);
            //ImageSpan 替换文本的起始点
            spanString.setSpan(imageSpan1, index, ++index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (item.isTop == 1) {
            VerticalImageSpanextends imageSpan1 = new VerticalImageSpanextends(getContext(), R.mipmap.icon_goods_flag_hot);
            //ImageSpan 替换文本的起始点
            spanString.setSpan(imageSpan1, index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        helper.setText(R.id.tv_title, spanString);
    }
}
