/*
 * Renders selectable money options in three styles keyed by item view type. Types 0 and 1 share
 * the goods-money layout, and type 2 uses the recharge layout. convert branches on getItemViewType
 * and restyles the background, text color and weight from isSelect on every bind. Changing an
 * item's selection and rebinding its row is therefore enough to restyle it.
 */
package com.cloud.zuhao.mvp.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.MoneyListBean;

public class MoneyListAdapter extends BaseMultiItemQuickAdapter<MoneyListBean, BaseViewHolder> {

    public MoneyListAdapter() {
        // Types 0 and 1 map to one layout and are told apart only in convert.
        addItemType(0, R.layout.item_goods_money);
        addItemType(1, R.layout.item_goods_money);
        addItemType(2, R.layout.item_recharge_money);
    }


    @Override
    protected void convert(BaseViewHolder helper, MoneyListBean item) {
        // Type 0 shows the money text exactly as given, with shape_grey_fillet_9 and color_9F9F9F
        // when unselected. Selected rows of every type switch to a blue shape with white bold
        // text.
        if (helper.getItemViewType() == 0) {
            TextView tvTypeName = helper.getView(R.id.tv_type_name);
            TextView tvMoney = helper.getView(R.id.tv_money);
            tvTypeName.setText(item.getType());
            tvMoney.setText(item.getMoney());
            helper.itemView.setBackgroundResource(item.isSelect() ? R.drawable.shape_blue_fillet_9 : R.drawable.shape_grey_fillet_9);
            tvTypeName.setTextColor(item.isSelect() ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.color_9F9F9F));
            tvTypeName.setTypeface(item.isSelect() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tvMoney.setTextColor(item.isSelect() ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.color_9F9F9F));
            tvMoney.setTypeface(item.isSelect() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        } else if (helper.getItemViewType() == 1) {
            TextView tvTypeName = helper.getView(R.id.tv_type_name);
            TextView tvMoney = helper.getView(R.id.tv_money);
            tvTypeName.setText(item.getType());
            tvMoney.setText("￥" + item.getMoney());
            helper.itemView.setBackgroundResource(item.isSelect() ? R.drawable.shape_blue_fillet_9 : R.drawable.shape_while_fillet_9);
            tvTypeName.setTextColor(item.isSelect() ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.color_707070));
            tvTypeName.setTypeface(item.isSelect() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tvMoney.setTextColor(item.isSelect() ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.color_707070));
            tvMoney.setTypeface(item.isSelect() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        } else if (helper.getItemViewType() == 2) {
            TextView tvMoney = helper.getView(R.id.tv_money);
            tvMoney.setText(item.getMoney() + "元");
            helper.itemView.setBackgroundResource(item.isSelect() ? R.drawable.shape_blue_fillet_90 : R.drawable.shape_grey_fillet_90);
            tvMoney.setTextColor(item.isSelect() ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.color_333333));
            tvMoney.setTypeface(item.isSelect() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
