/*
 * Shows the renewal screen for a rented account. It reads an order id and a renewal id from the
 * launching intent, asks the presenter for the account details and the recharge-channel switches,
 * and fills a grid of price packages and an hour counter from the account's prices. The hour
 * buttons and the package grid stay in step through calculatingRent and the grid's click listener,
 * which both write the shared hour count, rent text and total. Confirming sends the amount, the
 * hours and the renewal id; a 1002 result opens a top-up dialog whose Alipay or scan-code choice
 * recharges at least 5 through the pay SDK or a scan guide screen. The balance is fetched from the
 * server on every resume and after each goods load and each completed SDK payment.
 */
package com.cloud.zuhao.ui.confirm_order;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.cloud.zuhao.mvp.bean.GetGoodsInfoBean;
import com.cloud.zuhao.mvp.bean.GetUserBalanceInfoBean;
import com.cloud.zuhao.mvp.bean.MoneyListBean;
import com.cloud.zuhao.mvp.bean.RechargeChannelSwitchBean;
import com.cloud.zuhao.mvp.contract.RenewalOrderContract;
import com.cloud.zuhao.mvp.events.NoticeSearchEvents;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.mvp.presenter.RenewalOrderPresenter;
import com.cloud.zuhao.ui.confirm_order.dialog.BalanceInsufficientDialog;
import com.cloud.zuhao.ui.confirm_order.dialog.ConfirmOrderInfoDialog;
import com.cloud.zuhao.ui.order_manager.fragment.ChildTenantOrderManagerFragment;
import com.cloud.zuhao.ui.recharge.RechargeActivity;
import com.cloud.zuhao.ui.recharge.ScanCodeGuideActivity;
import com.cloud.zuhao.views.MoneyTextView;
import com.cloud.zuhao.views.stacklabelview.StackLabel;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.qinsong.lib.pay.PAY_TYPE;
import org.qinsong.lib.pay.PayAPI;
import org.qinsong.lib.pay.PayCallback;
import org.qinsong.lib.pay.PayInfo;
import org.qinsong.lib.pay.ali.AliPayInfo;

/**
 * 说明：确认支付
 */
public class RenewalOrderActivity extends XActivity<RenewalOrderPresenter> implements RenewalOrderContract, View.OnClickListener {
    /**
     * Intent extra keys: the value under KEY_ORDER_ID is the id used to load the goods info, and
     * the value under KEY_RENEWAL_ID is sent as orderId in the renewal request.
     */
    public static final String KEY_ORDER_ID = "key_order_id";
    public static final String KEY_RENEWAL_ID = "key_renewal_id";
    private static final String TAG = "RenewalOrderActivity";
    private RelativeLayout mRlParent;
    private ImageView mIvBack, mIvCover, mIvHot, mIvBao, mIvPei;
    private TextView mTvTitle, mTvMoney, mTvHeat, mTvRentTime, mTvBalance, mTvGoRecharge, mTvRent, mTvConfirmRent;
    private StackLabel mStackLabelViewType;
    private RecyclerView mRecyclerViewMoney;
    private ImageView mIvRentTimeReduce, mIvRentTimeAdd;
    private LinearLayout mLlBottomTool;
    private MoneyTextView mTvTotalMoney;
    private MoneyListAdapter mMoneyAdapter;
    private GetGoodsInfoBean.DataBean mGoodsInfo;
    private StatusLayoutManager mStatusLayout;

    /**
     * Channel state is overwritten by handleRechargeChannelSwitch only when its result is 1, and
     * is handed to the top-up dialog on a 1002 renewal result; a flag of 1 offers that payment
     * option.
     */
    private int UNION_PAY = 1;
    private int ALI_PAY = 1;
    private String UNION_ICON = "";
    private String UNION_NAME = "";
    private String mOrderId = "";

    private String mRenewalId = "";
    /**
     * Hours of the renewal, sent as "hours". The reduce button keeps it at 1 or more, and a
     * package click sets it to that package's hour count.
     */
    private int rentNumberTime = 1;
    /**
     * Seeded from SharedConstant, then replaced by the server's balance; it is subtracted from the
     * total to size the top-up.
     */
    private double userBalance = 0;

    /**
     * Hourly price after the changePrice markup. It stays 0 when the account's oneHour is below
     * 0.01, and at 0 both hour buttons only show a toast.
     */
    private double oneHourMoney = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_renewal_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, Color.TRANSPARENT);
        mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
        mRenewalId = getIntent().getStringExtra(KEY_RENEWAL_ID);

        // With no order id there is nothing to load, so the screen closes before any view or
        // listener is set up.
        if (TextUtils.isEmpty(mOrderId)) {
            Toasty.info(context, "无法查询此订单信息", Toast.LENGTH_SHORT, false).show();
            finish();
        } else {
            initView();
            initListener();
            // The loading layout covers the content until handleGetGoodsInfo swaps it out. The two
            // requests are independent and are sent together.
            mStatusLayout.showLoadingLayout();
            getP().getRechargeChannelSwitch();
            getP().getGoodsInfo(getGoodsInfoParams());
        }
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mRlParent = (RelativeLayout) findViewById(R.id.rl_parent);
        mIvCover = (ImageView) findViewById(R.id.iv_cover);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mStackLabelViewType = (StackLabel) findViewById(R.id.stackLabelView_type);
        mIvHot = (ImageView) findViewById(R.id.iv_hot);
        mIvBao = (ImageView) findViewById(R.id.iv_bao);
        mIvPei = (ImageView) findViewById(R.id.iv_pei);
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mTvHeat = (TextView) findViewById(R.id.tv_heat);
        mRecyclerViewMoney = (RecyclerView) findViewById(R.id.recyclerView_money);
        mIvRentTimeReduce = (ImageView) findViewById(R.id.iv_rent_time_reduce);
        mTvRentTime = (TextView) findViewById(R.id.tv_rent_time);
        mIvRentTimeAdd = (ImageView) findViewById(R.id.iv_rent_time_add);
        mTvBalance = (TextView) findViewById(R.id.tv_balance);
        mTvGoRecharge = (TextView) findViewById(R.id.tv_go_recharge);
        mTvRent = (TextView) findViewById(R.id.tv_rent);
        mLlBottomTool = (LinearLayout) findViewById(R.id.ll_bottom_tool);
        mTvTotalMoney = (MoneyTextView) findViewById(R.id.tv_total_money);
        mTvConfirmRent = (TextView) findViewById(R.id.tv_confirm_rent);
        initMoneyRecyclerView();
        // The status manager is built around mRlParent, so it has to run after that view is looked
        // up above.
        initStatusManager();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mIvRentTimeAdd.setOnClickListener(this);
        mIvRentTimeReduce.setOnClickListener(this);
        mTvConfirmRent.setOnClickListener(this);
        mTvGoRecharge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_rent_time_add:
                // Without an hourly price an hour more has no rent; only the packages price the renewal.
                if (oneHourMoney <= 0) {
                    Toasty.info(context, "该账号没有时租，请选择租期", Toast.LENGTH_SHORT, false).show();
                    break;
                }
                // After the increment, calculatingRent may land on a package's hour count, e.g.
                // going from 4 to 5 selects the five-hour package and uses its price rather than 5
                // times the hourly rate.
                rentNumberTime += 1;
                mTvRentTime.setText(rentNumberTime + "");
                calculatingRent();
                break;
            case R.id.iv_rent_time_reduce:
                if (oneHourMoney <= 0) {
                    Toasty.info(context, "该账号没有时租，请选择租期", Toast.LENGTH_SHORT, false).show();
                } else if (rentNumberTime <= 1) {
                    Toasty.info(context, "不可低于最小起租时间", Toast.LENGTH_SHORT, false).show();
                } else {
                    rentNumberTime -= 1;
                    mTvRentTime.setText(rentNumberTime + "");
                    calculatingRent();
                }
                break;
            case R.id.tv_confirm_rent:
                // The dialog shows game name, "area-regional", hours, the rent text, an empty
                // field and the total to two decimals.
                ConfirmOrderInfoDialog mConfirmDialog = new ConfirmOrderInfoDialog(context, R.style.dialog_style);
                mConfirmDialog.show();
                mConfirmDialog.setInfo(mGoodsInfo.account.gameName,
                        mGoodsInfo.account.area + "-" + mGoodsInfo.account.regional,
                        rentNumberTime + "",
                        mTvRent.getText().toString(),
                        "",
                        String.format("%.2f", mTvTotalMoney.getAmount()));
                mConfirmDialog.setOnSelectListener(new ConfirmOrderInfoDialog.OnSelectListener() {
                    @Override
                    public void confirm() {
                        mConfirmDialog.dismiss();
                        showLoadingDialog("续租中", false);
                        // The loading dialog stays up until handleRenewalNumber or showError
                        // closes it.
                        getP().renewalNumber(getRenewalParams());
                    }

                    @Override
                    public void cancel() {
                        mConfirmDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_go_recharge:
                Router.newIntent(context).to(RechargeActivity.class).launch();
                break;
            default:
                break;
        }
    }

    private void initMoneyRecyclerView() {
        mMoneyAdapter = new MoneyListAdapter();
        mRecyclerViewMoney.setAdapter(mMoneyAdapter);
        // Packages are laid out three per row.
        mRecyclerViewMoney.setLayoutManager(new GridLayoutManager(context, 3));
        mMoneyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Single selection: only the tapped item ends up selected and every other one is
                // cleared.
                for (int i = 0; i < mMoneyAdapter.getData().size(); i++) {
                    if (position == i) {
                        mMoneyAdapter.getData().get(i).setSelect(true);
                    } else {
                        mMoneyAdapter.getData().get(i).setSelect(false);
                    }
                }

                // A package click takes both hours and price from the package, not hourly times
                // hours. A 24-hour package priced "30.00" sets the total to 30 whatever 24 hours
                // at the hourly rate would cost. The price string was built with two decimals in
                // handleGetGoodsInfo before being parsed here.
                rentNumberTime = mMoneyAdapter.getData().get(position).getHour();
                mTvRentTime.setText(rentNumberTime + "");
                mTvRent.setText(mMoneyAdapter.getData().get(position).getMoney());
                mTvTotalMoney.setAmount(Float.parseFloat(mMoneyAdapter.getData().get(position).getMoney()));
                mMoneyAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initStatusManager() {
        // Both retry taps request the goods info again. The channel-switch request is not
        // repeated.
        mStatusLayout = new StatusLayoutManager.Builder(mRlParent)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        getP().getGoodsInfo(getGoodsInfoParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        getP().getGoodsInfo(getGoodsInfoParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                }).build();
    }

    /**
     * Sets the hourly product first, then lets a package with the same hour count override it.
     * With an hourly price of 2.00 and a ten-hour package at "18.00", 10 hours shows 18.00, while
     * 7 hours matches nothing and shows 14.00 with no package selected. The one-hour package
     * carries the hourly price, so 1 hour matches it too.
     */
    private void calculatingRent() {
        mTvRent.setText(String.format("%.2f", oneHourMoney * rentNumberTime));

        // Only a loaded hourly price (oneHourMoney above 0) prices hours that no package matches.
        mTvTotalMoney.setAmount((float) (oneHourMoney * rentNumberTime));

        for (int i = 0; i < mMoneyAdapter.getData().size(); i++) {
            if (mMoneyAdapter.getData().get(i).getHour() == rentNumberTime) {
                mTvRent.setText(mMoneyAdapter.getData().get(i).getMoney());
                mTvTotalMoney.setAmount(Float.parseFloat(mMoneyAdapter.getData().get(i).getMoney()));
                mMoneyAdapter.getData().get(i).setSelect(true);
            } else {
                mMoneyAdapter.getData().get(i).setSelect(false);
            }
        }

        mMoneyAdapter.notifyDataSetChanged();
    }

    /**
     * The amount is the displayed total formatted to two decimals. The order id sent is the
     * renewal id, not the id used to load the goods.
     */
    private Map<String, String> getRenewalParams() {
        Map<String, String> map = new HashMap<>();
        map.put("amount", String.format("%.2f", mTvTotalMoney.getAmount()));
        map.put("hours", rentNumberTime + "");
        map.put("orderId", mRenewalId + "");
        return map;
    }

    /**
     * The goods info is looked up by the order id from the intent.
     */
    private Map<String, String> getGoodsInfoParams() {
        Map<String, String> map = new HashMap<>();
        map.put("id", mOrderId);
        return map;
    }


    /**
     * Body for both recharge requests; money is already a two-decimal string.
     */
    private Map<String, String> getRechargeParams(String money) {
        Map<String, String> map = new HashMap<>();
        map.put("money", money);
        return map;
    }

    @Override
    public void handleRechargeChannelSwitch(RechargeChannelSwitchBean bean) {
        closeLoadingDialog();
        if (bean.getResult() == 1) {
            RenewalOrderActivity.this.ALI_PAY = "1".equals(bean.getData().getALI_PAY()) ? 1 : 0;
            RenewalOrderActivity.this.UNION_PAY = "1".equals(bean.getData().getUNIONPAY()) ? 1 : 0;
            RenewalOrderActivity.this.UNION_ICON = bean.getData().getpAY_ICON();
            RenewalOrderActivity.this.UNION_NAME = bean.getData().getpAY_WAY_NAME();
        }
    }

    @Override
    public void handleRenewalNumber(BaseDataBean bean) {
        closeLoadingDialog();
        // On success the event is addressed by ChildTenantOrderManagerFragment's class name, and
        // the screen then closes.
        if (bean.result == 1) {
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
            EventBus.getDefault().post(new NoticeSearchEvents(ChildTenantOrderManagerFragment.class.getName(), ""));
            finish();
        } else if (bean.result == 1002) {
            BalanceInsufficientDialog mBalanceDialog = new BalanceInsufficientDialog(context, R.style.dialog_style);
            mBalanceDialog.show();
            // ALI_PAY and UNION_PAY start at 1, so both options show unless the channel-switch
            // response turns them off. UNION_PAY, UNION_ICON and UNION_NAME drive the dialog's WxPay
            // slot.
            mBalanceDialog.setShowAliPay(ALI_PAY);
            mBalanceDialog.setShowWxPay(UNION_PAY);
            mBalanceDialog.setWxPayIcon(UNION_ICON);
            mBalanceDialog.setWxPayName(UNION_NAME);
            // The dialog is given the raw shortfall. A total of 12.50 with a balance of 10 shows
            // 2.5, while the request below rounds it up to the minimum of 5.
            mBalanceDialog.setRechargeAmount(mTvTotalMoney.getAmount() - userBalance);
            mBalanceDialog.setOnSelectListener(new BalanceInsufficientDialog.OnSelectListener() {
                @Override
                public void confirm(int type) {
                    mBalanceDialog.dismiss();
                    switch (type) {
                        case 1://支付宝支付
                            showLoadingDialog("处理中", false);
                            // The top-up is the shortfall with a floor of 5: a shortfall of 2.5
                            // sends "5.00", and 8.3 sends "8.30". The scan-code branch below uses
                            // the same rule.
                            double price = mTvTotalMoney.getAmount() - userBalance < 5 ? 5 : mTvTotalMoney.getAmount() - userBalance;
                            getP().rechargeZfbBalance(getRechargeParams(String.format("%.2f", price)));
                            break;
                        case 2://扫码支付
                            showLoadingDialog("处理中", false);
                            double price1 = mTvTotalMoney.getAmount() - userBalance < 5 ? 5 : mTvTotalMoney.getAmount() - userBalance;
                            getP().rechargeScanPayBalance(getRechargeParams(String.format("%.2f", price1)));
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void cancel() {
                    mBalanceDialog.dismiss();
                }
            });
        } else {
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleGetGoodsInfo(GetGoodsInfoBean bean) {
        // The success layout is shown before the result is checked; the else branch replaces it
        // with the error layout.
        mStatusLayout.showSuccessLayout();
        if (bean.result == 1) {
            mGoodsInfo = bean.data;
            RequestOptions options = new RequestOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(Kits.Dimens.dpToPxInt(context, 6)));
            Glide.with(context).load(mGoodsInfo.account.gameImg).apply(options).into(mIvCover);
            mTvTitle.setText(mGoodsInfo.account.title);

            List<String> list = new ArrayList<>();
            list.add(mGoodsInfo.account.gameName);

            // System code 1 and code 2 get their own labels; every other value is labelled PC.
            String typeText = mGoodsInfo.account.system == 1 ? "安卓" : mGoodsInfo.account.system == 2 ? "苹果" : "PC";

            if (mGoodsInfo.account.isGrid == 1) {
                list.add("可排位");
            }
            list.add(typeText);
            mStackLabelViewType.setLabels(list);

            mIvHot.setVisibility(mGoodsInfo.account.isTop == 1 ? View.VISIBLE : View.GONE);
            mIvBao.setVisibility(mGoodsInfo.account.allowOvernight == 1 ? View.VISIBLE : View.GONE);
            mIvPei.setVisibility(mGoodsInfo.account.isFreeTrial == 1 ? View.VISIBLE : View.GONE);

            // changePrice is a percentage markup: oneHour 2.00 with changePrice 10 gives 2 + 2 ×
            // 0.10 = 2.20, and changePrice -10 gives 1.80.
            mTvMoney.setText(String.format("%.2f", mGoodsInfo.account.oneHour + (mGoodsInfo.account.oneHour * (mGoodsInfo.account.changePrice / 100.0))));

            // Heat is the two monthly sales counts added, plus 50 for free-trial accounts.
            mTvHeat.setText("热度：" + (mGoodsInfo.account.buyMonthSales + mGoodsInfo.account.monthSales + (mGoodsInfo.account.isFreeTrial == 1 ? 50 : 0)));
            // A price below 0.01 counts as absent, so no package is added for it. The hourly
            // package is the only one that starts selected; the others cover 5, 10, 24 and 168
            // hours, each with the same markup.
            if (mGoodsInfo.account.oneHour >= 0.01) {
                oneHourMoney = mGoodsInfo.account.oneHour + (mGoodsInfo.account.oneHour * (mGoodsInfo.account.changePrice / 100.0));
                mMoneyAdapter.addData(new MoneyListBean(1, "时租", 1, String.format("%.2f", mGoodsInfo.account.oneHour + (mGoodsInfo.account.oneHour * (mGoodsInfo.account.changePrice / 100.0))), true));
            }

            if (mGoodsInfo.account.fiveHour >= 0.01) {
                mMoneyAdapter.addData(new MoneyListBean(1, "五小时", 5, String.format("%.2f", mGoodsInfo.account.fiveHour + (mGoodsInfo.account.fiveHour * (mGoodsInfo.account.changePrice / 100.0))), false));
            }

            if (mGoodsInfo.account.tenHour >= 0.01) {
                mMoneyAdapter.addData(new MoneyListBean(1, "十小时", 10, String.format("%.2f", mGoodsInfo.account.tenHour + (mGoodsInfo.account.tenHour * (mGoodsInfo.account.changePrice / 100.0))), false));
            }

            if (mGoodsInfo.account.dayHour >= 0.01) {
                mMoneyAdapter.addData(new MoneyListBean(1, "日租", 24, String.format("%.2f", mGoodsInfo.account.dayHour + (mGoodsInfo.account.dayHour * (mGoodsInfo.account.changePrice / 100.0))), false));
            }

            if (mGoodsInfo.account.weekHour >= 0.01) {
                mMoneyAdapter.addData(new MoneyListBean(1, "周租", 168, String.format("%.2f", mGoodsInfo.account.weekHour + (mGoodsInfo.account.weekHour * (mGoodsInfo.account.changePrice / 100.0))), false));
            }

            // rentNumberTime is not reset here, so the initial total uses its current value (1 on
            // first load), unless there is no hourly price (below).
            mTvRentTime.setText(rentNumberTime + "");
            mTvRent.setText(String.format("%.2f", oneHourMoney * rentNumberTime));
            // Seeds the balance from the stored value, then asks the server again, so that its
            // answer (handleUserBalanceInfoBean) comes last even when onResume's came first.
            userBalance = Double.valueOf(SharedConstant.getUserBalance());
            mTvBalance.setText(String.format("%.2f", userBalance));
            getP().getUserBalanceInfo();
            // Without an hourly price this total is 0 until the block below picks a package.
            mTvTotalMoney.setAmount((float) (oneHourMoney * rentNumberTime));
            // Without an hourly price the first package is the renewal shown.
            if (oneHourMoney <= 0 && !mMoneyAdapter.getData().isEmpty()) {
                // calculatingRent then selects this first package because its hour count matches,
                // e.g. an account with only a day price gets 24 hours and that package's price.
                rentNumberTime = mMoneyAdapter.getData().get(0).getHour();
                mTvRentTime.setText(rentNumberTime + "");
                calculatingRent();
            }
        } else {
            mStatusLayout.showErrorLayout();
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleUserBalanceInfoBean(GetUserBalanceInfoBean bean) {
        // This handler closes no loading dialog, and a failed result shows only a generic network
        // toast.
        if (bean.result == 1) {
            userBalance = bean.user.money;
            mTvBalance.setText(String.format("%.2f", bean.user.money));
        } else {
            Toasty.info(context, "请检查网络后重试", Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handlePayZfbRecharge(BaseDataBean bean) {
        closeLoadingDialog();
        if (bean.result == 1) {
            AliPayInfo payInfo = new AliPayInfo();
            payInfo.payParam = bean.info;
            paySdk(payInfo, PAY_TYPE.ALIPAY);
        } else {
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handlePayScanCodeRecharge(BaseDataBean bean) {
        closeLoadingDialog();
        if (bean.result == 1) {
            Router.newIntent(context)
                    .to(ScanCodeGuideActivity.class)
                    .putString("key_pay_code", bean.info)
                    .launch();
        } else {
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    /**
     * A completed payment only refreshes the balance. The renewal is not sent again, so the user
     * has to confirm once more.
     */
    public void paySdk(PayInfo payInfo, PAY_TYPE payType) {
        PayAPI.get(this, payType).pay(payInfo, new PayCallback() {
            @Override
            public void onComplete(PAY_TYPE payType, String data) {
                Toasty.info(context, "支付成功", Toast.LENGTH_SHORT, false).show();
                getP().getUserBalanceInfo();
            }

            @Override
            public void onFail(PAY_TYPE payType, String msg) {
                XLog.e(TAG, "支付失败:" + msg);
                Toasty.info(context, "支付失败", Toast.LENGTH_SHORT, false).show();
            }

            @Override
            public void onCancel(PAY_TYPE payType) {
                Toasty.info(context, "已取消支付", Toast.LENGTH_SHORT, false).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getP().getUserBalanceInfo();
    }

    @Override
    public RenewalOrderPresenter newP() {
        return new RenewalOrderPresenter();
    }

    @Override
    public void showError(NetError error) {
        closeLoadingDialog();
        Toasty.info(context, "请检查网络后重试", Toast.LENGTH_SHORT, false).show();
    }
}
