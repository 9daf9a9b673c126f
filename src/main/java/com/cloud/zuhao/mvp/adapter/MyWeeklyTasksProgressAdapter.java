/*
 * Inflates item_my_weekly_tasks_progress once per MyWeeklyTasksProgressBean. convert reads nothing
 * from the item, so each row shows the layout exactly as inflated.
 */
package com.cloud.zuhao.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.MyWeeklyTasksProgressBean;

public class MyWeeklyTasksProgressAdapter extends BaseQuickAdapter<MyWeeklyTasksProgressBean, BaseViewHolder> {

    public MyWeeklyTasksProgressAdapter() {
        super(R.layout.item_my_weekly_tasks_progress);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyWeeklyTasksProgressBean item) {
    }
}
