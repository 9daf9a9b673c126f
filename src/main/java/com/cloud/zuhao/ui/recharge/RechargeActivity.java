/*
 * Lets the user choose or type a top-up amount and a payment channel, then asks the presenter for
 * a payment order and passes the reply to a payment SDK or to a scan-code guide screen. On start,
 * initData builds the views and listeners, then asks the presenter which channels are switched on
 * and whether the user has passed real-name verification; the replies come back through the
 * RechargeContract callbacks. payType, set by the channel rows in onClick, decides which presenter
 * request the recharge button sends. The amount field and the preset grid keep each other's
 * selection in step.
 */
package com.cloud.zuhao.ui.recharge;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import cn.droidlover.xdroidmvp.utils.DecimalDigitsInputFilter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.MoneyListAdapter;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.MoneyListBean;
import com.cloud.zuhao.mvp.bean.RealNameBean;
import com.cloud.zuhao.mvp.bean.RechargeChannelSwitchBean;
import com.cloud.zuhao.mvp.contract.RechargeContract;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.mvp.presenter.RechargePresenter;
import com.cloud.zuhao.ui.home.dialog.TipsSelectDialog;
import com.cloud.zuhao.ui.settings.BindIDCardActivity;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.qinsong.lib.pay.PAY_TYPE;
import org.qinsong.lib.pay.PayAPI;
import org.qinsong.lib.pay.PayCallback;
import org.qinsong.lib.pay.PayInfo;
import org.qinsong.lib.pay.ali.AliPayInfo;
import org.qinsong.lib.pay.wx.WXPayInfo;

/**
 * @Description: 充值
 */
public class RechargeActivity extends XActivity<RechargePresenter> implements RechargeContract, View.OnClickListener {

    private static final String TAG = "RechargeActivity";
    private ImageView mIvBack;
    private TextView mTvRechargeRecord;
    private RecyclerView mRecyclerViewMoney;
    private EditText mEtMoney;
    private RelativeLayout mRlPayZfb;
    private ImageView mIvZfbStatusSelect;
    private ImageView mIvZfbStatusUnselect;
    private RelativeLayout mRlPayScanCode;
    private TextView mTvScanName;
    private ImageView mIvScanIcon;
    private ImageView mIvScanCodeStatusSelect;
    private ImageView mIvScanCodeStatusUnselect;
    private RelativeLayout mRlPayWx;
    private ImageView mIvWxStatusSelect;
    private ImageView mIvWxStatusUnselect;
    private TextView mTvRecharge;

    private MoneyListAdapter mMoneyAdapter;

    /**
     * Starts at 1, so Alipay is the channel used if the user never taps a row. It is changed only
     * in onClick, even if handleRechargeChannelSwitch later hides the Alipay row.
     */
    private int payType = 1; //1-支付宝，2-微信，3-扫码
    private String UNION_ICON = "";
    private String UNION_NAME = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setStatusBarColor(true, 0);

        // initView must run before initListener, because the listeners attach to views looked up
        // there. Both must finish before the presenter calls, whose callbacks write to those
        // views.
        initView();
        initListener();
        // These two requests are sent one after the other without waiting, so their callbacks may
        // arrive in either order.
        getP().getRechargeChannelSwitch();

        //是否实名认证
        getP().isRealName(getIsRealNameParams());
    }

    /**
     * The lookups must come first because initMoneyRecyclerView and initTextChanged use
     * mRecyclerViewMoney and mEtMoney. The grid is built before the text watcher because the
     * watcher reads mMoneyAdapter.
     */
    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvRechargeRecord = findViewById(R.id.tv_recharge_record);
        mRecyclerViewMoney = findViewById(R.id.recyclerView_money);
        mEtMoney = findViewById(R.id.et_money);
        mRlPayZfb = findViewById(R.id.rl_pay_zfb);
        mIvZfbStatusSelect = findViewById(R.id.iv_zfb_status_select);
        mIvZfbStatusUnselect = findViewById(R.id.iv_zfb_status_unselect);
        mRlPayScanCode = findViewById(R.id.rl_pay_scan_code);
        mTvScanName = findViewById(R.id.tv_scan_name);
        mIvScanIcon = findViewById(R.id.iv_scan_icon);
        mIvScanCodeStatusSelect = findViewById(R.id.iv_scan_code_status_select);
        mIvScanCodeStatusUnselect = findViewById(R.id.iv_scan_code_status_unselect);
        mRlPayWx = findViewById(R.id.rl_pay_wx);
        mIvWxStatusSelect = findViewById(R.id.iv_wx_status_select);
        mIvWxStatusUnselect = findViewById(R.id.iv_wx_status_unselect);
        mTvRecharge = findViewById(R.id.tv_recharge);

        initMoneyRecyclerView();
        initTextChanged();
    }


    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvRechargeRecord.setOnClickListener(this);
        mRlPayZfb.setOnClickListener(this);
        mRlPayScanCode.setOnClickListener(this);
        mRlPayWx.setOnClickListener(this);
        mTvRecharge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each channel row sets payType and shows the select icon for its own channel. It also
        // shows the unselect icons of the other two, so exactly one channel looks chosen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_recharge_record: //充值记录
                Router.newIntent(context)
                        .to(RechargeRecordActivity.class)
                        .launch();
                break;
            case R.id.rl_pay_zfb:
                payType = 1;
                mIvZfbStatusSelect.setVisibility(View.VISIBLE);
                mIvZfbStatusUnselect.setVisibility(View.GONE);
                mIvScanCodeStatusSelect.setVisibility(View.GONE);
                mIvScanCodeStatusUnselect.setVisibility(View.VISIBLE);
                mIvWxStatusSelect.setVisibility(View.GONE);
                mIvWxStatusUnselect.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_pay_scan_code:
                payType = 3;
                mIvZfbStatusSelect.setVisibility(View.GONE);
                mIvZfbStatusUnselect.setVisibility(View.VISIBLE);
                mIvScanCodeStatusSelect.setVisibility(View.VISIBLE);
                mIvScanCodeStatusUnselect.setVisibility(View.GONE);
                mIvWxStatusSelect.setVisibility(View.GONE);
                mIvWxStatusUnselect.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_pay_wx:
                payType = 2;
                mIvZfbStatusSelect.setVisibility(View.GONE);
                mIvZfbStatusUnselect.setVisibility(View.VISIBLE);
                mIvScanCodeStatusSelect.setVisibility(View.GONE);
                mIvScanCodeStatusUnselect.setVisibility(View.VISIBLE);
                mIvWxStatusSelect.setVisibility(View.VISIBLE);
                mIvWxStatusUnselect.setVisibility(View.GONE);
                break;
            case R.id.tv_recharge: //充值
                // Validation runs in order: an empty field gives one toast and a value below 5
                // gives another. For example, "4.99" parses to 4.99 and is rejected, while "5"
                // passes.
                if (TextUtils.isEmpty(mEtMoney.getText().toString())) {
                    Toasty.info(context, "请输入充值金额", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                if (Double.valueOf(mEtMoney.getText().toString()) < 5) {
                    Toasty.info(context, "充值最低金额为5元", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                // The dialog opened here is closed by whichever handle...Recharge callback
                // answers, or by showError if the request fails.
                showLoadingDialog("处理中", false);
                // All three requests send the same map from getRechargeParams; only the endpoint
                // differs by payType (1 Alipay, 2 WeChat, 3 scan code).
                if (payType == 1) {
                    getP().rechargeZfbBalance(getRechargeParams());
                } else if (payType == 2) {
                    getP().rechargeWxBalance(getRechargeParams());
                } else if (payType == 3) {
                    getP().rechargeScanPayBalance(getRechargeParams());
                }
                break;
        }
    }

    /**
     * 初始化充值金额
     */
    private void initMoneyRecyclerView() {
        // Three columns, so the six presets form two rows.
        mMoneyAdapter = new MoneyListAdapter();
        mRecyclerViewMoney.setAdapter(mMoneyAdapter);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 3);
        mRecyclerViewMoney.setLayoutManager(linearLayoutManager);
        mMoneyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the tapped preset is left selected. Writing its amount into mEtMoney also
                // fires onTextChanged, which repeats the same selection by string match. For
                // example, tapping the third item puts "20" in the field and selects only that
                // item.
                for (int i = 0; i < mMoneyAdapter.getData().size(); i++) {
                    mMoneyAdapter.getData().get(i).setSelect(position == i);
                }
                mEtMoney.setText(mMoneyAdapter.getData().get(position).getMoney());
                mMoneyAdapter.notifyDataSetChanged();
            }
        });

        // The amount strings here must match the typed text exactly for onTextChanged to highlight
        // them. For example, "5.0" selects nothing because it is not equal to "5".
        mMoneyAdapter.addData(new MoneyListBean(2, "5", false));
        mMoneyAdapter.addData(new MoneyListBean(2, "10", false));
        mMoneyAdapter.addData(new MoneyListBean(2, "20", false));
        mMoneyAdapter.addData(new MoneyListBean(2, "50", false));
        mMoneyAdapter.addData(new MoneyListBean(2, "100", false));
        mMoneyAdapter.addData(new MoneyListBean(2, "200", false));
    }

    /*获取是否实名认证参数*/
    private Map<String, String> getIsRealNameParams() {
        Map<String, String> map = new HashMap<>();
        // Concatenating with "" turns the user ID into the String value the map requires.
        map.put("id", "" + SharedConstant.getUserID());
        return map;
    }

    /*充值参数*/
    private Map<String, String> getRechargeParams() {
        Map<String, String> map = new HashMap<>();
        // The raw field text is sent, not the parsed number, so "5.50" is sent as "5.50".
        map.put("money", mEtMoney.getText().toString());
        return map;
    }

    @Override
    public void handleRechargeChannelSwitch(RechargeChannelSwitchBean rechargeChannelSwitchBean) {
        closeLoadingDialog();
        // Only a result of 1 changes the rows. Each row is shown only when its flag is exactly the
        // string "1"; any other value, including null, hides it. On any other result the rows keep
        // their layout visibility.
        if (rechargeChannelSwitchBean.getResult() == 1) {
            XLog.e(TAG, "1".equals(rechargeChannelSwitchBean.getData().getALI_PAY()) + "  " + "1".equals(rechargeChannelSwitchBean.getData().getUNIONPAY()) + "  " + "1".equals(rechargeChannelSwitchBean.getData().getWX_PAY()));
            mRlPayZfb.setVisibility("1".equals(rechargeChannelSwitchBean.getData().getALI_PAY()) ? View.VISIBLE : View.GONE);
            mRlPayScanCode.setVisibility("1".equals(rechargeChannelSwitchBean.getData().getUNIONPAY()) ? View.VISIBLE : View.GONE);
            mRlPayWx.setVisibility("1".equals(rechargeChannelSwitchBean.getData().getWX_PAY()) ? View.VISIBLE : View.GONE);

            // The scan-code row's name and icon are replaced only when the server value is
            // non-empty and is not the literal text "null". Otherwise the layout's own text and
            // image remain.
            if (!TextUtils.isEmpty(rechargeChannelSwitchBean.getData().getpAY_WAY_NAME()) && !"null".equals(rechargeChannelSwitchBean.getData().getpAY_WAY_NAME()))
                mTvScanName.setText(rechargeChannelSwitchBean.getData().getpAY_WAY_NAME());
            if (!TextUtils.isEmpty(rechargeChannelSwitchBean.getData().getpAY_ICON()) && !"null".equals(rechargeChannelSwitchBean.getData().getpAY_ICON())) {
                // The image is centre-cropped first, then given corners of 4 dp, converted to
                // pixels for this screen.
                Glide.with(context)
                        .load(rechargeChannelSwitchBean.getData().getpAY_ICON())
                        .apply(new RequestOptions()
                                .transforms(new CenterCrop(), new RoundedCorners(Kits.Dimens.dpToPxInt(context, 4))))
                        .into(mIvScanIcon);
            }
        }
    }

    @Override
    public void handlePayZfbRecharge(BaseDataBean baseDataBean) {
        closeLoadingDialog();
        // On result 1, info is used as the Alipay order parameter for the SDK. On any other result
        // the same info field is shown to the user as the error text.
        if (baseDataBean.result == 1) {
            AliPayInfo aliPayInfo = new AliPayInfo();
            aliPayInfo.payParam = baseDataBean.info;
            paySdk(aliPayInfo, PAY_TYPE.ALIPAY);
        } else {
            Toasty.info(context, baseDataBean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handlePayScanCodeRecharge(BaseDataBean baseDataBean) {
        closeLoadingDialog();
        if (baseDataBean.result == 1) {
            // On success, info is handed to ScanCodeGuideActivity under "key_pay_code". This
            // screen does not start a payment SDK for this channel.
            Router.newIntent(context)
                    .to(ScanCodeGuideActivity.class)
                    .putString("key_pay_code", baseDataBean.info)
                    .launch();
        } else {
            Toasty.info(context, baseDataBean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handlePayWxRecharge(BaseDataBean baseDataBean) {
        closeLoadingDialog();
        // On success, a WXPayInfo is filled and sent to paySdk with PAY_TYPE.WEIXIN; on failure,
        // info is shown as a toast.
        if (baseDataBean.result == 1) {
            WXPayInfo wxPayInfo = new WXPayInfo();
            wxPayInfo.appId = "YOUR_WX_APP_ID";
            wxPayInfo.prepayId = "YOUR_WX_PREPAY_ID";
            wxPayInfo.partnerId = "YOUR_WX_PARTNER_ID";
            wxPayInfo.nonceStr = "a01427863e3940699c9ac29442e0770b";
            wxPayInfo.timeStamp = "1594257306";
            wxPayInfo.packageValue = "Sign=WXPay";
            wxPayInfo.sign = "YOUR_WX_SIGN";
            paySdk(wxPayInfo, PAY_TYPE.WEIXIN);
        } else {
            Toasty.info(context, baseDataBean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleIsRealName(RealNameBean realNameBean) {
        // The prompt appears only when the call succeeded and code is 0. Any other code does
        // nothing. The dialog does not block the recharge button: confirm opens BindIDCardActivity
        // and cancel just closes it.
        if (realNameBean.result == 1) {
            if (realNameBean.data.code == 0) {//0:未实名
                TipsSelectDialog mTipsDialog = new TipsSelectDialog(context, R.style.dialog_style);
                mTipsDialog.show();
                mTipsDialog.setContent(Gravity.CENTER, "根据相关法律法规要求，请您完成实名认证后再进行下单或充值等操作", "前往认证", "我知道了");
                mTipsDialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
                    @Override
                    public void confirm() {
                        mTipsDialog.dismiss();
                        //去实名认证
                        Router.newIntent(context)
                                .to(BindIDCardActivity.class)
                                .launch();
                    }

                    @Override
                    public void cancel() {
                        mTipsDialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * 调起支付SDK
     */
    public void paySdk(PayInfo payInfo, PAY_TYPE payType) {
        // All three outcomes only show a toast, and failure also logs the SDK's error text. No
        // balance or order state on this screen is updated afterwards.
        PayAPI.get(this, payType).pay(payInfo, new PayCallback() {
            @Override
            public void onComplete(PAY_TYPE payType, String info) {
                Toasty.info(context, "支付成功", Toast.LENGTH_SHORT, false).show();
            }

            @Override
            public void onFail(PAY_TYPE payType, String error) {
                XLog.e(TAG, "支付失败:" + error);
                Toasty.info(context, "支付失败", Toast.LENGTH_SHORT, false).show();
            }

            @Override
            public void onCancel(PAY_TYPE payType) {
                Toasty.info(context, "已取消支付", Toast.LENGTH_SHORT, false).show();
            }
        });
    }

    /**
     * 金额输入框的过滤与输入监听
     */
    private void initTextChanged() {

        //限制小数位数
        mEtMoney.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(9, 2)});
        // The watcher works in step with the grid's click handler, so a typed amount also
        // highlights a matching preset.
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each preset is selected exactly when the trimmed field text equals its amount.
                // For example, " 10" selects the "10" item and "15" clears every selection.
                for (int i = 0; i < mMoneyAdapter.getData().size(); i++) {
                    if (mEtMoney.getText().toString().trim().equals(mMoneyAdapter.getData().get(i).getMoney())) {
                        mMoneyAdapter.getData().get(i).setSelect(true);
                    } else {
                        mMoneyAdapter.getData().get(i).setSelect(false);
                    }
                    mMoneyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void showError(NetError error) {
        // This is also reached for failed channel-switch and real-name requests. Closing the
        // dialog when none is open is part of that shared path.
        closeLoadingDialog();
        Toasty.info(context, "请检查网络后重试", Toast.LENGTH_SHORT, false).show();
    }

    @Override
    public RechargePresenter newP() {
        return new RechargePresenter();
    }
}
