/*
 * Binds messages into message cards. One icon serves the whole list and is chosen by the type
 * given at construction. Each card's background color is picked from the message's own type, and
 * the card also shows the title, content and formatted add time.
 */
package com.cloud.zuhao.mvp.adapter;

import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.MessageListBean;
import com.cloud.zuhao.ui.home.fragment.ChildMessageFragment;
import com.cloud.zuhao.utils.TimeUtils;

public class MessageAdapter extends BaseQuickAdapter<MessageListBean.DataBean, BaseViewHolder> {

    /**
     * List category, fixed per adapter instance. It is only compared with
     * ChildMessageFragment.TRADE_INFO, so any other value shows the interactive icon.
     */
    private int type;

    public MessageAdapter(int type) {
        super(R.layout.item_message);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MessageListBean.DataBean data) {
        Glide.with(getContext()).load(type == ChildMessageFragment.TRADE_INFO ? R.mipmap.icon_trade_info : R.mipmap.icon_interactive_info).into(((ImageView) viewHolder.getView(R.id.iv_type)));
        // Unknown message types fall back to -1 (white)
        int color = -1;
        /*交易消息*/
        if (data.type == 1 || data.type == 2 || data.type == 3 || data.type == 6 || data.type == 10 || data.type == 14 || data.type == 15 || data.type == 16 || data.type == 21 || data.type == 22 || data.type == 23 || data.type == 24 || data.type == 25 || data.type == 26 || data.type == 27 || data.type == 28 || data.type == 29 || data.type == 30 || data.type == 31) {
            color = getContext().getResources().getColor(R.color.color_5AA2EA);
        } else if (data.type == 4 || data.type == 7 || data.type == 5 || data.type == 6 || data.type == 8 || data.type == 9 || data.type == 12 || data.type == 13) {
            color = getContext().getResources().getColor(R.color.color_5AEAA7);
        } else if (data.type == 11) {
            color = getContext().getResources().getColor(R.color.color_EA5F5A);
        } else if (data.type == 17 || data.type == 18 || data.type == 19 || data.type == 20) {
            color = getContext().getResources().getColor(R.color.color_EAB05A);
        }
        // The color is applied on every bind, including the fallback, so a reused card never keeps
        // an earlier message's color.
        viewHolder.<CardView>getView(R.id.cv_cardview).setCardBackgroundColor(color);
        viewHolder.setText(R.id.tv_title, data.title)
                .setText(R.id.tv_content, data.info)
                .setText(R.id.tv_time, TimeUtils.stampToDate(data.addtime, "yyyy-MM-dd HH:mm:ss"));
    }

}
