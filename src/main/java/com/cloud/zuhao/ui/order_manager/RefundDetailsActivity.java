/*
 * Shows one refund record. load reads the order id and the record id from the intent extras, puts
 * them in the request map as "id" and "logId", and asks the presenter, which answers through
 * handleRefundDetails or showError. A StatusLayoutManager wrapped around ll_content switches
 * between the loading, content, empty and error layouts, and a tap on the empty or error layout
 * calls load again. handleRefundDetails picks the reason list by applyType, turns the state code
 * into a label, formats the amount and fills the row of images.
 */
package com.cloud.zuhao.ui.order_manager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.bumptech.glide.Glide;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.RefundDetailsBean;
import com.cloud.zuhao.mvp.contract.RefundDetailsContract;
import com.cloud.zuhao.mvp.presenter.RefundDetailsPresenter;
import com.cloud.zuhao.utils.TimeUtils;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * 退款详情（租客的退款申请与号主的申诉）：理由、金额、进度与凭证图片
 */
public class RefundDetailsActivity extends XActivity<RefundDetailsPresenter> implements RefundDetailsContract, View.OnClickListener {

    /** 订单的id */
    public static final String KEY_ID = "key_id";
    /** 退款记录的id */
    public static final String KEY_LOG_ID = "key_log_id";

    // The reason lists of ApplyForARefundActivity (renter, applyType 1) and ComplaintsTenantsActivity (owner, 2), ids from 1.
    private static final String[] TENANT_REASONS = {"不想玩了或者其他理由", "无法登入（非密码错误）", "被挤（顶）号", "账号处于被惩罚（冻结）状态", "账号密码错误"};
    /**
     * Any applyType other than 1 uses this array.
     */
    private static final String[] MASTER_REASONS = {"游戏内挂机，消息比赛导致扣分", "租客恶意顶设备锁，导致账号异常冻结", "恶意使用第三方软件或非法软件", "其他理由"};

    private ImageView mIvBack;
    private LinearLayout mLlContent, mLlImages;
    private TextView mTvOrderId, mTvTitle, mTvType, mTvState, mTvReason, mTvDesc, mTvAmount, mTvApplyTime, mTvResult;
    private StatusLayoutManager mStatusLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        mIvBack = findViewById(R.id.iv_back);
        mLlContent = findViewById(R.id.ll_content);
        mLlImages = findViewById(R.id.ll_images);
        mTvOrderId = findViewById(R.id.tv_order_id);
        mTvTitle = findViewById(R.id.tv_title);
        mTvType = findViewById(R.id.tv_type);
        mTvState = findViewById(R.id.tv_state);
        mTvReason = findViewById(R.id.tv_reason);
        mTvDesc = findViewById(R.id.tv_desc);
        mTvAmount = findViewById(R.id.tv_amount);
        mTvApplyTime = findViewById(R.id.tv_apply_time);
        mTvResult = findViewById(R.id.tv_result);
        mIvBack.setOnClickListener(this);
        // This is built before the first load call because load begins with showLoadingLayout.
        // Both retry taps call load with the same intent ids.
        mStatusLayout = new StatusLayoutManager.Builder(mLlContent)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        load();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        load();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                }).build();
        load();
    }

    private void load() {
        mStatusLayout.showLoadingLayout();
        Map<String, String> params = new HashMap<>();
        // Both ids are read from the intent on every call, so each retry sends the same pair.
        params.put("id", getIntent().getStringExtra(KEY_ID) + "");
        params.put("logId", getIntent().getStringExtra(KEY_LOG_ID) + "");
        getP().getRefundDetails(params);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void handleRefundDetails(RefundDetailsBean bean) {
        // Any result other than 1 shows the empty layout and the server's info text, and leaves
        // the fields from an earlier successful load untouched.
        if (bean.result != 1) {
            mStatusLayout.showEmptyLayout();
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
            return;
        }
        mStatusLayout.showSuccessLayout();
        RefundDetailsBean.DataBean.RefundLogBean log = bean.data.refundLog;
        String[] reasons = log.applyType == 1 ? TENANT_REASONS : MASTER_REASONS;
        mTvOrderId.setText("订单编号：" + bean.data.order.orderId);
        mTvTitle.setText(bean.data.order.accountTitle);
        mTvType.setText(log.applyType == 1 ? "租客申诉" : "号主申诉");
        // The state codes are 1 pending, 4 rejected, 5 full refund, 6 cancelled and 7 proportional
        // refund. Any other code, such as 2 or 3, leaves the label empty.
        mTvState.setText(log.state == 1 ? "待审核" : log.state == 4 ? "已驳回" : log.state == 5 ? "已通过(全额退款)"
                : log.state == 6 ? "已取消" : log.state == 7 ? "已通过(比例退款)" : "");
        // The range check leaves an out-of-range reason blank. For an owner record
        // (MASTER_REASONS, length 4), reason 4 maps to index 3, while 0 or 5 shows an empty
        // reason.
        mTvReason.setText("退款理由：" + (log.applyReason >= 1 && log.applyReason <= reasons.length ? reasons[log.applyReason - 1] : ""));
        mTvDesc.setText("问题描述：" + (TextUtils.isEmpty(log.applyDesc) ? "无" : log.applyDesc));
        // amount is an Object field: Gson gives a Double for a number.
        mTvAmount.setText("退款金额：￥" + String.format("%.2f", log.amount instanceof Number ? ((Number) log.amount).doubleValue() : 0));
        mTvApplyTime.setText("申请时间：" + TimeUtils.stampToDate(log.applyTime, "yyyy-MM-dd HH:mm:ss"));
        // The platform's result wins over the owner's whenever it is non-empty. When both are
        // empty the result row is hidden.
        String result = !TextUtils.isEmpty(log.platformResult) ? log.platformResult : log.masterResult;
        mTvResult.setVisibility(TextUtils.isEmpty(result) ? View.GONE : View.VISIBLE);
        mTvResult.setText("处理结果：" + result);
        // The row is cleared first so that a second successful load, such as one after a retry,
        // does not add duplicate thumbnails.
        mLlImages.removeAllViews();
        if (bean.data.refundLogImagesList != null) {
            // Each picture becomes an 80 dp square with a right margin of one tenth of its side.
            // For example, 240 px at density 3 gives a 24 px gap. Glide fills each view
            // asynchronously from image.url.
            int size = Kits.Dimens.dpToPxInt(context, 80);
            for (RefundDetailsBean.DataBean.RefundLogImagesListBean image : bean.data.refundLogImagesList) {
                ImageView view = new ImageView(context);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.rightMargin = size / 10;
                mLlImages.addView(view, params);
                Glide.with(context).load(image.url).into(view);
            }
        }
    }

    @Override
    public void showError(NetError error) {
        // A network failure always shows the error layout, and a tap on it calls load again.
        mStatusLayout.showErrorLayout();
    }

    @Override
    public RefundDetailsPresenter newP() {
        return new RefundDetailsPresenter();
    }
}
