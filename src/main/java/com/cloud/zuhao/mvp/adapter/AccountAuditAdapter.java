/*
 * Binds audit-list rows for submitted accounts. Each row shows the cover, order number, title,
 * formatted creation time, user, area, a usage count and the hourly price, and the audit state
 * then picks the status text and which actions appear. Delete and edit taps are registered as
 * child clicks, so the hosting screen handles them through the adapter's child-click listener.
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
import com.cloud.zuhao.mvp.bean.AccountAuditBean;
import com.cloud.zuhao.utils.TimeUtils;

public class AccountAuditAdapter extends BaseQuickAdapter<AccountAuditBean.DataBean.ListBean, BaseViewHolder> {
    public AccountAuditAdapter() {
        super(R.layout.item_account_audit);
        addChildClickViewIds(R.id.tv_delete, R.id.tv_editor);
    }


    @Override
    protected void convert(BaseViewHolder helper, AccountAuditBean.DataBean.ListBean item) {
        // Loads the cover with corners rounded to 6dp converted to pixels. In the text chain
        // below, the count adds purchase sales, monthly sales and 50 for free-trial listings, e.g.
        // 10 and 5 with isFreeTrial 1 gives 65次. The price is oneHour shown with two decimals,
        // e.g. 12.5 becomes ￥12.50.
        Glide.with(getContext())
                .load(item.gameImg)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Kits.Dimens.dpToPxInt(getContext(), 6))))
                .into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_order_number, "订单编号：" + item.serialNumber)
                .setText(R.id.tv_title, item.title)
                .setText(R.id.tv_time, TimeUtils.stampToDate(item.createTime, "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_username, item.username)
                .setText(R.id.tv_area, item.area + "/" + item.regional)
                .setText(R.id.tv_buy_count, (item.buyMonthSales + item.monthSales + (item.isFreeTrial == 1 ? 50 : 0)) + "次")
                .setText(R.id.tv_money, "￥" + String.format("%.2f", item.oneHour));

        // State 1 (pending review) and any state other than 6 hide delete, edit and the rejection
        // reason; only 6 (rejected) shows them, with refuseAuditReason as the text. Every branch
        // sets all three views, so a recycled row never keeps another state's buttons.
        switch (item.state) {
            case 1:
                helper.setText(R.id.tv_status, "待审核")
                        .setGone(R.id.tv_delete, true)
                        .setGone(R.id.tv_editor, true)
                        .setGone(R.id.tv_reject_results, true);
                break;
            case 6:
                helper.setText(R.id.tv_status, "未通过")
                        .setGone(R.id.tv_delete, false)
                        .setGone(R.id.tv_editor, false)
                        .setGone(R.id.tv_reject_results, false)
                        .setText(R.id.tv_reject_results, "驳回原因：" + item.refuseAuditReason);
                break;
            default:
                helper.setText(R.id.tv_status, "已通过")
                        .setGone(R.id.tv_delete, true)
                        .setGone(R.id.tv_editor, true)
                        .setGone(R.id.tv_reject_results, true);
        }

    }
}
