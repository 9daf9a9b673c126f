/*
 * Shows one rental order and lets the renter request a refund while the order is active. initData
 * reads the order id from the intent, sets up the three step pages and the status layout, then
 * loadOrder asks OrderDetailsPresenter for the details. handleOrderDetails fills the views and
 * stores the order in mOrder, which applyRefund later reads. A refund goes through one of three
 * presenter calls chosen by account source, and all of them are answered by handleRefund, which
 * reloads the order on success. showError serves both the load request and the refund requests.
 */
package com.cloud.zuhao.ui.order_details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.ViewPagerAdapter;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.OrderDetailsBean;
import com.cloud.zuhao.mvp.contract.OrderDetailsContract;
import com.cloud.zuhao.mvp.events.NoticeSearchEvents;
import com.cloud.zuhao.mvp.presenter.OrderDetailsPresenter;
import com.cloud.zuhao.ui.home.dialog.TipsSelectDialog;
import com.cloud.zuhao.ui.order_details.fragment.UpNumberStepFragment;
import com.cloud.zuhao.ui.order_manager.fragment.ChildTenantOrderManagerFragment;
import com.cloud.zuhao.utils.TimeUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情：账号、租期、金额与状态，租号中可退款；下方是上号流程的三步介绍。
 * 没有订单id时（如从下单成功页进入）只显示上号流程。
 */
public class OrderDetailsActivity extends XActivity<OrderDetailsPresenter> implements OrderDetailsContract, View.OnClickListener {

    /**
     * Intent extra holding the order id as a string. When it is absent or empty, only the step
     * pages are shown.
     */
    public static final String KEY_ORDER_ID = "key_order_id";

    /**
     * Sent as the description in both shapes of refund request.
     */
    private static final String REFUND_REASON = "不想玩了或者其他理由";

    private ImageView mIvBack, mIvCover;
    private LinearLayout mLlOrder;
    private TextView mTvTitle, mTvGameName, mTvOrderId, mTvState, mTvUsername, mTvPassword;
    private TextView mTvStartTime, mTvEndTime, mTvDuration, mTvAmount, mTvDeposit, mTvRefund;
    private ViewPager mViewPager;
    private StatusLayoutManager mStatusLayout;

    private String mOrderId;
    /**
     * Null until the first successful load. showError uses this to choose between the error layout
     * and keeping the order already shown.
     */
    private OrderDetailsBean.DataBean.OrderBean mOrder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
        mIvBack = findViewById(R.id.iv_back);
        mLlOrder = findViewById(R.id.ll_order);
        mIvCover = findViewById(R.id.iv_cover);
        mTvTitle = findViewById(R.id.tv_title);
        mTvGameName = findViewById(R.id.tv_game_name);
        mTvOrderId = findViewById(R.id.tv_order_id);
        mTvState = findViewById(R.id.tv_state);
        mTvUsername = findViewById(R.id.tv_username);
        mTvPassword = findViewById(R.id.tv_password);
        mTvStartTime = findViewById(R.id.tv_start_time);
        mTvEndTime = findViewById(R.id.tv_end_time);
        mTvDuration = findViewById(R.id.tv_duration);
        mTvAmount = findViewById(R.id.tv_amount);
        mTvDeposit = findViewById(R.id.tv_deposit);
        mTvRefund = findViewById(R.id.tv_refund);
        mViewPager = findViewById(R.id.viewPager);
        mIvBack.setOnClickListener(this);
        mTvRefund.setOnClickListener(this);

        List<Fragment> steps = new ArrayList<>();
        // Pages are numbered from 1, so the step fragments get 1, 2 and 3.
        for (int page = 1; page <= 3; page++) {
            steps.add(UpNumberStepFragment.getInstance(page));
        }
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), steps));
        mViewPager.setOffscreenPageLimit(steps.size());

        // Both the empty and the error retry clicks go back through loadOrder, so with no order id
        // a retry simply shows the empty layout again.
        mStatusLayout = new StatusLayoutManager.Builder(mLlOrder)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        loadOrder();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        loadOrder();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                }).build();
        loadOrder();
    }

    private void loadOrder() {
        // Without an id no request is sent, and the empty layout takes the place of the order
        // details.
        if (TextUtils.isEmpty(mOrderId)) {
            mStatusLayout.showEmptyLayout();
            return;
        }
        mStatusLayout.showLoadingLayout();
        Map<String, String> params = new HashMap<>();
        params.put("id", mOrderId);
        getP().getOrderDetails(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_refund:
                // The refund is sent only after the user confirms. The loading dialog stays up
                // until handleRefund or showError closes it.
                TipsSelectDialog dialog = new TipsSelectDialog(context, R.style.dialog_style);
                dialog.show();
                dialog.setContent(Gravity.CENTER, "您确定要申请退款吗？", "确定", "取消");
                dialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
                    @Override
                    public void confirm() {
                        dialog.dismiss();
                        showLoadingDialog("申请中", false);
                        applyRefund();
                    }

                    @Override
                    public void cancel() {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * 按账号来源（0 本平台，1 租号玩，2 续呗）选择退款接口
     */
    private void applyRefund() {
        Map<String, String> params = new HashMap<>();
        // orderId carries mOrder.id, not the order number mOrder.orderId shown on screen. mOrder
        // is set here because the refund button is visible only after a successful load.
        params.put("orderId", mOrder.id + "");
        params.put("images", "");
        // Source 0 uses the applyReason/applyDesc form. Every other source uses the typeId/reason
        // form, with 1 sent to tenantsApplyRefundZuhaowan and any other value, such as 2, sent to
        // tenantsApplyRefundXuBei.
        if (mOrder.accountSource == 0) {
            params.put("applyReason", "1");
            params.put("applyDesc", REFUND_REASON);
            getP().tenantsApplyRefund(params);
            return;
        }
        params.put("typeId", "1");
        params.put("reason", REFUND_REASON);
        if (mOrder.accountSource == 1) {
            getP().tenantsApplyRefundZuhaowan(params);
        } else {
            getP().tenantsApplyRefundXuBei(params);
        }
    }

    @Override
    public void handleOrderDetails(OrderDetailsBean bean) {
        // A result other than 1 shows the empty layout and the server's info text, and mOrder
        // keeps any earlier value.
        if (bean.result != 1) {
            mStatusLayout.showEmptyLayout();
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
            return;
        }
        mStatusLayout.showSuccessLayout();
        mOrder = bean.data.order;
        Glide.with(context).load(mOrder.gameImg).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Kits.Dimens.dpToPxInt(context, 6)))).into(mIvCover);
        mTvTitle.setText(mOrder.accountTitle);
        mTvGameName.setText(mOrder.gameName + "  " + bean.data.account.area + "-" + bean.data.account.regional);
        mTvOrderId.setText("订单编号：" + mOrder.orderId);
        int state = mOrder.orderState;
        // State 0 or 4 shows 租号中, 1 or 5 shows 已完成, and 2 shows 申请退款. Every other value, for
        // example 3, falls through to 退款成功.
        mTvState.setText(state == 0 || state == 4 ? "租号中" : state == 1 || state == 5 ? "已完成" : state == 2 ? "申请退款" : "退款成功");
        mTvUsername.setText("游戏账号：" + mOrder.username);
        mTvPassword.setText("账号密码：" + mOrder.password);
        mTvStartTime.setText("开始时间：" + TimeUtils.stampToDate(mOrder.startTime, "yyyy-MM-dd HH:mm:ss"));
        mTvEndTime.setText("结束时间：" + TimeUtils.stampToDate(mOrder.endTime, "yyyy-MM-dd HH:mm:ss"));
        // The shown hours add renewalHour to hours, and the bonus part appears only when
        // givingHour is above 0. For example, hours 3, renewal 2 and giving 1 reads 5小时（赠送1小时）.
        mTvDuration.setText("租用时长：" + (mOrder.hours + mOrder.renewalHour) + "小时" + (mOrder.givingHour > 0 ? "（赠送" + mOrder.givingHour + "小时）" : ""));
        mTvAmount.setText("租金：￥" + String.format("%.2f", mOrder.amount));
        // %.2f accepts only floating types, so deposit is cast to double.
        mTvDeposit.setText("押金：￥" + String.format("%.2f", (double) mOrder.deposit));
        // The refund button appears only for the active states 0 and 4, the same ones labelled
        // 租号中.
        mTvRefund.setVisibility(state == 0 || state == 4 ? View.VISIBLE : View.GONE);
    }

    private void handleRefund(BaseDataBean bean) {
        // Every refund reply closes the loading dialog and shows the info text. On success, a
        // NoticeSearchEvents addressed to ChildTenantOrderManagerFragment's class name is posted,
        // and the order is reloaded so its new state can hide the refund button.
        closeLoadingDialog();
        Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
        if (bean.result == 1) {
            EventBus.getDefault().post(new NoticeSearchEvents(ChildTenantOrderManagerFragment.class.getName(), ""));
            loadOrder();
        }
    }

    @Override
    public void handleTenantsApplyRefund(BaseDataBean bean) {
        handleRefund(bean);
    }

    @Override
    public void handleTenantsApplyRefundXuBei(BaseDataBean bean) {
        handleRefund(bean);
    }

    @Override
    public void handleTenantsApplyRefundZuhaowan(BaseDataBean bean) {
        handleRefund(bean);
    }

    @Override
    public void showError(NetError error) {
        // Closes the loading dialog in case the failed request was a refund. The error layout
        // appears only when no order has been loaded; otherwise the earlier details stay on
        // screen.
        closeLoadingDialog();
        mStatusLayout.showSuccessLayout();
        if (mOrder == null) {
            mStatusLayout.showErrorLayout();
        }
        Toasty.info(context, "请检查网络后重试", Toast.LENGTH_SHORT, false).show();
    }

    @Override
    public OrderDetailsPresenter newP() {
        return new OrderDetailsPresenter();
    }
}
