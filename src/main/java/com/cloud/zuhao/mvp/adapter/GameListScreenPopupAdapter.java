/*
 * Binds the filter-popup list, where each bean's item type picks one of four text layouts and its
 * select flag drives the styling. convert reads the holder's view type and fills the tv_name view
 * that every layout shares. A selected row gets the name in the main color and bold; an unselected
 * row gets grey and the normal face. Only type 0 also changes the background, so it is the one
 * layout whose selection shows as a filled rounded shape. Item types other than 0 to 3 are not
 * registered here.
 */
package com.cloud.zuhao.mvp.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.GameListScreenPopupBean;

public class GameListScreenPopupAdapter extends BaseMultiItemQuickAdapter<GameListScreenPopupBean, BaseViewHolder> {

    /**
     * The keys passed to addItemType must match the item types the beans report, and each key maps
     * to its own layout resource.
     */
    public GameListScreenPopupAdapter() {
        addItemType(0, R.layout.item_screen_classify_left_text);
        addItemType(1, R.layout.item_screen_classify_center_text);
        addItemType(2, R.layout.item_screen_comprehensive_text);
        addItemType(3, R.layout.item_screen_condition_text);

    }

    @Override
    protected void convert(BaseViewHolder holder, GameListScreenPopupBean item) {

        if (holder.getItemViewType() == 0) {
            TextView tv_name = (TextView) holder.getView(R.id.tv_name);
            tv_name.setText(item.getName());
            // Resource 0 clears the background, so a reused row that is no longer selected loses
            // the rounded shape again.
            tv_name.setBackgroundResource(item.isSelect()?R.drawable.shape_while_fillet_90:0);
            tv_name.setTextColor(item.isSelect()?getContext().getResources().getColor(R.color.main):getContext().getResources().getColor(R.color.color_9F9F9F));
            tv_name.setTypeface(item.isSelect()?Typeface.DEFAULT_BOLD:Typeface.DEFAULT);
        } else if (holder.getItemViewType() == 1) {
            TextView tv_name = (TextView) holder.getView(R.id.tv_name);
            tv_name.setText(item.getName());
            tv_name.setTextColor(item.isSelect()?getContext().getResources().getColor(R.color.main):getContext().getResources().getColor(R.color.color_9F9F9F));
            tv_name.setTypeface(item.isSelect()?Typeface.DEFAULT_BOLD:Typeface.DEFAULT);
        } else if (holder.getItemViewType() == 2) {
            TextView tv_name = (TextView) holder.getView(R.id.tv_name);
            tv_name.setText(item.getName());
            tv_name.setTextColor(item.isSelect()?getContext().getResources().getColor(R.color.main):getContext().getResources().getColor(R.color.color_9F9F9F));
            tv_name.setTypeface(item.isSelect()?Typeface.DEFAULT_BOLD:Typeface.DEFAULT);
        } else if (holder.getItemViewType() == 3) {
            TextView tv_name = (TextView) holder.getView(R.id.tv_name);
            tv_name.setText(item.getName());
            tv_name.setTextColor(item.isSelect()?getContext().getResources().getColor(R.color.main):getContext().getResources().getColor(R.color.color_9F9F9F));
            tv_name.setTypeface(item.isSelect()?Typeface.DEFAULT_BOLD:Typeface.DEFAULT);
        }
    }
}
