/*
 * Shows each feedback entry's content text in tv_content of item_feedback; convert does nothing
 * else per row.
 */
package com.cloud.zuhao.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.FeedbackBean;

public class FeedbackAdapter extends BaseQuickAdapter<FeedbackBean, BaseViewHolder> {

    public FeedbackAdapter() {
        super(R.layout.item_feedback);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackBean data) {
        helper.setText(R.id.tv_content, data.getContent());
    }
}
