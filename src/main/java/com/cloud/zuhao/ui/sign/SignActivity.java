/*
 * Shows the user's avatar and coin balance, a row of weekly sign-in rewards, and a grid of coupons
 * bought with coins, all filled from presenter callbacks. initData shows a loading dialog and
 * fires four requests; of their success callbacks only handleAutoLogin closes that dialog, while
 * showError closes it on any failure. handleSignPrizeList rebuilds the reward row and then asks
 * for the week's sign-in count, so handleWeekSignCount marks days on items that already exist.
 * Signing in or exchanging a coupon shows its own loading dialog and, on success, re-runs
 * auto-login to refresh the stored user info and balance.
 */
package com.cloud.zuhao.ui.sign;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.SignAdapter;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.IsUserSignBean;
import com.cloud.zuhao.mvp.bean.SignBean;
import com.cloud.zuhao.mvp.bean.SignExchangeListBean;
import com.cloud.zuhao.mvp.bean.SignPrizeListBean;
import com.cloud.zuhao.mvp.bean.StringDataBean;
import com.cloud.zuhao.mvp.bean.UserInfoBean;
import com.cloud.zuhao.mvp.bean.WeekSignCountBean;
import com.cloud.zuhao.mvp.contract.SignContract;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.mvp.presenter.SignPresenter;
import com.cloud.zuhao.ui.coupon.CouponExchangeRecordActivity;
import com.cloud.zuhao.ui.home.dialog.TipsSelectDialog;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录用户签到和获取签到奖励
 */
public class SignActivity extends XActivity<SignPresenter> implements SignContract, View.OnClickListener {
    private static final String TAG = "SignActivity";

    private ImageView mIvBack;
    private ImageView mIvHeadPortrait;
    private TextView mTvCoin;
    private LinearLayout mLlSignRules;
    private TextView mTvSignDay;
    private RecyclerView mRecyclerViewSign;
    /**
     * Horizontal reward row; handleSignPrizeList builds its items as types 1 to 3.
     */
    private SignAdapter mAdapterSign;
    private TextView mTvNowSign;
    private TextView mTvExchangeRecord;
    private RecyclerView mRecyclerViewExchange;
    /**
     * Three-column coupon grid that uses the same SignAdapter class as the reward row but holds
     * only type 4 items.
     */
    private SignAdapter mAdapterExchange;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(false, 0);
        initView();
        initListener();

        // Not cancelable, so the user waits until handleAutoLogin or showError closes it.
        showLoadingDialog("加载中", false);
        getP().autoLogin(getAutoLoginParams());
        getP().isUserSign();
        // The week count is not requested here; handleSignPrizeList asks for it once the reward
        // items exist to be marked.
        getP().getSignPrizeList();
        getP().getSignExchangeList();
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvHeadPortrait = (ImageView) findViewById(R.id.iv_head_portrait);
        mTvCoin = (TextView) findViewById(R.id.tv_coin);
        mLlSignRules = (LinearLayout) findViewById(R.id.ll_sign_rules);
        mTvSignDay = (TextView) findViewById(R.id.tv_sign_day);
        mRecyclerViewSign = (RecyclerView) findViewById(R.id.recyclerView_sign);
        mTvNowSign = (TextView) findViewById(R.id.tv_now_sign);
        mTvExchangeRecord = (TextView) findViewById(R.id.tv_exchange_record);
        mRecyclerViewExchange = (RecyclerView) findViewById(R.id.recyclerView_exchange);
        initRecyclerViewSign();
        initRecyclerViewExchange();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvExchangeRecord.setOnClickListener(this);
        mLlSignRules.setOnClickListener(this);
        mTvNowSign.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_sign_rules:
                TipsSelectDialog mDialog = new TipsSelectDialog(context, R.style.dialog_style);
                mDialog.show();
                mDialog.setContent(Gravity.LEFT, "1：登录用户每天可签到1次，并领取奖励\n\n2：连续签到天数越长，获得的奖励越多\n\n3：如果出现用户违规行为，官方有权立即终止其签到", "我知道了", R.drawable.shape_blue_fillet_90);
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
                break;
            case R.id.tv_exchange_record:
                //优惠券兑换记录
                Router.newIntent(context).to(CouponExchangeRecordActivity.class).launch();
                break;
            case R.id.tv_now_sign:
                // handleIsSign and handleSign make this button unclickable once today's sign-in is
                // done, which stops further taps from reaching this case.
                showLoadingDialog("签到中", false);
                getP().userSign();
                break;
        }
    }

    private void initRecyclerViewSign() {
        mAdapterSign = new SignAdapter();
        mRecyclerViewSign.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mRecyclerViewSign.setAdapter(mAdapterSign);
    }

    private void initRecyclerViewExchange() {
        mAdapterExchange = new SignAdapter();
        mRecyclerViewExchange.setLayoutManager(new GridLayoutManager(context, 3));
        mRecyclerViewExchange.setAdapter(mAdapterExchange);
        mAdapterExchange.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                TipsSelectDialog mDialog = new TipsSelectDialog(context, R.style.dialog_style);
                mDialog.show();
                // The amount is cast to int for display, so any fraction is dropped; for example
                // 10.5 reads as 10.
                mDialog.setContent(Gravity.CENTER, "确定兑换" + (int) mAdapterExchange.getData().get(position).getAmount() + "元优惠券吗？", "确定", "取消");
                mDialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
                    @Override
                    public void confirm() {
                        mDialog.dismiss();
                        showLoadingDialog("兑换中", false);
                        // The item is looked up by position again at confirm time, and its id is
                        // sent as prizeId.
                        getP().exchangePrize(getExchangePrizeParams(mAdapterExchange.getData().get(position).getId()));
                    }

                    @Override
                    public void cancel() {
                        mDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Auto-login identifies the user by the stored phone number and the device's client ID. It is
     * sent on open, after a sign-in and after an exchange.
     */
    private Map<String, String> getAutoLoginParams() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", SharedConstant.getUserPhone());
        map.put("equipmentUniqueness", SharedConstant.getClientID());
        return map;
    }

    private Map<String, String> getExchangePrizeParams(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("prizeId", id);
        return map;
    }

    @Override
    public SignPresenter newP() {
        return new SignPresenter();
    }

    @Override
    public void handleAutoLogin(UserInfoBean dataBean) {
        closeLoadingDialog();
        if (dataBean.getResult() == 1) {
            //保存本地登录信息
            SharedConstant.putUserInfoBean(dataBean);
            // A head value of "default.png" loads the bundled placeholder instead of a remote
            // image; any other value is loaded as given. CenterCrop runs before CircleCrop so the
            // avatar fills the circle without distortion.
            Glide.with(context)
                    .load("default.png".equals(dataBean.getData().getUser().getHead()) ? R.mipmap.icon_head_portrait_man
                            : dataBean.getData().getUser().getHead())
                    .apply(new RequestOptions().transforms(new CenterCrop(), new CircleCrop()))
                    .into(mIvHeadPortrait);
            // Concatenating with an empty string turns the balance into text, so a numeric value
            // never reaches the setText overload that takes a resource id.
            mTvCoin.setText("" + dataBean.getData().getUser().getCoinBalance());
        }
    }

    @Override
    public void handleIsSign(IsUserSignBean dataBean) {
        if (dataBean.result == 1) {
            // A count of zero or less means the user has not signed in today, so the button is
            // enabled. Any positive count greys it out and makes it unclickable. A result other
            // than 1 changes nothing.
            if (dataBean.data.count <= 0) {
                mTvNowSign.setText("立即签到");
                mTvNowSign.setClickable(true);
                mTvNowSign.setTextColor(getResources().getColor(R.color.white));
                mTvNowSign.setBackgroundResource(R.mipmap.img_publish_or_editor_bn_background);
            } else {
                mTvNowSign.setClickable(false);
                mTvNowSign.setText("已签到");
                mTvNowSign.setTextColor(getResources().getColor(R.color.color_333333));
                mTvNowSign.setBackgroundResource(R.drawable.shape_grey_fillet_90);
            }
        }
    }

    @Override
    public void handleWeekSignCount(WeekSignCountBean dataBean) {
        if (dataBean.result == 1) {
            mTvSignDay.setText("已签到：" + dataBean.data.count + "天");
            //设置签到天数为选中图片
            for (int i = 0; i < dataBean.data.count; i++) {
                // Marks the first count items in order; for example, a count of 3 selects the
                // first three days. Later items keep the unselected state handleSignPrizeList gave
                // them.
                mAdapterSign.getData().get(i).setSelect(true);
            }
            mAdapterSign.notifyDataSetChanged();
        }
    }

    @Override
    public void handleSign(StringDataBean dataBean) {
        closeLoadingDialog();
        if (dataBean.result == 1) {
            // On success the button takes the same signed-in look that handleIsSign gives a
            // positive count. Then user info and the week count are fetched again to update the
            // balance and the reward row.
            Toasty.info(context, "签到成功", Toasty.LENGTH_SHORT, false).show();
            //修改签到按钮状态
            mTvNowSign.setClickable(false);
            mTvNowSign.setText("已签到");
            mTvNowSign.setTextColor(getResources().getColor(R.color.color_333333));
            mTvNowSign.setBackgroundResource(R.drawable.shape_grey_fillet_90);
            //重新获取用户信息
            getP().autoLogin(getAutoLoginParams());
            //获取当前周内签到次数，更新签到UI
            getP().getWeekSignCount();
        } else {
            Toasty.info(context, dataBean.info, Toasty.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleSignPrizeList(SignPrizeListBean dataBean) {
        if (dataBean.result == 1) {
            // Clearing the backing list before refilling keeps a repeated response from
            // duplicating items.
            mAdapterSign.getData().clear();
            for (int i = 0; i < dataBean.data.size(); i++) {
                //按奖励类型和金额选择条目样式
                if (dataBean.data.get(i).type == 0) {
                    // The item type comes from reward type and amount. Type 0 with an amount above
                    // 1 becomes item type 2, type 0 with 1 or less becomes type 1, and any other
                    // reward type becomes type 3. For example, type 0 with amount 5 gives 2, and
                    // type 0 with amount 1 gives 1. Each item starts unselected.
                    if (dataBean.data.get(i).prizeAmount > 1) {
                        mAdapterSign.addData(new SignBean(2, false, dataBean.data.get(i).type, dataBean.data.get(i).prizeAmount, dataBean.data.get(i).prizeAmount));
                    } else {
                        mAdapterSign.addData(new SignBean(1, false, dataBean.data.get(i).type, dataBean.data.get(i).prizeAmount, dataBean.data.get(i).prizeAmount));
                    }
                } else {
                    mAdapterSign.addData(new SignBean(3, false, dataBean.data.get(i).type, dataBean.data.get(i).prizeAmount, dataBean.data.get(i).prizeAmount));
                }
            }
            //获取当前周内签到次数，更新签到UI
            getP().getWeekSignCount();
        } else {
            Toasty.info(context, dataBean.info, Toasty.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleSignExchangeList(SignExchangeListBean dataBean) {
        if (dataBean.result == 1) {
            mAdapterExchange.getData().clear();
            for (int i = 0; i < dataBean.data.size(); i++) {
                // Each grid item keeps the id as a string for the prizeId parameter, the coupon
                // amount and the coin price, with notAvailable set to false.
                SignBean signBean = new SignBean();
                signBean.setItemType(4);
                signBean.setNotAvailable(false);
                signBean.setAmount(dataBean.data.get(i).prizeAmount);
                signBean.setId(dataBean.data.get(i).id + "");
                signBean.setCoin(dataBean.data.get(i).coinsNumber);
                mAdapterExchange.addData(signBean);
            }
        } else {
            Toasty.info(context, dataBean.info, Toasty.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleExchangePrize(BaseDataBean dataBean) {
        closeLoadingDialog();
        if (dataBean.result == 1) {
            // Success and failure both show the server's info text; only success fetches user info
            // again, so the reduced coin balance appears.
            Toasty.info(context, dataBean.info, Toasty.LENGTH_SHORT, false).show();
            //重新获取用户信息
            getP().autoLogin(getAutoLoginParams());
        } else {
            Toasty.info(context, dataBean.info, Toasty.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void showError(NetError error) {
        // Any failed request, including the four started on open, closes the loading dialog and
        // logs the error message under TAG.
        closeLoadingDialog();
        Toasty.info(context, "请检查网络后重试", Toasty.LENGTH_SHORT, false).show();
        XLog.e(TAG, error.getMessage());
    }

}
