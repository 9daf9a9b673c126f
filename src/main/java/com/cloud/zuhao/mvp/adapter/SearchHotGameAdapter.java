/*
 * Shows each hot game in search with its image in iv_cover and its title in tv_name. The image is
 * center-cropped to the view and then clipped to a circle.
 */
package com.cloud.zuhao.mvp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.SearchHotGameBean;

/**
 * 搜索热门游戏
 */
public class SearchHotGameAdapter extends BaseQuickAdapter<SearchHotGameBean, BaseViewHolder> {


    public SearchHotGameAdapter() {
        super(R.layout.item_search_hot_game);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHotGameBean item) {
        // CenterCrop runs before CircleCrop, so the circle is cut from an image already filled to
        // the view bounds.
        Glide.with(getContext())
                .load(item.getImg())
                .apply(new RequestOptions().transforms(new CenterCrop(),new CircleCrop()))
                .into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_name,item.getTitle());
    }
}
