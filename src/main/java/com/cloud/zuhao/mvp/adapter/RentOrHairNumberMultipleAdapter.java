/*
 * Drives a mixed list through BaseMultiItemQuickAdapter, which picks one of three layouts from
 * each bean's item type. Types 1 and 2 are title rows whose content lives entirely in their mobile
 * or PC layouts, so convert binds nothing for them. Type 3 rows show a cover image and a name.
 */
package com.cloud.zuhao.mvp.adapter;

import android.widget.ImageView;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.RentOrHairNumberMultipleBean;

/**
 * 租号/发号的多组列表
 */
public class RentOrHairNumberMultipleAdapter extends BaseMultiItemQuickAdapter<RentOrHairNumberMultipleBean, BaseViewHolder> {


    public RentOrHairNumberMultipleAdapter() {
        // The keys 1, 2 and 3 must match the item type values the beans report, and the same
        // numbers are used in the switch in convert.
        addItemType(1, R.layout.item_rent_or_hair_number_title_mobile);
        addItemType(2, R.layout.item_rent_or_hair_number_title_pc);
        addItemType(3, R.layout.item_rent_or_hair_number_icon);
    }

    @Override
    protected void convert(BaseViewHolder helper, RentOrHairNumberMultipleBean item) {
        // Title rows need no binding; only icon rows carry per-item data.
        switch (helper.getItemViewType()) {
            case 1:
                break;
            case 2:
                break;
            case 3:

                // The cover is center-cropped first and then given 9dp rounded corners, so the
                // rounding applies to the cropped frame.
                Glide.with(getContext())
                        .load(item.getCover())
                        .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Kits.Dimens.dpToPxInt(getContext(), 9))))
                        .into((ImageView) helper.getView(R.id.iv_cover));

                helper.setText(R.id.tv_name, item.getName());

                break;
        }
    }

}
