/*
 * Feeds home-page carousel slides to the banner widget. onCreateHolder inflates one image item per
 * page, and onBindView loads each slide's img with Glide into the holder's cached ImageView,
 * center-cropped with rounded corners.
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
import com.cloud.zuhao.mvp.bean.HomeDataBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 首页轮播图
 */
public class BannerImageAdapter extends BannerAdapter<HomeDataBean.DataBean.SlideShowListVOBean, BannerImageAdapter.BannerViewHolder> {

    public BannerImageAdapter(List<HomeDataBean.DataBean.SlideShowListVOBean> mDatas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(mDatas);
    }


    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_banner_image, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, HomeDataBean.DataBean.SlideShowListVOBean data, int position, int size) {
        // The 9dp radius is converted to pixels against this view's context, so it scales with
        // screen density.
        Glide.with(holder.imageView.getContext())
                .load(data.img)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Kits.Dimens.dpToPxInt(holder.imageView.getContext(), 9))))
                .into(holder.imageView);
    }


    /**
     * Looks up the ImageView once per created holder, so binding avoids repeated findViewById
     * calls.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
        }
    }
}
