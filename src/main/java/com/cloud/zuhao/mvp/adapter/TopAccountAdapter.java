/*
 * Binds TopOrPopularityAccountBean list items into item_top_account rows and keeps a
 * multi-selection over them. The selection is stored in each item's isCheck flag, not in the
 * adapter. Whoever toggles isCheck must refresh that row so convert can redraw the status icons.
 * getSelectCount and getSelectIds scan the current data for checked items. A tap on the remarks
 * text is reported as a child click.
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
import com.cloud.zuhao.mvp.bean.TopOrPopularityAccountBean;
import com.cloud.zuhao.utils.TimeUtils;

public class TopAccountAdapter extends BaseQuickAdapter<TopOrPopularityAccountBean.DataBean.ListBean, BaseViewHolder> {

    public TopAccountAdapter() {
        super(R.layout.item_top_account);
        // Registering tv_remarks here sends a tap on it to the adapter's child click listener.
        addChildClickViewIds(R.id.tv_remarks);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopOrPopularityAccountBean.DataBean.ListBean item) {
        // setGone(id, true) hides the view, so a checked item hides the unselected icon and shows
        // the selected one; exactly one of the pair is visible.
        helper.setGone(R.id.iv_status_unselect, item.isCheck)
                .setGone(R.id.iv_status_select, !item.isCheck);
        Glide.with(getContext())
                .load(item.gameImg)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(Kits.Dimens.dpToPxInt(
                                getContext(), 6.0F)
                        ))).into((ImageView) helper.getView(R.id.iv_cover));

        helper.setText(R.id.tv_order_number, "编号：" + item.serialNumber)
                .setText(R.id.tv_time, TimeUtils.stampToDate(item.createTime, "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_title, item.title)
                .setText(R.id.tv_game_name, item.gameName)
                .setText(R.id.tv_game_username, item.username)
                .setText(R.id.tv_area, item.area + "/" + item.regional)
                .setText(R.id.tv_hot_number, (item.buyMonthSales + item.monthSales + (item.isFreeTrial == 1 ? 50 : 0)) + "次")
                .setText(R.id.tv_money, "￥" + String.format("%.2f", item.oneHour))
                .setText(R.id.tv_remarks, TextUtils.isEmpty(item.notes) ? "备注" : item.notes);
    }

    //获取当前选中的数量
    public int getSelectCount() {
        int select = 0;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isCheck) {
                select++;
            }
        }
        return select;
    }

    //获取当前选中的Ids
    public String getSelectIds() {
        // Builds the checked ids in list order, joined by commas. For example, checked ids 61 and
        // 20 give 61,20 once the trailing comma is cut. The result is an empty string when nothing
        // is checked.
        String ids = "";
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isCheck) {
                ids += getData().get(i).id + ",";
            }
        }
        if (ids.length() >= 1) {
            //去除最后一个","
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }
}
