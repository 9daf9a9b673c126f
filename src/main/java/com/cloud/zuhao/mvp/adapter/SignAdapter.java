/*
 * Binds a sign-in calendar from SignBean items using four layouts registered by item type. Types 1
 * to 3 are small day cells: once the bean is selected, the card turns the main colour and the
 * status reads as signed in. Type 4 is a large coupon card whose look depends on availability
 * rather than selection. Each row gets its layout from the type its bean reports, so the order and
 * types of the beans in the data list shape the grid.
 */
package com.cloud.zuhao.mvp.adapter;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.SignBean;

public class SignAdapter extends BaseMultiItemQuickAdapter<SignBean, BaseViewHolder> {

    /**
     * These four type ids must match the item types the beans report. convert branches on the same
     * four numbers to know which view ids exist in the inflated layout.
     */
    public SignAdapter() {
        addItemType(1, R.layout.item_sign_min);
        addItemType(2, R.layout.item_sign_min_double);
        addItemType(3, R.layout.item_sign_min_prize);
        addItemType(4, R.layout.item_sign_big);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, SignBean bean) {

        // Branching on the holder's view type keeps the bound ids in line with the layout that was
        // actually inflated for this row.
        if (viewHolder.getItemViewType() == 1) {

            ((CardView) viewHolder.getView(R.id.cv_background)).setCardBackgroundColor(bean.isSelect() ?
                    getContext().getResources().getColor(R.color.main) :
                    getContext().getResources().getColor(R.color.color_F5F5F5));
            // The cast to int drops the fraction, so a coin value of 2.9 shows as "+2". The status
            // colour goes dark when selected, while the number turns white to stand out on the
            // main-coloured card.
            viewHolder.setTextColor(R.id.tv_number, bean.isSelect() ?
                    getContext().getResources().getColor(R.color.white) :
                    getContext().getResources().getColor(R.color.color_707070))
                    .setTextColor(R.id.tv_status, bean.isSelect() ?
                            getContext().getResources().getColor(R.color.color_333333) :
                            getContext().getResources().getColor(R.color.color_707070))
                    .setText(R.id.tv_number, "+" + (int) bean.getCoin())
                    .setText(R.id.tv_status, bean.isSelect() ? "已签到" : "待签到");

        } else if (viewHolder.getItemViewType() == 2) {

            ((CardView) viewHolder.getView(R.id.cv_background)).setCardBackgroundColor(bean.isSelect() ?
                    getContext().getResources().getColor(R.color.main) :
                    getContext().getResources().getColor(R.color.color_F5F5F5));
            // Type 2 binds exactly like type 1. Only the registered layout differs, so any change
            // to one branch likely belongs in both.
            viewHolder.setTextColor(R.id.tv_number, bean.isSelect() ?
                    getContext().getResources().getColor(R.color.white) :
                    getContext().getResources().getColor(R.color.color_707070))
                    .setTextColor(R.id.tv_status, bean.isSelect() ?
                            getContext().getResources().getColor(R.color.color_333333) :
                            getContext().getResources().getColor(R.color.color_707070))
                    .setText(R.id.tv_number, "+" + (int) bean.getCoin())
                    .setText(R.id.tv_status, bean.isSelect() ? "已签到" : "待签到");

        } else if (viewHolder.getItemViewType() == 3) {

            ((CardView) viewHolder.getView(R.id.cv_background)).setCardBackgroundColor(bean.isSelect() ?
                    getContext().getResources().getColor(R.color.main) :
                    getContext().getResources().getColor(R.color.color_F5F5F5));
            // A prize day shows the coupon amount instead of coins, truncated to int, so an amount
            // of 10.0 gives "￥10优惠券". Colours and status follow isSelect the same way as types 1
            // and 2.
            viewHolder.setTextColor(R.id.tv_number, bean.isSelect() ?
                    getContext().getResources().getColor(R.color.white) :
                    getContext().getResources().getColor(R.color.color_707070))
                    .setTextColor(R.id.tv_status, bean.isSelect() ?
                            getContext().getResources().getColor(R.color.color_333333) :
                            getContext().getResources().getColor(R.color.color_707070))
                    .setText(R.id.tv_number, "￥" + (int) bean.getAmount() + "优惠券")
                    .setText(R.id.tv_status, bean.isSelect() ? "已签到" : "待签到");

        } else if (viewHolder.getItemViewType() == 4) {

            // The big card ignores isSelect and keys every property on isNotAvailable. An
            // unavailable card is grey and uses the grey coupon icon; an available one is yellow
            // with a red number. The two setGone calls take opposite flags, so exactly one of the
            // two coin rows is visible. Name and number truncate to int, so an amount of 20.0 and
            // 300.0 coins give "20元优惠券" and "300枚金币".
            viewHolder.setBackgroundColor(R.id.ll_background,
                    bean.isNotAvailable() ?
                            getContext().getResources().getColor(R.color.color_F5F5F5) :
                            getContext().getResources().getColor(R.color.color_F5CC45))
                    .setTextColor(R.id.tv_name,
                            bean.isNotAvailable() ?
                                    getContext().getResources().getColor(R.color.color_505050) :
                                    getContext().getResources().getColor(R.color.white))
                    .setTextColor(R.id.tv_number,
                            bean.isNotAvailable() ?
                                    getContext().getResources().getColor(R.color.color_707070) :
                                    getContext().getResources().getColor(R.color.color_F55B45))
                    .setGone(R.id.ll_gold_coin, bean.isNotAvailable())
                    .setGone(R.id.ll_not_available_gold_coin, !bean.isNotAvailable())
                    .setImageResource(R.id.iv_coupon, bean.isNotAvailable() ? R.mipmap.icon_not_available_coupon : R.mipmap.icon_coupon)
                    .setText(R.id.tv_name, (int) bean.getAmount() + "元优惠券")
                    .setText(R.id.tv_number, (int) bean.getCoin() + "枚金币");

        }
    }

}
