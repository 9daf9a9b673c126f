/*
 * Styles one option in the game list's filter bar by its selected flag. Selected options get bold
 * text and the main colour on both the label and the down arrow; unselected ones get normal text,
 * color_707070 and no arrow tint.
 */
package com.cloud.zuhao.mvp.adapter;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.GameListScreenItemBean;

public class GameListScreenItemAdapter extends BaseQuickAdapter<GameListScreenItemBean, BaseViewHolder> {

    private static final String TAG = "GameListScreenItemAdapt";

    public GameListScreenItemAdapter() {
        super(R.layout.item_game_goods_list_screen_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, GameListScreenItemBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivDown = helper.getView(R.id.iv_down);
        tvName.setText(item.getName());
        if (item.isSelect()) {
            tvName.setTypeface(Typeface.DEFAULT_BOLD);
            tvName.setTextColor(getContext().getResources().getColor(R.color.main));
            ivDown.setColorFilter(getContext().getResources().getColor(R.color.main));
        } else {
            tvName.setTypeface(Typeface.DEFAULT);
            tvName.setTextColor(getContext().getResources().getColor(R.color.color_707070));
            ivDown.clearColorFilter();
        }

    }
}
