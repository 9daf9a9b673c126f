/*
 * Shows game account details as key/value rows, putting each bean's key name in tv_key_name and
 * its value in tv_value.
 */
package com.cloud.zuhao.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.GameAccountInfoBean;

public class GameAccountInfoAdapter extends BaseQuickAdapter<GameAccountInfoBean, BaseViewHolder> {

    public GameAccountInfoAdapter() {
        super(R.layout.item_game_account_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameAccountInfoBean item) {
        helper.setText(R.id.tv_key_name, item.getKey_name())
                .setText(R.id.tv_value, item.getValue());
    }

}
