/*
 * Runs the confirm-order screen for renting one game account: it builds a list of price tiers from
 * the goods info passed in, keeps the shown rent, deposit and total in step as the user changes
 * hours or picks a tier, and refreshes the usable coupon list after each change. On confirm it
 * sends one of four rental requests, chosen by the account's accountSource and the overnight flag,
 * through ConfirmOrderPresenter. The presenter answers through the handle* callbacks. A 1002
 * result opens a balance dialog that can start a top-up. A top-up then runs through the pay SDK or
 * a scan-code guide screen, and the balance is reloaded on success and on every resume.
 */
package com.cloud.zuhao.ui.confirm_order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.MoneyListAdapter;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.ConfirmOrderAvailableCouponListBean;
import com.cloud.zuhao.mvp.bean.GetGoodsInfoBean;
import com.cloud.zuhao.mvp.bean.GetUserBalanceInfoBean;
import com.cloud.zuhao.mvp.bean.MoneyListBean;
import com.cloud.zuhao.mvp.bean.RechargeChannelSwitchBean;
import com.cloud.zuhao.mvp.bean.RentalNumberBean;
import com.cloud.zuhao.mvp.bean.RentalNumberZuhaowanBean;
import com.cloud.zuhao.mvp.contract.ConfirmOrderContract;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.mvp.presenter.ConfirmOrderPresenter;
import com.cloud.zuhao.ui.confirm_order.dialog.BalanceInsufficientDialog;
import com.cloud.zuhao.ui.confirm_order.dialog.ConfirmOrderInfoDialog;
import com.cloud.zuhao.ui.coupon.SelectCouponActivity;
import com.cloud.zuhao.ui.goods.GoodsActivity;
import com.cloud.zuhao.ui.home.dialog.TipsSelectDialog;
import com.cloud.zuhao.ui.order_details.OrderDetailsActivity;
import com.cloud.zuhao.ui.order_manager.TenantOrderManagerActivity;
import com.cloud.zuhao.ui.recharge.RechargeActivity;
import com.cloud.zuhao.ui.recharge.ScanCodeGuideActivity;
import com.cloud.zuhao.utils.CalculationUtils;
import com.cloud.zuhao.utils.OaidUtil;
import com.cloud.zuhao.views.MoneyTextView;
import com.cloud.zuhao.views.stacklabelview.StackLabel;
import com.dyhdyh.manager.ActivityManager;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.qinsong.lib.pay.PAY_TYPE;
import org.qinsong.lib.pay.PayAPI;
import org.qinsong.lib.pay.PayCallback;
import org.qinsong.lib.pay.PayInfo;
import org.qinsong.lib.pay.ali.AliPayInfo;

/**
 * Acts as the view side of ConfirmOrderContract. Fields hold the pricing state that the click
 * handlers, calculatingRent and the request builders all read, so any path that changes the hours
 * must also update the rent and total text views. The request builders parse those views back into
 * amounts.
 */
public class ConfirmOrderActivity extends XActivity<ConfirmOrderPresenter> implements ConfirmOrderContract, View.OnClickListener {
    private static final String TAG = "ConfirmOrderActivity";
    /**
     * Intent extra holding a Serializable GetGoodsInfoBean. initData finishes the screen at once
     * when it is absent.
     */
    public static final String KEY_GOODS_INFO = "key_goods_info";//商品信息
    /**
     * Intent extra naming the tier type to preselect. It is compared with MoneyListBean.getType()
     * in initData.
     */
    public static final String KEY_SELECT_MONEY = "key_select_money";//默认选中
    /**
     * These three keys are read from the result Intent in onActivityResult when the coupon picker
     * returns RESULT_OK.
     */
    public static final String REQUEST_VALUE_MONEY = "coupon_money";
    public static final String REQUEST_VALUE_NAME = "coupon_name";
    public static final String REQUEST_VALUE_ID = "coupon_id";
    /**
     * Request code for SelectCouponActivity. onActivityResult acts only on this code.
     */
    public static final int REQUEST_SELECT_COUPON_CODE = 600;
    private ImageView mIvBack, mIvCover, mIvHot, mIvBao, mIvPei;
    private TextView mTvTitle, mTvHeat, mTvRentTime, mTvBalance, mTvGoRecharge, mTvDepositPrefix, mTvRent, mTvDeposit, mTvCurrentActivity, mTvSelectCoupon, mTvConfirmRent;
    private MoneyTextView mTvTotalMoney;
    private RecyclerView mRecyclerViewMoney;
    private RelativeLayout mRlLabelInfo;
    private ImageView mIvRentTimeReduce, mIvRentTimeAdd;
    private LinearLayout mLlBottomTool;
    private StackLabel mStackLabelViewType, mStackLabelViewInfo;//两种标签
    private TextView mTvMoney;//金钱
    private MoneyListAdapter mMoneyAdapter;

    /**
     * Both channel flags start at 1, so a balance dialog opened before handleRechargeChannelSwitch
     * succeeds offers both channels. A reply with result 1 sets each flag to 1 or 0.
     */
    private int UNION_PAY = 1;
    private int ALI_PAY = 1;
    /**
     * Filled from the recharge channel switch reply and passed to the balance dialog's icon and
     * name setters.
     */
    private String UNION_ICON = "";
    private String UNION_NAME = "";
    /**
     * Minimum rental hours, copied from account.hourMin. The minus button and tier clicks refuse
     * to go below it.
     */
    private int rent_time = 1;//最小起租时间
    /**
     * Hours currently chosen. Every request builder and the confirm dialog read this value.
     */
    private int rentNumberTime = 1;//现在租几小时
    private String selectMoneyName = "";//默认选中的租期类型
    /**
     * Price of one hour after the changePrice markup. A value of -1 means the account has no
     * hourly price, and several branches test for it with a check below zero.
     */
    private double oneHourMoney = -1;//租一个小时金钱
    /**
     * Starts from the cached balance in SharedConstant and is replaced by
     * handleUserBalanceInfoBean. It is subtracted from the total to size a top-up.
     */
    private double userBalance = -1;//余额
    private double goodsDeposit = 0;//押金
    private GetGoodsInfoBean.DataBean mGoodsInfo;
    /**
     * Count of usable coupons from the last successful coupon reply, reused for the label when the
     * picker returns with no coupon.
     */
    private int couponSize = 0;
    private String mCouponId = "";//优惠券ID
    private String mCouponName = "";//优惠券名称
    /**
     * Discount subtracted from the total only in onActivityResult. handleGetMyCoupon resets it to
     * 0 along with the id and name.
     */
    private double mCouponMoney = 0;//优惠券金额
    /**
     * True when the chosen tier is the overnight one. It makes showConfirmOrderDialog use the
     * night request for accountSource 0 and rentType 8 for accountSource 1.
     */
    private boolean isNight = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        // May be any tier label. When no hourly price exists, initData can replace it with the
        // first tier that reaches hourMin.
        selectMoneyName = getIntent().getStringExtra(KEY_SELECT_MONEY);
        GetGoodsInfoBean getGoodsInfo = (GetGoodsInfoBean) getIntent().getSerializableExtra(KEY_GOODS_INFO);
        // Without goods info nothing on the screen can be priced, so the method shows a toast,
        // finishes and returns before any view lookup.
        if (getGoodsInfo != null) {
            mGoodsInfo = getGoodsInfo.data;
        } else {
            Toasty.info(context, "获取订单信息错误，请稍后重试", Toasty.LENGTH_SHORT, false).show();
            finish();
            return;
        }

        // This order is required: initView binds the views and creates the adapter, initListener
        // needs the bound views, and the private initData fills the adapter and text views that
        // the two requests below depend on.
        initView();
        initListener();
        initData();
        // The recharge channel flags arrive asynchronously in handleRechargeChannelSwitch. Until
        // then the defaults of 1 apply.
        getP().getRechargeChannelSwitch();
        // Uses the rent text set by the private initData, so coupons are matched to the price of
        // the preselected tier or hour count.
        Map<String, String> param = getMyCouponParams(mTvRent.getText().toString());
        getP().getMyCouponList(param);
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mIvCover = findViewById(R.id.iv_cover);
        mTvTitle = findViewById(R.id.tv_title);
        mStackLabelViewType = findViewById(R.id.stackLabelView_type);
        mIvHot = findViewById(R.id.iv_hot);
        mIvBao = findViewById(R.id.iv_bao);
        mIvPei = findViewById(R.id.iv_pei);
        mTvMoney = findViewById(R.id.tv_money);
        mTvHeat = findViewById(R.id.tv_heat);
        mRecyclerViewMoney = findViewById(R.id.recyclerView_money);
        mIvRentTimeReduce = findViewById(R.id.iv_rent_time_reduce);
        mTvRentTime = findViewById(R.id.tv_rent_time);
        mIvRentTimeAdd = findViewById(R.id.iv_rent_time_add);
        mStackLabelViewInfo = findViewById(R.id.stackLabelView_info);
        mRlLabelInfo = findViewById(R.id.rl_label_info);
        mTvBalance = findViewById(R.id.tv_balance);
        mTvGoRecharge = findViewById(R.id.tv_go_recharge);
        mTvRent = findViewById(R.id.tv_rent);
        mTvDepositPrefix = findViewById(R.id.tv_deposit_prefix);
        mTvDeposit = findViewById(R.id.tv_deposit);
        mTvCurrentActivity = findViewById(R.id.tv_current_activity);
        mTvSelectCoupon = findViewById(R.id.tv_select_coupon);
        mLlBottomTool = findViewById(R.id.ll_bottom_tool);
        mTvTotalMoney = findViewById(R.id.tv_total_money);
        mTvConfirmRent = findViewById(R.id.tv_confirm_rent);
        initMoneyRecyclerView();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mIvRentTimeAdd.setOnClickListener(this);
        mIvRentTimeReduce.setOnClickListener(this);
        mTvConfirmRent.setOnClickListener(this);
        mTvSelectCoupon.setOnClickListener(this);
        mTvGoRecharge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_rent_time_reduce:
                //减少租期时间
                if (oneHourMoney < 0) {
                    Toasty.info(context, "该账号没有时租，请选择租期", Toasty.LENGTH_SHORT, false).show();
                } else if (rentNumberTime > rent_time && rentNumberTime > 1) {
                    rentNumberTime -= 1;
                    mTvRentTime.setText(rentNumberTime + "");
                    calculatingRent();
                } else {
                    Toasty.info(context, "不可低于最小起租时间", Toasty.LENGTH_SHORT, false).show();
                }
                break;
            case R.id.iv_rent_time_add:
                // Without an hourly price an hour more has no rent; only the tiers price the order.
                if (oneHourMoney < 0) {
                    Toasty.info(context, "该账号没有时租，请选择租期", Toasty.LENGTH_SHORT, false).show();
                    break;
                }
                // No upper bound is checked here. calculatingRent reprices the new hour count and
                // snaps to a tier whose hour count equals it.
                rentNumberTime += 1;
                mTvRentTime.setText(rentNumberTime + "");
                calculatingRent();
                break;
            case R.id.tv_confirm_rent:
                //登录方式 1-快速上号
                if (mGoodsInfo.account.loginType == 1) {
                    //快速上号的密码提示
                    TipsSelectDialog mTipsDialog = new TipsSelectDialog(context, R.style.dialog_style);
                    mTipsDialog.show();
                    mTipsDialog.setContent(Gravity.CENTER, "该账号为快速上号方式，不提供账号密码，登录游戏时需在租号下APP中启动游戏，登录将自动完成", "立即租号", "稍后再说");
                    mTipsDialog.setIsCancelable(false);//不可取消
                    mTipsDialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
                        @Override
                        public void confirm() {
                            mTipsDialog.dismiss();
                            showConfirmOrderDialog();
                        }

                        @Override
                        public void cancel() {
                            mTipsDialog.dismiss();
                        }
                    });
                } else {
                    showConfirmOrderDialog();
                }
                break;
            case R.id.tv_select_coupon:
                //可选优惠券
            {
                // handleGetMyCoupon writes the no-coupon text containing 没有. This check keeps the
                // picker closed in that state and opens it in every other state.
                if (!mTvSelectCoupon.getText().toString().contains("没有")) {
                    // Passes the current coupon id so the picker can mark it, and the rent text as
                    // the amount. The choice comes back through onActivityResult.
                    Router.newIntent(context)
                            .to(SelectCouponActivity.class)
                            .putString("key_select_id", mCouponId)
                            .putString("key_amount", mTvRent.getText().toString())
                            .requestCode(REQUEST_SELECT_COUPON_CODE)
                            .launch();
                }
            }
            break;
            case R.id.tv_go_recharge:
                // No result is read from the recharge screen. onResume reloads the balance when
                // the user comes back.
                Router.newIntent(context).to(RechargeActivity.class).launch();
                break;
            default:
                break;
        }
    }

    private void initData() {
        // Draws the cover with a center crop and 6dp rounded corners.
        Glide.with(context)
                .load(mGoodsInfo.account.gameImg)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(Kits.Dimens.dpToPxInt(context, 6))))
                .into(mIvCover);
        mTvTitle.setText(mGoodsInfo.account.title);

        //标签
        List<String> labelList = new ArrayList<>();
        labelList.add(mGoodsInfo.account.gameName);
        // system 1 is shown as 安卓, 2 as 苹果, and every other value as PC.
        labelList.add(mGoodsInfo.account.system == 1 ? "安卓" : (mGoodsInfo.account.system == 2 ? "苹果" : "PC"));
        mStackLabelViewType.setLabels(labelList);

        //标识图标
        mIvHot.setVisibility(mGoodsInfo.account.isTop == 1 ? View.VISIBLE : View.GONE);
        mIvBao.setVisibility(mGoodsInfo.account.allowOvernight == 1 ? View.VISIBLE : View.GONE);
        mIvPei.setVisibility(mGoodsInfo.account.isFreeTrial == 1 ? View.VISIBLE : View.GONE);

        //价格
        mTvMoney.setText(String.format("%.2f", CalculationUtils.digit((float) (mGoodsInfo.account.oneHour + CalculationUtils.digit((float) (mGoodsInfo.account.oneHour * (mGoodsInfo.account.changePrice / 100.0)))))));

        //热度
        mTvHeat.setText("热度：" + (mGoodsInfo.account.buyMonthSales + mGoodsInfo.account.monthSales + (mGoodsInfo.account.isFreeTrial == 1 ? 50 : 0)));

        //金钱
        if (mGoodsInfo.account.oneHour >= 0.01) {
            // oneHourMoney keeps its -1 default when the account has no hourly price of at least
            // 0.01. The hour steppers and the default tier check it.
            oneHourMoney = CalculationUtils.digit((float) (mGoodsInfo.account.oneHour + CalculationUtils.digit((float) (mGoodsInfo.account.oneHour * (mGoodsInfo.account.changePrice / 100.0)))));
            mMoneyAdapter.addData(new MoneyListBean(1, "时租", 1, String.format("%.2f", CalculationUtils.digit((float) (mGoodsInfo.account.oneHour + CalculationUtils.digit((float) (mGoodsInfo.account.oneHour * (mGoodsInfo.account.changePrice / 100.0)))))), false));
        }
        // Tiers are appended in a fixed order: hourly, five-hour, ten-hour, overnight, day and
        // week. The hour counts are 1, 5, 10, 8 or 7, 24 and 168. Each priced tier is added only
        // when its base price is at least 0.01, and every tier price gets the same changePrice
        // markup as the hourly one.
        if (mGoodsInfo.account.fiveHour >= 0.01) {
            mMoneyAdapter.addData(new MoneyListBean(1, "五小时", 5, String.format("%.2f", CalculationUtils.digit((float) (mGoodsInfo.account.fiveHour + CalculationUtils.digit((float) (mGoodsInfo.account.fiveHour * (mGoodsInfo.account.changePrice / 100.0)))))), false));
        }
        if (mGoodsInfo.account.tenHour >= 0.01) {
            mMoneyAdapter.addData(new MoneyListBean(1, "十小时", 10, String.format("%.2f", CalculationUtils.digit((float) (mGoodsInfo.account.tenHour + CalculationUtils.digit((float) (mGoodsInfo.account.tenHour * (mGoodsInfo.account.changePrice / 100.0)))))), false));
        }
        // The overnight tier depends only on allowOvernight, not on a minimum price. Its hour
        // count is 8 for accountSource 1 and 7 for all other sources, and that value marks
        // overnight in the later checks.
        if (mGoodsInfo.account.allowOvernight == 1) {
            if (mGoodsInfo.account.accountSource == 1) {
                mMoneyAdapter.addData(new MoneyListBean(1, "包夜", 8, String.format("%.2f", CalculationUtils.digit((float) (mGoodsInfo.account.overnight + CalculationUtils.digit((float) (mGoodsInfo.account.overnight * (mGoodsInfo.account.changePrice / 100.0)))))), false));
            } else {
                mMoneyAdapter.addData(new MoneyListBean(1, "包夜", 7, String.format("%.2f", CalculationUtils.digit((float) (mGoodsInfo.account.overnight + CalculationUtils.digit((float) (mGoodsInfo.account.overnight * (mGoodsInfo.account.changePrice / 100.0)))))), false));
            }
        }
        if (mGoodsInfo.account.dayHour >= 0.01) {
            mMoneyAdapter.addData(new MoneyListBean(1, "日租", 24, String.format("%.2f", CalculationUtils.digit((float) (mGoodsInfo.account.dayHour + CalculationUtils.digit((float) (mGoodsInfo.account.dayHour * (mGoodsInfo.account.changePrice / 100.0)))))), false));
        }
        if (mGoodsInfo.account.weekHour >= 0.01) {
            mMoneyAdapter.addData(new MoneyListBean(1, "周租", 168, String.format("%.2f", CalculationUtils.digit((float) (mGoodsInfo.account.weekHour + CalculationUtils.digit((float) (mGoodsInfo.account.weekHour * (mGoodsInfo.account.changePrice / 100.0)))))), false));
        }

        //其他信息----------------------
        List<String> infoList = new ArrayList<>();
        // Each lease-send record becomes one label. The same records drive the activity hint in
        // isShowActivity.
        for (int i = 0; i < mGoodsInfo.leaseSendRecords.size(); i++) {
            infoList.add(mGoodsInfo.leaseSendRecords.get(i).name);
        }
        mStackLabelViewInfo.setLabels(infoList);
        // With no records the whole label row is hidden.
        if (infoList.size() <= 0) {
            mRlLabelInfo.setVisibility(View.GONE);
        }

        // Both the minimum and the current hour count start at hourMin, so the first rent shown is
        // for the minimum rental.
        rent_time = mGoodsInfo.account.hourMin;
        rentNumberTime = mGoodsInfo.account.hourMin;//现在租几小时
        mTvRentTime.setText(mGoodsInfo.account.hourMin + "");

        //租金
        mTvRent.setText(String.format("%.2f", oneHourMoney * rent_time));
        //用户余额
        userBalance = Double.valueOf(SharedConstant.getUserBalance());
        mTvBalance.setText(String.format("%.2f", userBalance));
        //押金
        goodsDeposit = (mGoodsInfo.account.isDeposit == 1 ? mGoodsInfo.account.deposit : 0);//1是有押金
        mTvDeposit.setText(String.format("%.2f", goodsDeposit));
        //总金额
        mTvTotalMoney.setAmount((float) (oneHourMoney * rent_time + goodsDeposit));

        // Without an hourly price only a tier can price the rent, so when the chosen type names no
        // tier that reaches hourMin (GoodsActivity names 时租 when none was tapped), the first tier
        // that does is the default.
        if (oneHourMoney < 0) {
            // Example: with no hourly price, hourMin 5 and tiers 五小时(5) and 日租(24), a requested 时租
            // matches nothing. The first qualifying tier, 五小时, becomes the default. A requested 日租
            // would be kept, because a match breaks the loop.
            String defaultType = null;
            for (MoneyListBean tier : mMoneyAdapter.getData()) {
                if (tier.getHour() < mGoodsInfo.account.hourMin) {
                    continue;
                }
                if (tier.getType().equals(selectMoneyName)) {
                    defaultType = selectMoneyName;
                    break;
                }
                if (defaultType == null) {
                    defaultType = tier.getType();
                }
            }
            if (defaultType != null) {
                selectMoneyName = defaultType;
            }
        }
        //遍历寻找是否有默认租期
        for (int i = 0; i < mMoneyAdapter.getData().size(); i++) {
            // Only a tier whose type matches and whose hours reach hourMin is selected. The rent,
            // hour count, total and highlight then come from that tier, and the loop stops at the
            // first match.
            if (selectMoneyName.equals(mMoneyAdapter.getData().get(i).getType())) {
                //找相同的租期类型
                if (mMoneyAdapter.getData().get(i).getHour() >= mGoodsInfo.account.hourMin) {
                    //找到满足最小租期时长的租期
                    if (mGoodsInfo.account.accountSource == 1) {
                        // For accountSource 1 the overnight flag is set without the time-window
                        // dialog. Other sources also show the dialog.
                        if (mMoneyAdapter.getData().get(i).getHour() == 8) {
                            isNight = true;
                        }
                    } else {
                        if (mMoneyAdapter.getData().get(i).getHour() == 7) {
                            isNight = true;
                            showNightDialog();
                        }
                    }
                    // The tier's formatted price replaces the computed rent, and the total becomes
                    // that price plus the deposit.
                    mTvRent.setText(mMoneyAdapter.getData().get(i).getMoney());
                    mMoneyAdapter.getData().get(i).setSelect(true);
                    rentNumberTime = mMoneyAdapter.getData().get(i).getHour();
                    mTvRentTime.setText(rentNumberTime + "");//修改租期时长
                    mTvTotalMoney.setAmount((float) (Double.valueOf(mMoneyAdapter.getData().get(i).getMoney()) + goodsDeposit));
                    mMoneyAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        // calculatingRent is skipped for the overnight tier, because it clears isNight and
        // deselects every tier when the hour count is the overnight marker.
        if (!isNight) {
            calculatingRent();
        }
    }

    private void initMoneyRecyclerView() {
        // The adapter is created here, before the private initData adds tiers to it. The grid
        // shows three tiers per row.
        mMoneyAdapter = new MoneyListAdapter();
        mRecyclerViewMoney.setAdapter(mMoneyAdapter);
        mRecyclerViewMoney.setLayoutManager(new GridLayoutManager(context, 3));
        mMoneyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                for (int i = 0; i < mMoneyAdapter.getData().size(); i++) {
                    // Every pass tests the clicked tier, not tier i. If it is below the minimum,
                    // the toast shows and the method returns before any selection flag changes.
                    // For example, a 1-hour tap with hourMin 5 leaves the selection unchanged.
                    if (mMoneyAdapter.getData().get(position).getHour() >= rent_time) {
                        mMoneyAdapter.getData().get(i).setSelect(position == i);
                    } else {
                        Toasty.info(context, "不可低于最小起租时间", Toasty.LENGTH_SHORT, false).show();
                        return;
                    }
                }
                // The tier's hour count becomes the current hours, so the stepper and the request
                // builders follow the tier.
                rentNumberTime = mMoneyAdapter.getData().get(position).getHour();
                // Unlike calculatingRent, a tier click can set isNight to true. This is the only
                // path after startup that selects the overnight tier.
                if (mGoodsInfo.account.accountSource == 1) {
                    if (rentNumberTime == 8) {
                        //包夜
                        isNight = true;
                    } else {
                        isNight = false;
                    }
                } else {
                    if (rentNumberTime == 7) {
                        //包夜
                        isNight = true;
                        showNightDialog();
                    } else {
                        isNight = false;
                    }
                }
                mTvRentTime.setText(rentNumberTime + "");
                mTvRent.setText(mMoneyAdapter.getData().get(position).getMoney());
                // The total is set without any coupon discount. The coupon reply that follows also
                // clears the chosen coupon.
                mTvTotalMoney.setAmount((float) (Double.valueOf(mMoneyAdapter.getData().get(position).getMoney()) + goodsDeposit));
                isShowActivity();
                //重新计算优惠券
                Map<String, String> mapParams = getMyCouponParams(mTvRent.getText().toString());
                // Any change of rent asks for coupons again. handleGetMyCoupon then resets
                // mCouponId and mCouponMoney, so a previously picked coupon must be chosen again.
                getP().getMyCouponList(mapParams);
                mMoneyAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 包夜时间弹窗
     */
    private void showNightDialog() {
        // Shows the fixed overnight time window with a single button. Both callbacks only dismiss
        // it.
        TipsSelectDialog mDialog = new TipsSelectDialog(context, R.style.dialog_style);
        mDialog.show();
        mDialog.setContent(Gravity.CENTER, "包夜时间段为夜间0:00到次日7:00", "好的", R.drawable.shape_blue_fillet_90);
        mDialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
            @Override
            public void confirm() {
                mDialog.dismiss();
            }

            @Override
            public void cancel() {
                mDialog.dismiss();
            }
        });
    }

    /**
     * 租期计算租金
     */
    private void calculatingRent() {
        // isNight is cleared on every call. Only the list-click path and the initial
        // default-selection loop set it back to true, and this method runs at the end of
        // initData only when that loop did not select the overnight tier.
        isNight = false;
        // Example: with oneHourMoney 12 and 3 hours, the rent shows 36.00 and the total is 36 plus
        // the deposit. A tier with the same hour count overrides both values below.
        mTvRent.setText(String.format("%.2f", oneHourMoney * rentNumberTime));
        double oneHoursAmount = CalculationUtils.digit((float) (oneHourMoney * rentNumberTime));
        mTvTotalMoney.setAmount(CalculationUtils.digit((float) (oneHoursAmount + goodsDeposit)));
        // When rentNumberTime equals the overnight hour marker (8 for accountSource 1, 7
        // otherwise), every tier is deselected and no tier price is used. The rent then stays at
        // oneHourMoney * hours. With an empty price list the loop never runs and the refresh
        // still happens.
        for (int i = 0; i < mMoneyAdapter.getData().size(); i++) {
            if (mGoodsInfo.account.accountSource == 1) {
                if (rentNumberTime == 8) {
                    mMoneyAdapter.getData().get(i).setSelect(false);
                    continue;
                }
            } else {
                if (rentNumberTime == 7) {
                    mMoneyAdapter.getData().get(i).setSelect(false);
                    continue;
                }
            }
            //租期切换
            if (mMoneyAdapter.getData().get(i).getHour() == rentNumberTime) {
                // For example, at 5 hours with a 五小时 tier priced 50.00, the rent becomes 50.00
                // instead of 5 × the hourly price, and that tier is highlighted.
                mTvRent.setText(mMoneyAdapter.getData().get(i).getMoney());
                mTvTotalMoney.setAmount((float) (Double.valueOf(mMoneyAdapter.getData().get(i).getMoney()) + goodsDeposit));//租金+押金
                mMoneyAdapter.getData().get(i).setSelect(true);
            } else {
                mMoneyAdapter.getData().get(i).setSelect(false);
            }
        }
        mMoneyAdapter.notifyDataSetChanged();
        // The activity hint and the coupon list follow the final rent text, so they use the tier
        // price whenever a tier matched.
        isShowActivity();
        Map<String, String> mapParams = getMyCouponParams(mTvRent.getText().toString());
        getP().getMyCouponList(mapParams);
    }

    /**
     * 确认下单确认弹窗
     */
    private void showConfirmOrderDialog() {
        // The dialog shows the values on screen, including a total that already includes any
        // coupon discount from onActivityResult.
        ConfirmOrderInfoDialog mConfirmDialog = new ConfirmOrderInfoDialog(context, R.style.dialog_style);
        mConfirmDialog.show();
        mConfirmDialog.setInfo(mGoodsInfo.account.gameName,
                mGoodsInfo.account.area + "-" + mGoodsInfo.account.regional,
                rentNumberTime + "",
                mTvRent.getText().toString(),
                mTvDeposit.getText().toString(),
                String.format("%.2f", mTvTotalMoney.getAmount()));
        mConfirmDialog.setOnSelectListener(new ConfirmOrderInfoDialog.OnSelectListener() {
            @Override
            public void confirm() {
                mConfirmDialog.dismiss();
                // The loading dialog stays up until a handle* callback or showError closes it.
                showLoadingDialog("租号中", false);
                // accountSource 2 uses the XuBei request and 1 uses the Zuhaowan request. For
                // source 0, the overnight flag selects between the night request and the plain
                // request.
                if (mGoodsInfo.account.accountSource == 2) {
                    getP().rentalNumberXuBei(getRentalNumberXubeiParams());
                } else if (mGoodsInfo.account.accountSource == 1) {
                    getP().rentalNumberZuhaowan(getRentalNumberZuhaowanParams());
                } else if (mGoodsInfo.account.accountSource == 0) {
                    if (isNight) {
                        //包夜
                        getP().rentalNumberNight(getRentalNumberNightParams());
                    } else {
                        getP().rentalNumber(getRentalNumberParams());
                    }
                }
            }

            @Override
            public void cancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    /**
     * 判断是否展示活动内容
     */
    private void isShowActivity() {
        //遍历优惠活动
        for (int i = 0; i < mGoodsInfo.leaseSendRecords.size(); i++) {
            // A record whose meetTime equals the current hours shows its name and bonus hours, for
            // example meetTime 5 at 5 hours. Earlier non-matching records hide the hint, and an
            // empty list leaves it as it was.
            if (rentNumberTime == mGoodsInfo.leaseSendRecords.get(i).meetTime) {
                //展示活动
                mTvCurrentActivity.setVisibility(View.VISIBLE);
                mTvCurrentActivity.setText("符合优惠活动" + mGoodsInfo.leaseSendRecords.get(i).name + "，赠送" + mGoodsInfo.leaseSendRecords.get(i).overdueHour + "小时");
                break;
            } else {
                mTvCurrentActivity.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 支付
     */
    public void paySdk(PayInfo payInfo, PAY_TYPE type) {
        // Starts the pay SDK for the given channel. Only a completed payment reloads the balance,
        // while a failure or a cancel just shows a toast.
        PayAPI.get(this, type).pay(payInfo, new PayCallback() {

            @Override
            public void onComplete(PAY_TYPE payType, String result) {
                //支付成功
                Toasty.info(context, "支付成功", Toasty.LENGTH_SHORT, false).show();
                // The balance refresh updates userBalance. The user must then confirm the order
                // again.
                getP().getUserBalanceInfo();
            }

            @Override
            public void onFail(PAY_TYPE payType, String errorMsg) {
                XLog.e(TAG, "支付失败:" + errorMsg);
                Toasty.info(context, "支付失败", Toasty.LENGTH_SHORT, false).show();
            }

            @Override
            public void onCancel(PAY_TYPE payType) {
                Toasty.info(context, "已取消支付", Toasty.LENGTH_SHORT, false).show();
            }
        });
    }

    private Map<String, String> getMyCouponParams(String amount) {
        Map<String, String> map = new HashMap<>();
        // Coupons are looked up against the rent text, which never includes the deposit or a
        // discount.
        map.put("amount", amount);
        map.put("type", "2");//优惠券类型
        return map;
    }

    private Map<String, String> getRentalNumberParams() {
        Map<String, String> map = new HashMap<>();
        // The amount is the total minus the deposit. For example, rent 52 plus deposit 10 minus a
        // coupon of 5 gives a total of 57, and the amount sent is 47.00.
        map.put("amount", String.format("%.2f", mTvTotalMoney.getAmount() - Double.valueOf(mTvDeposit.getText().toString())));//总金额减去押金
        map.put("hours", rentNumberTime + "");//租时
        map.put("id", mGoodsInfo.account.id + "");//商品id
        map.put("userCouponId", mCouponId);//优惠券ID
        return map;
    }

    /**
     * 续杯参数
     *
     * @return
     */
    private Map<String, String> getRentalNumberXubeiParams() {
        // Holds the same values as getRentalNumberParams, but under the keys rentHours and
        // accountId that the XuBei request uses.
        Map<String, String> map = new HashMap<>();
        map.put("amount", String.format("%.2f", mTvTotalMoney.getAmount() - Double.valueOf(mTvDeposit.getText().toString())));//总金额减去押金
        map.put("rentHours", rentNumberTime + "");//租时
        map.put("accountId", mGoodsInfo.account.id + "");//商品id
        map.put("userCouponId", mCouponId);//优惠券ID
        return map;
    }

    /**
     * 租号玩参数，包夜时租期类型为8
     *
     * @return
     */
    private Map<String, String> getRentalNumberZuhaowanParams() {
        // isNight forces rentType 8. Otherwise 10, 24 and 168 hours pass through as themselves,
        // and any other count, such as 5, is sent as rentType 1.
        int rentType = 1;//租期类型
        if (isNight) {
            rentType = 8;
        } else {
            switch (rentNumberTime) {
                case 10:
                    rentType = 10;
                    break;
                case 24:
                    rentType = 24;
                    break;
                case 168:
                    rentType = 168;
                    break;
                default:
                    rentType = 1;
                    break;
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("amount", String.format("%.2f", mTvTotalMoney.getAmount() - Double.valueOf(mTvDeposit.getText().toString())));//总金额减去押金
        map.put("rentHours", rentNumberTime + "");//租时
        map.put("accountId", mGoodsInfo.account.id + "");//商品id
        map.put("userCouponId", mCouponId);//优惠券ID
        map.put("rentType", rentType + "");
        // The device OAID from OaidUtil is sent only with this request.
        map.put("oaid", OaidUtil.getInstance().getOaid(context));
        return map;
    }

    /**
     * 包夜参数
     *
     * @return
     */
    private Map<String, String> getRentalNumberNightParams() {
        // The night request carries no hour count. The amount and account are enough for the
        // overnight tier.
        Map<String, String> map = new HashMap<>();
        map.put("amount", String.format("%.2f", mTvTotalMoney.getAmount() - Double.valueOf(mTvDeposit.getText().toString())));//总金额减去押金
        map.put("accountId", mGoodsInfo.account.id + "");//商品id
        map.put("userCouponId", mCouponId);//优惠券ID

        return map;
    }

    private Map<String, String> getRechargeParams(String money) {
        Map<String, String> map = new HashMap<>();
        map.put("money", money);//充值数量
        return map;
    }

    @Override
    public ConfirmOrderPresenter newP() {
        return new ConfirmOrderPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void handleRechargeChannelSwitch(RechargeChannelSwitchBean rechargeChannelSwitchBean) {
        closeLoadingDialog();
        // The flags change only on result 1, and any value other than "1" turns a channel off. A
        // failed reply keeps the defaults and the earlier icon and name.
        if (rechargeChannelSwitchBean.getResult() == 1) {
            ALI_PAY = "1".equals(rechargeChannelSwitchBean.getData().getALI_PAY()) ? 1 : 0;
            UNION_PAY = "1".equals(rechargeChannelSwitchBean.getData().getUNIONPAY()) ? 1 : 0;
            // The UNION_ values drive the dialog's Wx setters. They are shown under the name and
            // icon the server returns.
            UNION_ICON = rechargeChannelSwitchBean.getData().getpAY_ICON();
            UNION_NAME = rechargeChannelSwitchBean.getData().getpAY_WAY_NAME();
        }
    }

    @Override
    public void handleUserBalanceInfoBean(GetUserBalanceInfoBean getUserBalanceInfoBean) {
        // userBalance must stay current, because the balance dialogs size the top-up as the total
        // minus this value.
        if (getUserBalanceInfoBean.result == 1) {
            userBalance = getUserBalanceInfoBean.user.money;
            mTvBalance.setText(String.format("%.2f", getUserBalanceInfoBean.user.money));
        } else {
            Toasty.info(context, "请检查网络后重试", Toasty.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleGetMyCoupon(ConfirmOrderAvailableCouponListBean confirmOrderAvailableCouponListBean) {
        if (confirmOrderAvailableCouponListBean.result == 1) {
            // Each successful reply clears the chosen coupon, so the shown total, which was set
            // without a discount, matches the coupon state.
            couponSize = confirmOrderAvailableCouponListBean.data.meetList.size();
            mCouponMoney = 0;
            mCouponName = "";
            mCouponId = "";
            // The text set here is the state that the coupon button click tests, with 没有 in the
            // zero-coupon case.
            if (confirmOrderAvailableCouponListBean.data.meetList.size() >= 1) {
                mTvSelectCoupon.setText("您有" + confirmOrderAvailableCouponListBean.data.meetList.size() + "张优惠券可以使用");
                mTvSelectCoupon.setTextColor(getResources().getColor(R.color.color_FF3E3E));
            } else {
                mTvSelectCoupon.setText("您没有可以使用的优惠券");
                mTvSelectCoupon.setTextColor(getResources().getColor(R.color.color_707070));
            }
        }
    }

    @Override
    public void handleRentalNumber(RentalNumberBean rentalNumberBean) {
        closeLoadingDialog();
        // On success the goods page is closed too, so going back does not return to the goods or
        // order screens.
        if (rentalNumberBean.result == 1) {//租号成功
            Toasty.info(context, rentalNumberBean.info, Toasty.LENGTH_SHORT, false).show();
            ActivityManager.getInstance().finishActivity(GoodsActivity.class);//结束商品信息详情页
            // Orders with canUseQuickLogin 1 open the order detail by id. Others open the tenant
            // order list on page 0.
            if (rentalNumberBean.data.order.canUseQuickLogin == 1) {
                //跳转到订单详情
                Router.newIntent(context)
                        .to(OrderDetailsActivity.class)
                        .putString("key_order_id", rentalNumberBean.data.order.id + "")
                        .launch();
            } else {
                //跳转我租到的号
                Router.newIntent(context)
                        .to(TenantOrderManagerActivity.class)
                        .putInt("key_jump_page", 0)
                        .launch();
            }
            finish();
        } else if (rentalNumberBean.result == 1002) {
            // Result 1002 opens a top-up dialog, which uses the channel flags, icon and name from
            // handleRechargeChannelSwitch.
            BalanceInsufficientDialog mBalanceDialog = new BalanceInsufficientDialog(context, R.style.dialog_style);
            mBalanceDialog.show();
            mBalanceDialog.setShowAliPay(ALI_PAY);
            mBalanceDialog.setShowWxPay(UNION_PAY);
            mBalanceDialog.setWxPayIcon(UNION_ICON);
            mBalanceDialog.setWxPayName(UNION_NAME);
            // The dialog receives the raw shortfall. The minimum of 5 below applies only to the
            // amount actually requested.
            mBalanceDialog.setRechargeAmount(mTvTotalMoney.getAmount() - userBalance);
            mBalanceDialog.setOnSelectListener(new BalanceInsufficientDialog.OnSelectListener() {
                @Override
                public void confirm(int rechargeWay) {
                    mBalanceDialog.dismiss();
                    switch (rechargeWay) {
                        case 1:
                            //支付宝支付
                            showLoadingDialog("处理中", false);
                            // Example: a total of 57 and a balance of 54 give a shortfall of 3,
                            // which is raised to 5 and sent as 5.00. Way 1 asks for the channel
                            // that handlePayZfbRecharge pays through the SDK.
                            double amount = mTvTotalMoney.getAmount() - userBalance;
                            if (amount < 5) {
                                amount = 5;
                            }
                            getP().rechargeZfbBalance(getRechargeParams(String.format("%.2f", amount)));
                            break;
                        case 2:
                            //扫码支付
                            showLoadingDialog("处理中", false);
                            double rechargeAmount = mTvTotalMoney.getAmount() - userBalance;
                            if (rechargeAmount < 5) {
                                rechargeAmount = 5;
                            }
                            getP().rechargeScanPayBalance(getRechargeParams(String.format("%.2f", rechargeAmount)));
                            break;
                    }
                }

                @Override
                public void cancel() {
                    mBalanceDialog.dismiss();
                }
            });
        } else {
            Toasty.info(context, rentalNumberBean.info, Toasty.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleRentalNumberXuBei(RentalNumberBean rentalNumberBean) {
        // Handles the XuBei reply with the same three outcomes as handleRentalNumber: success
        // navigation, a top-up dialog on 1002, and a toast otherwise.
        closeLoadingDialog();
        if (rentalNumberBean.result == 1) {//租号成功
            Toasty.info(context, rentalNumberBean.info, Toasty.LENGTH_SHORT, false).show();
            ActivityManager.getInstance().finishActivity(GoodsActivity.class);//结束商品信息详情页
            if (rentalNumberBean.data.order.canUseQuickLogin == 1) {
                //跳转到订单详情
                Router.newIntent(context)
                        .to(OrderDetailsActivity.class)
                        .putString("key_order_id", rentalNumberBean.data.order.id + "")
                        .launch();
            } else {
                //跳转我租到的号
                Router.newIntent(context)
                        .to(TenantOrderManagerActivity.class)
                        .putInt("key_jump_page", 0)
                        .launch();
            }
            finish();
        } else if (rentalNumberBean.result == 1002) {
            BalanceInsufficientDialog mBalanceDialog = new BalanceInsufficientDialog(context, R.style.dialog_style);
            mBalanceDialog.show();
            mBalanceDialog.setShowAliPay(ALI_PAY);
            mBalanceDialog.setShowWxPay(UNION_PAY);
            mBalanceDialog.setWxPayIcon(UNION_ICON);
            mBalanceDialog.setWxPayName(UNION_NAME);
            mBalanceDialog.setRechargeAmount(mTvTotalMoney.getAmount() - userBalance);
            mBalanceDialog.setOnSelectListener(new BalanceInsufficientDialog.OnSelectListener() {
                @Override
                public void confirm(int rechargeWay) {
                    mBalanceDialog.dismiss();
                    switch (rechargeWay) {
                        case 1:
                            //支付宝支付
                            showLoadingDialog("处理中", false);
                            double amount = mTvTotalMoney.getAmount() - userBalance;
                            if (amount < 5) {
                                amount = 5;
                            }
                            getP().rechargeZfbBalance(getRechargeParams(String.format("%.2f", amount)));
                            break;
                        case 2:
                            //扫码支付
                            showLoadingDialog("处理中", false);
                            double rechargeAmount = mTvTotalMoney.getAmount() - userBalance;
                            if (rechargeAmount < 5) {
                                rechargeAmount = 5;
                            }

                            getP().rechargeScanPayBalance(getRechargeParams(String.format("%.2f", rechargeAmount)));
                            break;
                    }
                }

                @Override
                public void cancel() {
                    mBalanceDialog.dismiss();
                }
            });
        } else {
            Toasty.info(context, rentalNumberBean.info, Toasty.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleRentalNumberZuhaowan(RentalNumberZuhaowanBean rentalNumberZuhaowanBean) {
        closeLoadingDialog();
        // Same flow as handleRentalNumber, but this bean exposes getters, and the order id and
        // quick-login flag sit directly under getData().
        if (rentalNumberZuhaowanBean.getResult() == 1) {//租号成功
            Toasty.info(context, rentalNumberZuhaowanBean.getInfo(), Toasty.LENGTH_SHORT, false).show();
            ActivityManager.getInstance().finishActivity(GoodsActivity.class);//结束商品信息详情页
            if (rentalNumberZuhaowanBean.getData().getCanUseQuickLogin() == 1) {
                //跳转到订单详情
                Router.newIntent(context)
                        .to(OrderDetailsActivity.class)
                        .putString("key_order_id", rentalNumberZuhaowanBean.getData().getId() + "")
                        .launch();
            } else {
                //跳转我租到的号
                Router.newIntent(context)
                        .to(TenantOrderManagerActivity.class)
                        .putInt("key_jump_page", 0)
                        .launch();
            }
            finish();
        } else if (rentalNumberZuhaowanBean.getResult() == 1002) {
            BalanceInsufficientDialog mBalanceDialog = new BalanceInsufficientDialog(context, R.style.dialog_style);
            mBalanceDialog.show();
            mBalanceDialog.setShowAliPay(ALI_PAY);
            mBalanceDialog.setShowWxPay(UNION_PAY);
            mBalanceDialog.setWxPayIcon(UNION_ICON);
            mBalanceDialog.setWxPayName(UNION_NAME);
            mBalanceDialog.setRechargeAmount(mTvTotalMoney.getAmount() - userBalance);
            mBalanceDialog.setOnSelectListener(new BalanceInsufficientDialog.OnSelectListener() {
                @Override
                public void confirm(int rechargeWay) {
                    mBalanceDialog.dismiss();
                    switch (rechargeWay) {
                        case 1:
                            //支付宝支付
                            showLoadingDialog("处理中", false);
                            double amount = mTvTotalMoney.getAmount() - userBalance;
                            if (amount < 5) {
                                amount = 5;
                            }
                            getP().rechargeZfbBalance(getRechargeParams(String.format("%.2f", amount)));
                            break;
                        case 2:
                            //扫码支付
                            showLoadingDialog("处理中", false);
                            double rechargeAmount = mTvTotalMoney.getAmount() - userBalance;
                            if (rechargeAmount < 5) {
                                rechargeAmount = 5;
                            }
                            getP().rechargeScanPayBalance(getRechargeParams(String.format("%.2f", rechargeAmount)));
                            break;
                    }
                }

                @Override
                public void cancel() {
                    mBalanceDialog.dismiss();
                }
            });
        } else {
            Toasty.info(context, rentalNumberZuhaowanBean.getInfo(), Toasty.LENGTH_SHORT, false).show();
        }
    }

    /**
     * 包夜租号
     *
     * @param rentalNumberBean 包夜响应数据
     */
    @Override
    public void handleRentalNumberNight(RentalNumberBean rentalNumberBean) {
        closeLoadingDialog();
        // The night reply uses RentalNumberBean and follows the same success, 1002 and toast
        // branches as the plain rental.
        if (rentalNumberBean.result == 1) {//租号成功
            Toasty.info(context, rentalNumberBean.info, Toasty.LENGTH_SHORT, false).show();
            ActivityManager.getInstance().finishActivity(GoodsActivity.class);//结束商品信息详情页
            if (rentalNumberBean.data.order.canUseQuickLogin == 1) {
                //跳转到订单详情
                Router.newIntent(context)
                        .to(OrderDetailsActivity.class)
                        .putString("key_order_id", rentalNumberBean.data.order.id + "")
                        .launch();
            } else {
                //跳转我租到的号
                Router.newIntent(context)
                        .to(TenantOrderManagerActivity.class)
                        .putInt("key_jump_page", 0)
                        .launch();
            }
            finish();
        } else if (rentalNumberBean.result == 1002) {
            BalanceInsufficientDialog mBalanceDialog = new BalanceInsufficientDialog(context, R.style.dialog_style);
            mBalanceDialog.show();
            mBalanceDialog.setShowAliPay(ALI_PAY);
            mBalanceDialog.setShowWxPay(UNION_PAY);
            mBalanceDialog.setWxPayIcon(UNION_ICON);
            mBalanceDialog.setWxPayName(UNION_NAME);
            mBalanceDialog.setRechargeAmount(mTvTotalMoney.getAmount() - userBalance);
            mBalanceDialog.setOnSelectListener(new BalanceInsufficientDialog.OnSelectListener() {
                @Override
                public void confirm(int rechargeWay) {
                    mBalanceDialog.dismiss();
                    switch (rechargeWay) {
                        case 1:
                            //支付宝支付
                            showLoadingDialog("处理中", false);
                            double amount = mTvTotalMoney.getAmount() - userBalance;
                            if (amount < 5) {
                                amount = 5;
                            }
                            getP().rechargeZfbBalance(getRechargeParams(String.format("%.2f", amount)));
                            break;
                        case 2:
                            //扫码支付
                            showLoadingDialog("处理中", false);
                            double rechargeAmount = mTvTotalMoney.getAmount() - userBalance;
                            if (rechargeAmount < 5) {
                                rechargeAmount = 5;
                            }
                            getP().rechargeScanPayBalance(getRechargeParams(String.format("%.2f", rechargeAmount)));
                            break;
                    }
                }

                @Override
                public void cancel() {
                    mBalanceDialog.dismiss();
                }
            });
        } else {
            Toasty.info(context, rentalNumberBean.info, Toasty.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handlePayZfbRecharge(BaseDataBean baseDataBean) {
        closeLoadingDialog();
        if (baseDataBean.result == 1) {
            // On success the server's info string is the payment parameter handed to the SDK as an
            // ALIPAY payment.
            AliPayInfo payInfo = new AliPayInfo();
            payInfo.payParam = baseDataBean.info; // 支付参数
            paySdk(payInfo, PAY_TYPE.ALIPAY);
        } else {
            Toasty.info(context, baseDataBean.info, Toasty.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handlePayScanCodeRecharge(BaseDataBean baseDataBean) {
        closeLoadingDialog();
        // On success the info string is passed to the scan-code guide screen as its pay code.
        if (baseDataBean.result == 1) {
            //跳转扫码支付引导页
            Router.newIntent(context)
                    .to(ScanCodeGuideActivity.class)
                    .putString("key_pay_code", baseDataBean.info)
                    .launch();
        } else {
            Toasty.info(context, baseDataBean.info, Toasty.LENGTH_SHORT, false).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to the coupon request changes state. A cancelled picker leaves
        // the coupon and the total as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SELECT_COUPON_CODE) {
                mCouponId = data.getStringExtra(REQUEST_VALUE_ID);
                mCouponName = data.getStringExtra(REQUEST_VALUE_NAME);
                mCouponMoney = data.getDoubleExtra(REQUEST_VALUE_MONEY, 0);
                // An empty id means the user cleared the coupon. The label goes back to the usable
                // count, and the discount read from the extra is applied as given, with 0 as the
                // default.
                if (TextUtils.isEmpty(mCouponId)) {
                    mTvSelectCoupon.setText("您有" + couponSize + "张优惠券可以使用");
                    mTvSelectCoupon.setTextColor(getResources().getColor(R.color.color_FF3E3E));
                } else {
                    mTvSelectCoupon.setText(mCouponName);
                    mTvSelectCoupon.setTextColor(getResources().getColor(R.color.color_FF3E3E));
                }
                // Example: rent 50.00, deposit 10 and coupon 5 give a total of 55. The rent is
                // parsed back from its text view, so that text must stay a plain number.
                mTvTotalMoney.setAmount((float) ((Double.valueOf(mTvRent.getText().toString()) + goodsDeposit) - mCouponMoney));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and after returning from recharge, scan pay or the coupon picker,
        // so userBalance is current for the next top-up.
        getP().getUserBalanceInfo();
    }

    @Override
    public void showError(NetError error) {
        // Any network error also closes a pending loading dialog, so a failed rental or top-up
        // request does not leave the screen blocked.
        closeLoadingDialog();
        Toasty.info(context, "请检查网络后重试", Toasty.LENGTH_SHORT, false).show();
    }
}
