/*
 * Binds the popularity promotion list rows, showing either a checked or an unchecked icon from
 * each item's isCheck flag along with cover, serial number, time, game details, heat, hourly price
 * and notes. getSelectCount and getSelectIds read the same isCheck flags from the current data, so
 * the numbers they report match the icons on screen once the list is refreshed. Taps on the notes
 * text are reported through the child click listener.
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

/**
 * 人气推广
 */
public class PopularityPromotionAdapter extends BaseQuickAdapter<TopOrPopularityAccountBean.DataBean.ListBean, BaseViewHolder> {


    public PopularityPromotionAdapter() {
        super(R.layout.item_popularity_promotion);
        // Registers the notes view so taps on it reach the child click listener separately from
        // the row click.
        addChildClickViewIds(R.id.tv_remarks);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopOrPopularityAccountBean.DataBean.ListBean item) {

        // setGone with true hides the view, so only one of the pair shows: checked rows show
        // iv_status_select, unchecked rows show iv_status_unselect.
        helper.setGone(R.id.iv_status_unselect, item.isCheck)
                .setGone(R.id.iv_status_select, !item.isCheck);


        Glide.with(getContext())
                .load(item.gameImg)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Kits.Dimens.dpToPxInt(getContext(), 6))))
                .into((ImageView) helper.getView(R.id.iv_cover));

        helper.setText(R.id.tv_order_number, "编号：" + item.serialNumber)
                .setText(R.id.tv_time, TimeUtils.stampToDate(item.createTime, "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_title, item.title)
                .setText(R.id.tv_game_name, item.gameName)
                .setText(R.id.tv_game_username, item.username)
                .setText(R.id.tv_area, item.area + "/" + item.regional)
                .setText(R.id.tv_hot_number, (item.buyMonthSales + item.monthSales + (item.isFreeTrial == 1 ? 50 : 0)) + "次")//热度
                .setText(R.id.tv_money, "￥" + String.format("%.2f", item.oneHour)) //单价
                .setText(R.id.tv_remarks, TextUtils.isEmpty(item.notes) ? "备注" : item.notes)        //备注
        ;
    }

    /**
     * Walks all current rows and counts those with isCheck set, returning 0 for an empty list.
     */
    public int getSelectCount() {
        int selectCount = 0;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isCheck) {
                selectCount++;
            }
        }
        return selectCount;
    }


    /**
     * Joins the ids of checked rows with commas in list order, e.g. checked ids 4 and 9 give
     * "4,9".
     */
    public String getSelectIds() {
        String ids = "";
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isCheck) {
                ids += getData().get(i).id + ",";
            }
        }
        // The trailing comma is cut only when something was appended, so no checked rows returns
        // an empty string.
        if (ids.length() >= 1) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

}
