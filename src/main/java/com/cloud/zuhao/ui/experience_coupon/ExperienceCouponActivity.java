/*
 * Shows the list of experience-coupon recharge plans and lets the user pay for one. initData shows
 * a loading dialog and asks the presenter for the plans. handleExperienceCouponSetMealList fills
 * the adapter, builds the rule text and stores the payment flags, icon and name; each item click
 * later hands these to a SelectRechargePlatformDialog. Picking a method in the dialog sends the
 * chosen plan's id and recharge limit to the presenter. The result callbacks then either pass the
 * returned string to the pay SDK through paySdk or open ScanCodeGuideActivity with it. Every
 * result handler and showError closes the loading dialog first, so each request started after
 * showLoadingDialog depends on one of them to dismiss it.
 */
package com.cloud.zuhao.ui.experience_coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.ExperienceCouponListAdapter;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.ExperienceCouponListBean;
import com.cloud.zuhao.mvp.contract.ExperienceCouponContract;
import com.cloud.zuhao.mvp.presenter.ExperienceCouponPresenter;
import com.cloud.zuhao.ui.experience_coupon.dialog.SelectRechargePlatformDialog;
import com.cloud.zuhao.ui.recharge.ScanCodeGuideActivity;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.qinsong.lib.pay.PAY_TYPE;
import org.qinsong.lib.pay.PayAPI;
import org.qinsong.lib.pay.PayCallback;
import org.qinsong.lib.pay.PayInfo;
import org.qinsong.lib.pay.ali.AliPayInfo;
import org.qinsong.lib.pay.wx.WXPayInfo;

public class ExperienceCouponActivity extends XActivity<ExperienceCouponPresenter> implements ExperienceCouponContract, View.OnClickListener {

    /**
     * Log tag used only by XLog in the paySdk failure callback.
     */
    private static final String TAG = "ExperienceCouponActivit";
    private ImageView mIvBack;
    private RecyclerView mRecyclerView;
    private TextView mTvRecord, mTvGoUse, mTvRule;
    private ExperienceCouponListAdapter mAdapter;
    /**
     * Payment-method flags copied from a successful plan-list response and passed to the dialog on
     * each item click; they stay at 1 until such a response arrives.
     */
    private int aliPay = 1;
    private int unionPay = 1;
    /**
     * Icon and name for the scan-code option, empty until a successful plan-list response sets
     * them; passed to setScanIcon and setScanName.
     */
    private String UNION_ICON = "";
    private String UNION_NAME = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        // initView must run before initListener, because initListener sets click listeners on the
        // views that initView looks up.
        initView();
        initListener();
        showLoadingDialog("加载中",false);
        // The response arrives in handleExperienceCouponSetMealList or showError, and both close
        // the dialog opened above.
        getP().getExperienceCouponSetMealList();
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mTvRecord = (TextView) findViewById(R.id.tv_record);
        mTvGoUse = (TextView) findViewById(R.id.tv_go_use);
        mTvRule = (TextView) findViewById(R.id.tv_rule);
        initRecyclerView();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvRecord.setOnClickListener(this);
        // mTvRule gets no listener; it only shows the text built from the plan-list response.
        mTvGoUse.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_go_use:
                Router.newIntent(context)
                        .to(HaveExperienceCouponActivity.class)
                        .launch();
                break;
            case R.id.tv_record:
                Router.newIntent(context)
                        .to(ExperienceCouponRechargeRecordActivity.class)
                        .launch();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化体验券套餐列表
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ExperienceCouponListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // A new dialog is built on every click, and the flags are read at click time, so it
        // reflects the latest successful plan-list response.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SelectRechargePlatformDialog selectRechargePlatformDialog = new SelectRechargePlatformDialog(context, R.style.dialog_style);
            selectRechargePlatformDialog.show();
            //根据接口隐藏与显示支付方式
            selectRechargePlatformDialog.hideAliPay(aliPay);
            selectRechargePlatformDialog.hideWxPay(unionPay);
            selectRechargePlatformDialog.setScanIcon(UNION_ICON);
            selectRechargePlatformDialog.setScanName(UNION_NAME);
            selectRechargePlatformDialog.setOnSelectListener(new SelectRechargePlatformDialog.OnSelectListener() {
                @Override
                public void zfb() {
                    showLoadingDialog("支付中", false);
                    // The clicked position picks the plan: its id becomes ruleId and its recharge
                    // limit becomes money, e.g. id 3 and limit 50 give {ruleId=3, money=50}; the
                    // result comes back in handleExperienceCouponAliPayRecharge.
                    getP().experienceCouponAliPayRecharge(getRechargeParams(mAdapter.getData().get(position).getId() + "", mAdapter.getData().get(position).getRechargeLimit() + ""));
                }

                @Override
                public void wx() {
                    showLoadingDialog("支付中", false);
                    // This option sends the same parameters to the scan-code request, whose result
                    // is handled by handleExperienceCouponScanCodePayRecharge.
                    getP().experienceCouponScanCodePayRecharge(getRechargeParams(mAdapter.getData().get(position).getId() + "", mAdapter.getData().get(position).getRechargeLimit() + ""));
                }

                @Override
                public void cancel() {
                }
            });
        });
    }

    /**
     * Both values arrive already turned into decimal text by the + "" concatenation at the call
     * sites.
     */
    private Map<String, String> getRechargeParams(String id, String rechargeLimit) {
        Map params = new HashMap<String, String>();
        params.put("ruleId", id);
        params.put("money", rechargeLimit);
        return params;
    }

    @Override
    public ExperienceCouponPresenter newP() {
        return new ExperienceCouponPresenter();
    }

    @Override
    public void showError(NetError error) {
        closeLoadingDialog();
        Toasty.info(context, "请检查网络后重试", Toast.LENGTH_SHORT, false).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_experience_coupon;
    }

    @Override
    public void handleExperienceCouponSetMealList(ExperienceCouponListBean info) {
        closeLoadingDialog();
        // Only result 1 updates the flags, list and rule text; any other result shows the server's
        // info message and keeps the previous state.
        if (info.getResult() == 1) {
            aliPay = info.getData().getAliPay();
            unionPay = info.getData().getWxPay();
            UNION_ICON = info.getData().getpAY_ICON();
            UNION_NAME = info.getData().getpAY_WAY_NAME();
            mAdapter.setNewInstance(info.getData().getTopUpGiftRulesList());
            String string = "";
            // Adds one clause per rule, each ending in a full-width comma; e.g. rules (50, 1
            // coupon) and (100, 3 coupons) give "充值50元送体验券1张，充值100元送体验券3张，". An empty list leaves
            // the string empty.
            for (int i = 0; i < info.getData().getTopUpGiftRulesList().size(); i++) {
                string += "充值" + info.getData().getTopUpGiftRulesList().get(i).getRechargeLimit() + "元送体验券" + info.getData().getTopUpGiftRulesList().get(i).getGiftCount() + "张，";
            }
            mTvRule.setText("1." + string + "每人每天仅限参与1次，多选一\n2.游戏体验券有效时长为24小时，请不要错过体验时间\n3.游戏体验券体验时长最多为1小时\n4.充值金额自动存余额中，且三天后可提现\n5.本次活动最终解释权归本公司所有");
        } else {
            Toasty.info(context, info.getInfo(), Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleExperienceCouponAliPayRecharge(BaseDataBean info) {
        closeLoadingDialog();
        // On success, info.info is handed unchanged to the Alipay SDK as payParam.
        if (info.result == 1) {
            AliPayInfo wxPayInfo = new AliPayInfo();
            wxPayInfo.payParam = info.info;
            paySdk(wxPayInfo, PAY_TYPE.ALIPAY);
        } else {
            Toasty.info(context, info.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleExperienceCouponWxRecharge(BaseDataBean info) {
        closeLoadingDialog();
        if (info.result == 1) {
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
            Toasty.info(context, info.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleExperienceCouponScanCodePayRecharge(BaseDataBean info) {
        closeLoadingDialog();
        // On success, info.info carries the pay code passed to the guide screen under the extra
        // key "key_pay_code".
        if (info.result == 1) {
            Router.newIntent(context)
                    .to(ScanCodeGuideActivity.class)
                    .putString("key_pay_code", info.info)
                    .launch();
        } else {
            Toasty.info(context, info.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    /**
     * PayAPI selects the SDK by payType. The callbacks only show a toast, and failure also logs
     * the SDK message under TAG. Nothing on this screen is reloaded after payment.
     */
    public void paySdk(PayInfo payInfo, PAY_TYPE payType) {
        PayAPI.get(this, payType).pay(payInfo, new PayCallback() {
            @Override
            public void onComplete(PAY_TYPE payType, String msg) {
                Toasty.info(context, "支付成功,已获取体验券", Toast.LENGTH_SHORT, false).show();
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

}
