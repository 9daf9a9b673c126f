/*
 * Binds each common-problem entry to one row of item_common_problem, putting only its problem text
 * into tv_title; the base adapter calls convert once for every row it shows.
 */
package com.cloud.zuhao.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.CommonProblemBean;

public class CommonProblemAdapter extends BaseQuickAdapter<CommonProblemBean.DataBean, BaseViewHolder> {

    public CommonProblemAdapter() {
        super(R.layout.item_common_problem);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonProblemBean.DataBean item) {
        helper.setText(R.id.tv_title, item.problem);
    }
}
