/*
 * Binds home category entries to a single layout, showing each entry's cover image and name.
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
import com.cloud.zuhao.mvp.bean.HomeClassifyBean;

public class HomeClassifyAdapter extends BaseQuickAdapter<HomeClassifyBean, BaseViewHolder> {

    public HomeClassifyAdapter() {
        // One layout serves every row, so no item types are needed.
        super(R.layout.item_home_classify);
    }


    @Override
    protected void convert(final BaseViewHolder holder, HomeClassifyBean item) {
        // Center crop fills the frame first and circle crop then cuts it round, so covers of any
        // aspect ratio end up as filled circles.
        Glide.with(getContext())
                .load(item.getCover())
                .apply(new RequestOptions()
                        .transforms(
                                new CenterCrop(),
                                new CircleCrop()
                        ))
                .into((ImageView) holder.getView(R.id.iv_cover));
        holder.setText(R.id.tv_name,item.getName());

    }

}
