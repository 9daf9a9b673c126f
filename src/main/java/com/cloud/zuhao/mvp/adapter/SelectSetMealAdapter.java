/*
 * Renders a row of selectable option chips, one per SelectSetMealBean, all with the same item
 * layout. The int given to the constructor picks which bean field fills the chip's text. The
 * bean's check flag picks between white text on the blue pill and grey text on the grey pill.
 * Selection lives in the beans themselves: a caller sets isCheck and refreshes the adapter, and
 * getSelectIndex reads the choice back from that same list.
 */
package com.cloud.zuhao.mvp.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.SelectSetMealBean;

public class SelectSetMealAdapter extends BaseQuickAdapter<SelectSetMealBean, BaseViewHolder> {


    /**
     * A value of -1 shows the name, 1 the hot value and 2 the day count with a day suffix. Any
     * other value makes convert bind nothing at all.
     */
    private int type = -1;

    public SelectSetMealAdapter() {
        super(R.layout.item_select_set_meal);
    }

    public SelectSetMealAdapter(int type) {
        super(R.layout.item_select_set_meal);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, SelectSetMealBean bean) {
        if (type == -1) {
            viewHolder.setText(R.id.tv_name, bean.getName())
                    .setTextColor(R.id.tv_name, bean.isCheck() ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.color_9F9F9F))
                    .setBackgroundResource(R.id.tv_name, bean.isCheck() ? R.drawable.shape_blue_fillet_90 : R.drawable.shape_grey_fillet_90);
        } else if (type == 1) {
            viewHolder.setText(R.id.tv_name, bean.getHot() + "")
                    .setTextColor(R.id.tv_name, bean.isCheck() ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.color_9F9F9F))
                    .setBackgroundResource(R.id.tv_name, bean.isCheck() ? R.drawable.shape_blue_fillet_90 : R.drawable.shape_grey_fillet_90);
        } else if (type == 2) {
            viewHolder.setText(R.id.tv_name, bean.getDay() + "天")
                    .setTextColor(R.id.tv_name, bean.isCheck() ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.color_9F9F9F))
                    .setBackgroundResource(R.id.tv_name, bean.isCheck() ? R.drawable.shape_blue_fillet_90 : R.drawable.shape_grey_fillet_90);
        }
    }

    /**
     * Scans every item and keeps the last checked index, so items checked at 1 and 3 give 3. An
     * empty list or a list with nothing checked gives 0, which looks the same as a real choice of
     * the first item.
     */
    public int getSelectIndex() {
        int selectIndex = 0;
        for (int i = 0; i < getData().size(); i++) {
            SelectSetMealBean bean = getData().get(i);
            if (bean.isCheck()) {
                selectIndex = i;
            }
        }
        return selectIndex;
    }

}
