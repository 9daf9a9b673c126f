/*
 * Feeds a banner with image URLs, one page per string. onCreateHolder inflates the banner item
 * layout, and the holder caches its ImageView. onBindView then has Glide load the URL into that
 * view, cropped to fill and then rounded.
 */
package com.cloud.zuhao.mvp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.zuhao.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class GoodsImageAdapter extends BannerAdapter<String, GoodsImageAdapter.BannerViewHolder> {

    public GoodsImageAdapter(List<String> mDatas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(mDatas);
    }


    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_banner_image, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // The crop runs before the rounding, so the 9 dp corners sit on the visible edges of the
        // filled frame; dpToPxInt turns 9 dp into pixels for the current screen density.
        Glide.with(holder.imageView.getContext())
                .load(data)
                .apply(new RequestOptions()
                        .transforms(
                                new CenterCrop(),
                                new RoundedCorners(Kits.Dimens.dpToPxInt(holder.imageView.getContext(), 9))// 全部圆角
                        ))
                .into(holder.imageView);
    }

    /**
     * Looks up iv_image once per inflated view so every later bind reuses it.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_image);
        }
    }
}
