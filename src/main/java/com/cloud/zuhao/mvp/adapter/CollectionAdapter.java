/*
 * Binds the user's collected goods into item_collection_goods and adds a selection mode. Row
 * binding computes heat, rent, status, a deposit line and an icon-prefixed title. The public
 * isSelectStatus flag, set through switchSelectStatus, decides whether each row shows its select
 * area. Each item's isCheck picks the checked or unchecked icon, and getSelectCount tallies
 * checked items for the host screen.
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
import com.cloud.zuhao.mvp.bean.CollectionBean;
import com.cloud.zuhao.views.VerticalImageSpanextends;

public class CollectionAdapter extends BaseQuickAdapter<CollectionBean.DataBean.ListBean, BaseViewHolder> {

    public boolean isSelectStatus = false;

    public CollectionAdapter() {
        super(R.layout.item_collection_goods);
    }


    @Override
    protected void convert(BaseViewHolder helper, CollectionBean.DataBean.ListBean item) {
        // Heat below is buyMonthSales + monthSales, plus 50 for free-trial items. Rent is oneHour
        // raised by changePrice percent, e.g. 10 with changePrice 20 gives 12.00. The quick-login
        // label is hidden unless loginType is 1.
        Glide.with(getContext())
                .load(item.gameImg)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Kits.Dimens.dpToPxInt(getContext(), 6))))
                .into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_info, (item.system == 1 ? "安卓" : item.system == 2 ? "苹果" : "PC") + "/"+item.regional + "/" + item.area)
                .setGone(R.id.tv_quick_login, item.loginType == 1 ? false : true)
                .setText(R.id.tv_hot, "热度：" + (item.buyMonthSales + item.monthSales + (item.isFreeTrial == 1 ? 50 : 0)))
                .setText(R.id.tv_starting_rent, "" + item.hourMin)
                .setText(R.id.tv_collection_number, "收藏：" + item.collectionNum)
                .setText(R.id.tv_order_number, "编号：" + item.serialNumber)
                .setText(R.id.tv_time_rent, String.format("%.2f", (item.oneHour + item.oneHour * (item.changePrice / 100.0))));


        // Visibility is reset to VISIBLE because the default branch hides the icon, and recycled
        // holders keep that setting.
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
        // States 0 to 6 each set a status text; any other value leaves tv_status unchanged.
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

        // An isDeposit of 0 prefixes the deposit-free label; the gift name follows only when
        // leaseSendList and its name are present.
        if (item.leaseSendList != null && item.leaseSendList.name != null) {
            helper.setText(R.id.tv_additional, (item.isDeposit != 0 ? "" : "免押金　") + item.leaseSendList.name);
        } else {
            helper.setText(R.id.tv_additional, (item.isDeposit != 0 ? "" : "免押金　"));
        }
        // One placeholder space per set flag precedes a space and the title; the spans below turn
        // those placeholders into icons.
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
        // Icons fill positions in the order overnight, free trial, top. With only isFreeTrial set,
        // its icon takes position 0.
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

        // The checked icon shows when isCheck is true, and the unchecked icon shows when it is
        // false.
        helper.setText(R.id.tv_title, spanString)
                .setText(R.id.tv_title, spanString)
                .setGone(R.id.iv_status_select, item.isCheck == false ? true : false)
                .setGone(R.id.iv_status_unselect, item.isCheck);


        // The select area is visible only while selection mode is on.
        if (isSelectStatus) {
            helper.setGone(R.id.rl_select_status, false);
        } else {
            helper.setGone(R.id.rl_select_status, true);
        }
    }

    /**
     * Leaving selection mode clears every item's isCheck, so re-entering starts with nothing
     * checked; entering the mode keeps existing checks. notifyDataSetChanged rebinds all rows so
     * each picks up the new mode.
     */
    public void switchSelectStatus(boolean status) {
        isSelectStatus = status;
        if (!status) {
            for (int i = 0; i < getData().size(); i++) {
                getData().get(i).isCheck = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Counts checked items in a full scan of the data; an empty list gives 0.
     */
    public int getSelectCount() {
        int count = 0;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isCheck == true) {
                count++;
            }
        }
        return count;
    }

}
