/*
 * Backs a picture picker grid with two row kinds: an add tile with nothing bound, and an image
 * tile that loads its photo with 4dp rounded corners. It implements DraggableModule so the
 * library's drag support can be used on the list. Taps on the delete icon are reported through the
 * child click listener.
 */
package com.cloud.zuhao.mvp.adapter;

import android.widget.ImageView;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.SelectPictureBean;

/**
 * 选择图片
 */
public class SelectPictureAdapter extends BaseMultiItemQuickAdapter<SelectPictureBean, BaseViewHolder> implements DraggableModule {


    public SelectPictureAdapter() {
        addItemType(SelectPictureBean.ITEM_ADD, R.layout.item_select_picture_add);
        addItemType(SelectPictureBean.ITEM_IMAGE, R.layout.item_select_picture_image);
        // Registers the delete icon so its taps reach the child click listener separately from the
        // row click.
        addChildClickViewIds(R.id.iv_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectPictureBean item) {
        switch (helper.getItemViewType()) {
            // The add tile has no per-item data; its layout is fixed.
            case SelectPictureBean.ITEM_ADD:
                break;
            case SelectPictureBean.ITEM_IMAGE:
                // The photo is center-cropped to the view and then rounded at 4dp.
                Glide.with(getContext())
                        .load(item.getPhoto())
                        .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Kits.Dimens.dpToPxInt(getContext(), 4))))
                        .into((ImageView) helper.getView(R.id.iv_image));
                break;
        }
    }


}
