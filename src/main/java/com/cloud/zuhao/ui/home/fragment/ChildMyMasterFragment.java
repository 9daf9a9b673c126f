/*
 * Builds the lender-side "my" page: the cached user profile (avatar, nickname, balance, collection
 * count), income totals for today, week and month, and red-dot counts on the order, refund and
 * account-audit entries. initData registers with EventBus, binds views and click handlers, then
 * renders the stored profile. onResume re-renders and, once a user ID exists, asks the presenter
 * for income and red-dot data, which comes back through handleMyIncomeNumber and handleMyRedDot.
 * An UpdateMyEvents event re-renders the profile and refreshes red dots; the hide-balance toggle
 * posts that event itself. The hide-balance choice is kept in SharedPref under
 * "key_is_hide_balance", so it survives restarts and is shared by every reader of that key.
 */
package com.cloud.zuhao.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import cc.shinichi.library.ImagePreview;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.zuhao.R;
import com.cloud.zuhao.application.MainApplication;
import com.cloud.zuhao.mvp.bean.MyIncomeNumberBean;
import com.cloud.zuhao.mvp.bean.MyRedDotBean;
import com.cloud.zuhao.mvp.bean.UserInfoBean;
import com.cloud.zuhao.mvp.contract.ChildMyMasterContract;
import com.cloud.zuhao.mvp.events.UpdateMyEvents;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.mvp.presenter.ChildMyMasterPresenter;
import com.cloud.zuhao.ui.account_audit.AccountAuditActivity;
import com.cloud.zuhao.ui.blacklist.BlackListActivity;
import com.cloud.zuhao.ui.collection.BeCollectedActivity;
import com.cloud.zuhao.ui.feedback.FeedbackActivity;
import com.cloud.zuhao.ui.fund_manager.FundManagerActivity;
import com.cloud.zuhao.ui.my_balance.MyBalanceActivity;
import com.cloud.zuhao.ui.order_manager.MasterOrderManagerActivity;
import com.cloud.zuhao.ui.order_manager.MasterOrderRenewalActivity;
import com.cloud.zuhao.ui.order_manager.MasterRefundManagerActivity;
import com.cloud.zuhao.ui.recharge.RechargeActivity;
import com.cloud.zuhao.ui.revenue_details.RevenueDetailsActivity;
import com.cloud.zuhao.ui.violation_record.ViolationRecordActivity;
import com.cloud.zuhao.ui.web.WebActivity;
import com.cloud.zuhao.utils.DotUtils;
import com.ycbjie.ycreddotviewlib.YCRedDotView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view of ChildMyMasterContract and as one shared click listener that dispatches on
 * the clicked view's id.
 */
public class ChildMyMasterFragment extends XFragment<ChildMyMasterPresenter> implements ChildMyMasterContract, View.OnClickListener {

    private static final String TAG = "ChildMyMasterFragment";

    private TextView mTvBalance;
    private TextView mTvCollection;
    private ImageView mIvHideImg;
    private LinearLayout mLlHideBalance;
    private RelativeLayout mRlUserParent;
    private ImageView mIvHeadPortrait;
    private TextView mTvUserName;
    private LinearLayout mLlGoRecharge;
    private ImageView mIvIncomeMore;
    private TextView mTvSwitchToday;
    private TextView mTvSwitchWeek;
    private TextView mTvSwitchMonth;
    private RelativeLayout mRlRevenueDetails;
    private TextView mTvIncomeMoney;
    private TextView mTvIncomeOrder;
    private LinearLayout mLlPublish;
    private ImageView mIvToppingAndHeat;
    private LinearLayout mLlInLease;
    private LinearLayout mLlRefundManagement;
    private LinearLayout mLlUp;
    private LinearLayout mLlDown;
    private ImageView mIvInLease;
    private ImageView mIvRefundManagement;
    private ImageView mIvUp;
    private ImageView mIvDown;
    private LinearLayout mLlVip;
    private LinearLayout mLlMoneyManager;
    private LinearLayout mLlAccountAudit;
    private LinearLayout mLlRenewal;
    private LinearLayout mLlViolationRecord;
    private LinearLayout mLlFeedback;
    private LinearLayout mLlBlackList;
    private LinearLayout mLlCustomerService;
    private LinearLayout mLlMyBalance;
    private LinearLayout mLlCollection;
    /**
     * Each badge field starts null and is replaced by whatever DotUtils.setDotView returns for its
     * entry, then passed back on the next refresh for that same entry.
     */
    private YCRedDotView mRedDotInLease;
    private YCRedDotView mRedDotUp;
    private YCRedDotView mRedDotDown;
    private YCRedDotView mRedDotRefundManagement;
    private YCRedDotView mRedDotAccountAudit;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_child_my_master;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated initData call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: views must be bound before listeners are attached and before
        // updateHideBalance writes into them; false renders the stored state without flipping it.
        initView();
        initListener();
        updateHideBalance(false);
    }

    private void initView() {
        // Every lookup goes through getView(), so this must run only after the fragment's view has
        // been created.
        mTvBalance = (TextView) getView().findViewById(R.id.tv_balance);
        mTvCollection = (TextView) getView().findViewById(R.id.tv_collection);
        mIvHideImg = (ImageView) getView().findViewById(R.id.iv_hide_img);
        mLlHideBalance = (LinearLayout) getView().findViewById(R.id.ll_hide_balance);
        mRlUserParent = (RelativeLayout) getView().findViewById(R.id.rl_user_parent);
        mIvHeadPortrait = (ImageView) getView().findViewById(R.id.iv_head_portrait);
        mTvUserName = (TextView) getView().findViewById(R.id.tv_user_name);
        mLlGoRecharge = (LinearLayout) getView().findViewById(R.id.ll_go_recharge);
        mIvIncomeMore = (ImageView) getView().findViewById(R.id.iv_income_more);
        mTvSwitchToday = (TextView) getView().findViewById(R.id.tv_switch_today);
        mTvSwitchWeek = (TextView) getView().findViewById(R.id.tv_switch_week);
        mTvSwitchMonth = (TextView) getView().findViewById(R.id.tv_switch_month);
        mRlRevenueDetails = (RelativeLayout) getView().findViewById(R.id.rl_revenue_details);
        mTvIncomeMoney = (TextView) getView().findViewById(R.id.tv_income_money);
        mTvIncomeOrder = (TextView) getView().findViewById(R.id.tv_income_order);
        mLlPublish = (LinearLayout) getView().findViewById(R.id.ll_publish);
        mIvToppingAndHeat = (ImageView) getView().findViewById(R.id.iv_topping_and_heat);
        mLlInLease = (LinearLayout) getView().findViewById(R.id.ll_in_lease);
        mLlRefundManagement = (LinearLayout) getView().findViewById(R.id.ll_refund_management);
        mLlUp = (LinearLayout) getView().findViewById(R.id.ll_up);
        mLlDown = (LinearLayout) getView().findViewById(R.id.ll_down);
        mIvInLease = (ImageView) getView().findViewById(R.id.iv_in_lease);
        mIvRefundManagement = (ImageView) getView().findViewById(R.id.iv_refund_management);
        mIvUp = (ImageView) getView().findViewById(R.id.iv_up);
        mIvDown = (ImageView) getView().findViewById(R.id.iv_down);
        mLlVip = (LinearLayout) getView().findViewById(R.id.ll_vip);
        mLlMoneyManager = (LinearLayout) getView().findViewById(R.id.ll_money_manager);
        mLlAccountAudit = (LinearLayout) getView().findViewById(R.id.ll_account_audit);
        mLlRenewal = (LinearLayout) getView().findViewById(R.id.ll_renewal);
        mLlViolationRecord = (LinearLayout) getView().findViewById(R.id.ll_violation_record);
        mLlFeedback = (LinearLayout) getView().findViewById(R.id.ll_feedback);
        mLlBlackList = (LinearLayout) getView().findViewById(R.id.ll_black_list);
        mLlCustomerService = (LinearLayout) getView().findViewById(R.id.ll_customer_service);
        mLlMyBalance = (LinearLayout) getView().findViewById(R.id.ll_my_balance);

        mLlCollection = (LinearLayout)getView().findViewById(R.id.ll_collection);
    }

    private void initListener() {
        mLlMyBalance.setOnClickListener(this);
        mIvHeadPortrait.setOnClickListener(this);
        mLlHideBalance.setOnClickListener(this);
        mLlCollection.setOnClickListener(this);
        mLlInLease.setOnClickListener(this);
        mLlRefundManagement.setOnClickListener(this);
        mLlMoneyManager.setOnClickListener(this);
         mLlAccountAudit.setOnClickListener(this);
        mLlUp.setOnClickListener(this);
        mLlVip.setOnClickListener(this);
        mLlPublish.setOnClickListener(this);
        mIvToppingAndHeat.setOnClickListener(this);
        mLlGoRecharge.setOnClickListener(this);
        mLlDown.setOnClickListener(this);
        mLlBlackList.setOnClickListener(this);
        mLlRenewal.setOnClickListener(this);
        mTvSwitchToday.setOnClickListener(this);
        mTvSwitchWeek.setOnClickListener(this);
        mTvSwitchMonth.setOnClickListener(this);
        mIvIncomeMore.setOnClickListener(this);
        mRlRevenueDetails.setOnClickListener(this);
        mLlViolationRecord.setOnClickListener(this);
        mLlCustomerService.setOnClickListener(this);
        mLlFeedback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each clickable id either opens a screen, switches income tabs, previews the avatar or
        // toggles balance hiding; ids without a case are ignored.
        switch (v.getId()) {
            case R.id.iv_head_portrait:
                // The preview gets a one-item list holding the stored avatar URL, so index 0 is
                // the only valid start position.
                ArrayList<String> imageList = new ArrayList<>();
                imageList.add(SharedConstant.getUserHeadImage());
                ImagePreview
                        .getInstance()
                        .setContext(context)
                        .setIndex(0)
                        .setImageList(imageList)
                        .setEnableClickClose(true)
                        .setEnableDragClose(true)
                        .setEnableUpDragClose(true)
                        .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                        .setZoomTransitionDuration(300)
                        .setShowIndicator(true)
                        .setShowDownButton(false)
                        .setIndicatorShapeResId(0)
                        .start();
                break;
            case R.id.tv_switch_today:
                // Today's tab gets the red background and white text while the other two go back
                // to white with grey text; the week and month cases mirror this for their own tab.
                mTvSwitchToday.setBackgroundColor(getResources().getColor(R.color.color_FF3E3E));
                mTvSwitchToday.setTextColor(getResources().getColor(R.color.white));
                mTvSwitchWeek.setBackgroundColor(getResources().getColor(R.color.white));
                mTvSwitchWeek.setTextColor(getResources().getColor(R.color.color_9F9F9F));
                mTvSwitchMonth.setBackgroundColor(getResources().getColor(R.color.white));
                mTvSwitchMonth.setTextColor(getResources().getColor(R.color.color_9F9F9F));
                // Before the first successful income response the cached bean is null, so only the
                // tab colours change and the figures keep their old text.
                if (this.myIncomeNumberBean != null) {
                    // The amount is formatted to two decimals behind a yuan sign, for example 12.5
                    // becomes "￥12.50"; the order count is shown as is.
                    mTvIncomeMoney.setText("￥" + String.format("%.2f", Double.valueOf(myIncomeNumberBean.data.dayX)));
                    mTvIncomeOrder.setText("" + myIncomeNumberBean.data.dayOrderNumX);
                }
                break;
            case R.id.tv_switch_week:
                mTvSwitchWeek.setBackgroundColor(getResources().getColor(R.color.color_FF3E3E));
                mTvSwitchWeek.setTextColor(getResources().getColor(R.color.white));
                mTvSwitchToday.setBackgroundColor(getResources().getColor(R.color.white));
                mTvSwitchToday.setTextColor(getResources().getColor(R.color.color_9F9F9F));
                mTvSwitchMonth.setBackgroundColor(getResources().getColor(R.color.white));
                mTvSwitchMonth.setTextColor(getResources().getColor(R.color.color_9F9F9F));
                if (this.myIncomeNumberBean != null) {
                    mTvIncomeMoney.setText("￥" + String.format("%.2f", Double.valueOf(myIncomeNumberBean.data.weekX)));
                    mTvIncomeOrder.setText("" + myIncomeNumberBean.data.weekOrderNumX);
                }
                break;
            case R.id.tv_switch_month:
                mTvSwitchMonth.setBackgroundColor(getResources().getColor(R.color.color_FF3E3E));
                mTvSwitchMonth.setTextColor(getResources().getColor(R.color.white));
                mTvSwitchWeek.setBackgroundColor(getResources().getColor(R.color.white));
                mTvSwitchWeek.setTextColor(getResources().getColor(R.color.color_9F9F9F));
                mTvSwitchToday.setBackgroundColor(getResources().getColor(R.color.white));
                mTvSwitchToday.setTextColor(getResources().getColor(R.color.color_9F9F9F));
                if (this.myIncomeNumberBean != null) {
                    mTvIncomeMoney.setText("￥" + String.format("%.2f", Double.valueOf(myIncomeNumberBean.data.monthX)));
                    mTvIncomeOrder.setText("" + myIncomeNumberBean.data.monthOrderNumX);
                }
                break;
            case R.id.ll_go_recharge:
                Router.newIntent(context).to(RechargeActivity.class).launch();
                break;
            case R.id.iv_income_more:
                Router.newIntent(context).to(RevenueDetailsActivity.class).launch();
                break;
            case R.id.rl_revenue_details:
                Router.newIntent(context).to(RevenueDetailsActivity.class).launch();
                break;
            case R.id.ll_publish:
                // Publishing does not open a screen; it moves the host activity's ViewPager to
                // page index 2, so the host layout must contain a view with id viewPager.
                ViewPager viewPager = getActivity().findViewById(R.id.viewPager);
                viewPager.setCurrentItem(2);
                break;
            case R.id.iv_topping_and_heat:
                // Opens the order manager on page 4, the same page the delist entry uses below.
                jumpOrderManager(4);
                break;
            case R.id.ll_renewal:
                Router.newIntent(context).to(MasterOrderRenewalActivity.class).launch();
                break;
            case R.id.ll_money_manager:
                Router.newIntent(context).to(FundManagerActivity.class).launch();
                break;
            case R.id.ll_black_list:
                Router.newIntent(context).to(BlackListActivity.class).launch();
                break;
            case R.id.ll_refund_management:
                Router.newIntent(context).to(MasterRefundManagerActivity.class).launch();
                break;
            case R.id.ll_vip:
                // The member entry only shows a short info toast saying the feature is not yet
                // available, and no screen opens.
                Toasty.info(MainApplication.getContext(), "暂未开放，敬请期待", Toast.LENGTH_SHORT, false).show();
                break;
            case R.id.ll_account_audit:
                Router.newIntent(context).to(AccountAuditActivity.class).launch();
                break;
             case R.id.ll_in_lease:
                // The in-lease, listed and delisted entries open the same order manager at pages
                // 0, 3 and 4.
                jumpOrderManager(0);
                break;
            case R.id.ll_up:
                jumpOrderManager(3);
                break;
             case R.id.ll_down:
                jumpOrderManager(4);
                break;
            case R.id.ll_violation_record:
                Router.newIntent(context).to(ViolationRecordActivity.class).launch();
                break;
            case R.id.ll_my_balance:
                Router.newIntent(context).to(MyBalanceActivity.class).launch();
                break;
            case R.id.ll_customer_service:
                // The customer-service entry opens the generic web screen, passing its title and
                // page address as extras under "key_title" and "key_url".
                Router.newIntent(context).to(
                        WebActivity.class).
                        putString("key_title", "客服服务中").
                        putString("key_url", "https://cschat-ccs.aliyun.com/index.htm?tntInstId=YOUR_TNT_INST_ID&scene=YOUR_SCENE_ID").
                        launch();
                break;
            case R.id.ll_feedback:
                Router.newIntent(context).to(FeedbackActivity.class).launch();
                break;
            case R.id.ll_hide_balance:
                // Flips and saves the hide flag, then posts UpdateMyEvents; this fragment receives
                // it too, and updateUI re-renders with false, so the flag is flipped only once per
                // click.
                updateHideBalance(true);
                EventBus.getDefault().post(new UpdateMyEvents());
                break;
            case R.id.ll_collection:
                Router.newIntent(context).to(BeCollectedActivity.class).launch();
                break;
            default:
                break;
        }
    }

    /**
     * eventbus更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(UpdateMyEvents updateMyEvents) {
        // Runs on the main thread; false means a re-render only, so receiving the event posted by
        // the toggle does not flip the flag back.
        updateHideBalance(false);
        // Without a stored user ID there is nobody to query, so the profile is redrawn but the
        // red-dot request is skipped.
        if (TextUtils.isEmpty(SharedConstant.getUserID())) {
            return ;
        }
        getP().getMyRedDot(getMyRedDotParams());
    }

    /**
     * 获取我的红点提示数量
     */
    private Map<String, String> getMyRedDotParams() {
        //"userId":"用户Id"
        Map<String, String> map = new HashMap<>();
        // The request carries a single field, the stored user ID.
        map.put("userId", SharedConstant.getUserID());
        return map;
    }

    @Override
    public void handleMyRedDot(MyRedDotBean bean) {
        // Only a response with result 1 updates the badges; any other result leaves the previous
        // badges unchanged.
        if (bean.getResult() == 1) {
            // The badge offset is a quarter of the container width in px converted to dp, for
            // example a 400 px row gives 100 px, or 50 dp at density 2.0; a row not yet laid out
            // has width 0 and gets offset 0.
            mRedDotInLease = DotUtils.setDotView(context, mRedDotInLease, mLlInLease,
                    bean.getData().getMasterLeaseing(),
                    (int) Kits.Dimens.pxToDp(context, mLlInLease.getWidth() / 4));
            mRedDotUp = DotUtils.setDotView(context, mRedDotUp, mLlUp,
                    bean.getData().getRacking(),
                    (int) Kits.Dimens.pxToDp(context, mLlUp.getWidth() / 4));
            mRedDotDown = DotUtils.setDotView(context, mRedDotDown, mLlDown,
                    bean.getData().getSoldOut(),
                    (int) Kits.Dimens.pxToDp(context, mLlDown.getWidth() / 4));
            mRedDotRefundManagement = DotUtils.setDotView(context, mRedDotRefundManagement, mLlRefundManagement,
                    bean.getData().getRefund(),
                    (int) Kits.Dimens.pxToDp(context, mLlRefundManagement.getWidth() / 4));
            // The audit badge sums two counts, for example 2 waiting for confirmation plus 1
            // rejected shows 3.
            mRedDotAccountAudit = DotUtils.setDotView(context, mRedDotAccountAudit, mLlAccountAudit,
                    bean.getData().getWaitConfirm() + bean.getData().getNotPass(),
                    (int) Kits.Dimens.pxToDp(context, mLlAccountAudit.getWidth() / 4));
        }
    }

    /**
     * 是否隐藏余额信息
     *
     * @param isClick 为 true 时切换隐藏状态
     */
    private void updateHideBalance(boolean isClick) {
        // Null user info is treated as logged out and gets placeholder values; otherwise the
        // stored profile fills the header.
        UserInfoBean.DataBean.UserBean data = SharedConstant.getUserInfo();
        // Local default avatar, used when the user has no custom head image or is logged out.
        Integer handImg = R.mipmap.icon_head_portrait_man;
        if (data != null) {
            if (isClick) {
                // Reads the current flag (false if never set) and stores its inverse, so each
                // click alternates between hidden and shown.
                SharedPref.getInstance(context).putBoolean("key_is_hide_balance", !SharedPref.getInstance(context).getBoolean("key_is_hide_balance", false));
            }
            // The flag decides whether the balance shows as "***" with a closed-eye icon or as a
            // two-decimal amount with an open-eye icon.
            if (SharedPref.getInstance(context).getBoolean("key_is_hide_balance", false)) {
                mTvBalance.setText("***");
                mIvHideImg.setImageResource(R.mipmap.icon_my_hide_eye);
            } else {
                // The stored money value goes through Double.valueOf and two-decimal formatting,
                // for example 8 shows as "8.00".
                mTvBalance.setText(String.format("%.2f", Double.valueOf(data.getMoney())));
                mIvHideImg.setImageResource(R.mipmap.icon_my_master_show_eye);
            }
            mTvUserName.setText(data.getNickname());
            // A head value of "default.png" means no custom avatar, so the bundled image is
            // loaded; the crop is centred and then made circular.
            Glide.with(getContext())
                    .load(!"default.png".equals(data.getHead()) ? data.getHead() : handImg)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new CircleCrop()))
                    .into(mIvHeadPortrait);
            mTvCollection.setText("" + data.getBeCollectionNum());
        } else {
            // Logged-out state ignores the stored hide flag and always shows "0.00" with the
            // open-eye icon.
            mTvUserName.setText("未登录");
            Glide.with(getContext())
                    .load(handImg)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new CircleCrop()))
                    .into(mIvHeadPortrait);
            mTvBalance.setText("0.00");
            mTvCollection.setText("0");
            mIvHideImg.setImageResource(R.mipmap.icon_my_master_show_eye);
        }
    }

    /**
     * The target tab index travels to the order manager as the "key_jump_page" extra.
     */
    private void jumpOrderManager(int page) {
        Router.newIntent(context).to(MasterOrderManagerActivity.class).putInt("key_jump_page", page).launch();
    }

    /**
     * Presenter errors cause no change on this screen; whatever was last shown stays.
     */
    @Override
    public void showError(Exception ex) {
    }

    /**
     * Latest successful income response, null until the first one arrives; the tab click handlers
     * read it to choose which figures to display.
     */
    private MyIncomeNumberBean myIncomeNumberBean;

    @Override
    public void handleMyIncomeNumber(MyIncomeNumberBean myIncomeNumberBean) {
        // Only result 1 is cached; the simulated click on today's tab resets the highlight to
        // today, so after each refresh the view returns to the daily figures even if week or month
        // was selected.
        if (myIncomeNumberBean.result == 1) {
            this.myIncomeNumberBean = myIncomeNumberBean;
            mTvSwitchToday.callOnClick();
            mTvIncomeMoney.setText("￥" + String.format("%.2f", Double.valueOf(myIncomeNumberBean.data.dayX)));
            mTvIncomeOrder.setText("" + myIncomeNumberBean.data.dayOrderNumX);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-renders the stored profile each time the fragment resumes, so profile changes already
        // saved in local storage appear without an event.
        updateHideBalance(false);
        // Logged-out users skip both network requests and keep the placeholder values set just
        // above.
        if (TextUtils.isEmpty(SharedConstant.getUserID())) {
            return ;
        }
        // Both requests are asynchronous; their results arrive later through handleMyIncomeNumber
        // and handleMyRedDot.
        getP().getIncomeNumber();
        getP().getMyRedDot(getMyRedDotParams());
    }

    @Override
    public ChildMyMasterPresenter newP() {
        return new ChildMyMasterPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration done in initData so a destroyed fragment no longer receives
        // UpdateMyEvents; the check skips unregistering when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
