/*
 * Lists selectable games in item_choose_experience_games. Each entry's name is bound to tv_name,
 * and its image is loaded into iv_cover through Glide, center-cropped with corners rounded to 6dp
 * converted to pixels.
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
import com.cloud.zuhao.mvp.bean.ChooseExperienceGamesBean;

public class ChooseExperienceGamesAdapter extends BaseQuickAdapter<ChooseExperienceGamesBean.DataBean, BaseViewHolder> {
    public ChooseExperienceGamesAdapter() {
        super(R.layout.item_choose_experience_games);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseExperienceGamesBean.DataBean item) {

        helper.setText(R.id.tv_name, item.getName());

        // The Glide request is tied to the adapter's context, so it follows that context's
        // lifecycle.
        Glide.with(getContext())
                .load(item.getImg())
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Kits.Dimens.dpToPxInt(getContext(), 6))))
                .into((ImageView) helper.getView(R.id.iv_cover));


    }
}
