/*
 * Fills item_violation_record rows from ViolationRecordBean entries: criminalInfo becomes the
 * title, criminalTime goes through TimeUtils.stampToDate as yyyy-MM-dd HH:mm:ss, and severity is
 * wrapped into text such as 违规等级：2级.
 */
package com.cloud.zuhao.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.ViolationRecordBean;
import com.cloud.zuhao.utils.TimeUtils;

public class ViolationRecordAdapter extends BaseQuickAdapter<ViolationRecordBean.DataBean.ListBean, BaseViewHolder> {

    public ViolationRecordAdapter() {
        super(R.layout.item_violation_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, ViolationRecordBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_title, item.criminalInfo)
                .setText(R.id.tv_time, TimeUtils.stampToDate(item.criminalTime, "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_lv, "违规等级：" + item.severity + "级");
    }
}
