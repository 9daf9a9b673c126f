/*
 * Shows each screenshot bean's image URL in iv_cover through Glide, center-cropped and then
 * rounded at 6dp. No text or click handling is set up here.
 */
package com.cloud.zuhao.mvp.adapter;

import android.widget.ImageView;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.ScreenshotBean;

/**
 * 截图
 */
public class ScreenshotAdapter extends BaseQuickAdapter<ScreenshotBean, BaseViewHolder> {


    public ScreenshotAdapter() {
        super(R.layout.item_screenshot);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScreenshotBean item) {
        // Transforms run in order, so the image is cropped to the view first and the 6dp corners
        // are rounded on that cropped frame.
        Glide.with(getContext())
                .load(item.getImageUrl())
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Kits.Dimens.dpToPxInt(getContext(), 6))))
                .into((ImageView) helper.getView(R.id.iv_cover));
    }
}
