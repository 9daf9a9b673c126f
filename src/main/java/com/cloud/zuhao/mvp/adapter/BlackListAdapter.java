/*
 * Shows blacklisted users as rows of user name and creation time formatted as yyyy-MM-dd HH:mm:ss.
 * The remove button is registered as a child click, so the hosting screen handles removal.
 */
package com.cloud.zuhao.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.BlackListBean;
import com.cloud.zuhao.utils.TimeUtils;

public class BlackListAdapter extends BaseQuickAdapter<BlackListBean.DataBean.ListBean, BaseViewHolder> {
    public BlackListAdapter() {
        super(R.layout.itme_blacklist);
        addChildClickViewIds(R.id.tv_remove);
    }


    @Override
    protected void convert(BaseViewHolder helper, BlackListBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_name, item.username)
                .setText(R.id.tv_time, TimeUtils.stampToDate(item.createTime, "yyyy-MM-dd HH:mm:ss"));

    }
}
