/*
 * Drives the tenant's "My" page: it binds the balance, profile and menu views, sends each tapped
 * item to its screen, and draws count badges from two presenter requests. initData registers on
 * EventBus, then binds views and listeners, then draws the profile, so every view field is set
 * before updateHideBalance reads it. Badge refreshes start from onResume and from UpdateMyEvents,
 * and only when a user ID is stored; the presenter answers through handleMyRedDot and
 * handleCouponList. A hide-balance flag kept in SharedPref survives restarts, and after each
 * toggle an UpdateMyEvents post asks every subscriber, this fragment included, to redraw.
 */
package com.cloud.zuhao.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.CouponListBean;
import com.cloud.zuhao.mvp.bean.MyRedDotBean;
import com.cloud.zuhao.mvp.bean.UserInfoBean;
import com.cloud.zuhao.mvp.contract.ChildMyTenantContract;
import com.cloud.zuhao.mvp.events.UpdateMyEvents;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.mvp.presenter.ChildMyTenantPresenter;
import com.cloud.zuhao.ui.collection.CollectionActivity;
import com.cloud.zuhao.ui.common_problem.CommonProblemActivity;
import com.cloud.zuhao.ui.coupon.MyCouponActivity;
import com.cloud.zuhao.ui.feedback.FeedbackActivity;
import com.cloud.zuhao.ui.fund_manager.FundManagerActivity;
import com.cloud.zuhao.ui.my_balance.MyBalanceActivity;
import com.cloud.zuhao.ui.order_manager.TenantOrderManagerActivity;
import com.cloud.zuhao.ui.order_manager.TenantOrderRenewalActivity;
import com.cloud.zuhao.ui.order_manager.TenantRefundManagerActivity;
import com.cloud.zuhao.ui.recharge.RechargeActivity;
import com.cloud.zuhao.ui.violation_record.ViolationRecordActivity;
import com.cloud.zuhao.ui.web.WebActivity;
import com.cloud.zuhao.utils.DotUtils;
import com.ycbjie.ycreddotviewlib.YCRedDotView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe : 租户
 */
public class ChildMyTenantFragment extends XFragment<ChildMyTenantPresenter> implements
        ChildMyTenantContract, View.OnClickListener {

    private static final String TAG = "ChildMyTenantFragment";

    private TextView mTvBalance;
    private ImageView mIvHideImg;
    private LinearLayout mLlMyBalance;
    private LinearLayout mLlHideBalance;
    private RelativeLayout mRlUserParent;
    private ImageView mIvHeadPortrait;
    private TextView mTvUserName;
    private LinearLayout mLlGoRecharge;
    private LinearLayout mLlCollection;
    private TextView mTvCollection;
    private LinearLayout mLlRentalNumber;
    /**
     * The badge fields are never looked up in the layout; each holds whatever DotUtils.setDotView
     * returned last time and is passed back into it on the next refresh, staying null until the
     * first successful response.
     */
    private YCRedDotView mRedDotRentalNumber;
    private LinearLayout mLlRentalNumberOk;
    private YCRedDotView mRedDotRentalNumberOk;
    private LinearLayout mLlTenantRenewal;
    private LinearLayout mLlTenantRefund;
    private YCRedDotView mRedDoTenantRefund;
    private LinearLayout mLlCoupon;
    private YCRedDotView mRedDoCoupon;
    private LinearLayout mLlMoneyManager;
    private LinearLayout mLlCommonProblem;
    private LinearLayout mLlFeedback;
    private LinearLayout mLlCustomerService;
    private LinearLayout mLlViolationRecord;

    @Override
    public void initData(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first in case initData runs again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The order matters: initListener and updateHideBalance both dereference the fields that
        // initView assigns, so swapping these calls would fail with null views.
        initView();
        initListener();
        updateHideBalance(false);
    }

    /**
     * Every lookup goes through getView(), so this only works once the fragment's layout has been
     * inflated; the ids all come from the layout named in getLayoutId.
     */
    private void initView() {
        mTvBalance = (TextView) getView().findViewById(R.id.tv_balance);
        mIvHideImg = (ImageView) getView().findViewById(R.id.iv_hide_img);
        mLlMyBalance = (LinearLayout) getView().findViewById(R.id.ll_my_balance);
        mLlHideBalance = (LinearLayout) getView().findViewById(R.id.ll_hide_balance);
        mRlUserParent = (RelativeLayout) getView().findViewById(R.id.rl_user_parent);
        mIvHeadPortrait = (ImageView) getView().findViewById(R.id.iv_head_portrait);
        mTvUserName = (TextView) getView().findViewById(R.id.tv_user_name);
        mLlGoRecharge = (LinearLayout) getView().findViewById(R.id.ll_go_recharge);
        mLlCollection = (LinearLayout) getView().findViewById(R.id.ll_collection);
        mTvCollection = (TextView) getView().findViewById(R.id.tv_collection);
        mLlRentalNumber = (LinearLayout) getView().findViewById(R.id.ll_rental_number);
        mLlRentalNumberOk = (LinearLayout) getView().findViewById(R.id.ll_rental_number_ok);
        mLlTenantRenewal = (LinearLayout) getView().findViewById(R.id.ll_tenant_renewal);
        mLlTenantRefund = (LinearLayout) getView().findViewById(R.id.ll_tenant_refund);
        mLlCoupon = (LinearLayout) getView().findViewById(R.id.ll_coupon);
        mLlMoneyManager = (LinearLayout) getView().findViewById(R.id.ll_money_manager);
        mLlCommonProblem = (LinearLayout) getView().findViewById(R.id.ll_common_problem);
        mLlFeedback = (LinearLayout) getView().findViewById(R.id.ll_feedback);
        mLlCustomerService = (LinearLayout) getView().findViewById(R.id.ll_customer_service);
        mLlViolationRecord = (LinearLayout) getView().findViewById(R.id.ll_violation_record);
    }

    /**
     * All fifteen clickable views share this fragment as their listener, and onClick tells them
     * apart by view id.
     */
    private void initListener() {
        mIvHeadPortrait.setOnClickListener(this);
        mLlMyBalance.setOnClickListener(this);
        mLlCollection.setOnClickListener(this);
        mLlHideBalance.setOnClickListener(this);
        mLlRentalNumber.setOnClickListener(this);
        mLlCoupon.setOnClickListener(this);
        mLlCommonProblem.setOnClickListener(this);
        mLlRentalNumberOk.setOnClickListener(this);
        mLlMoneyManager.setOnClickListener(this);
        mLlTenantRenewal.setOnClickListener(this);
        mLlGoRecharge.setOnClickListener(this);
        mLlTenantRefund.setOnClickListener(this);
        mLlFeedback.setOnClickListener(this);
        mLlViolationRecord.setOnClickListener(this);
        mLlCustomerService.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_feedback:
                Router.newIntent(context).to(FeedbackActivity.class).launch();
                break;
            case R.id.ll_go_recharge:
                Router.newIntent(context).to(RechargeActivity.class).launch();
                break;
            case R.id.ll_tenant_refund:
                Router.newIntent(context).to(TenantRefundManagerActivity.class).launch();
                break;
            case R.id.ll_tenant_renewal:
                Router.newIntent(context).to(TenantOrderRenewalActivity.class).launch();
                break;
            case R.id.ll_money_manager:
                Router.newIntent(context).to(FundManagerActivity.class).launch();
                break;
            case R.id.ll_common_problem:
                Router.newIntent(context).to(CommonProblemActivity.class).launch();
                break;
            case R.id.ll_coupon:
                Router.newIntent(context).to(MyCouponActivity.class).launch();
                break;
            // Pages 0 and 1 are passed under key_jump_page to pick which page
            // TenantOrderManagerActivity opens on; the completed-rentals item below uses 1.
            case R.id.ll_rental_number:
                jumpOrderManager(0);
                break;
            case R.id.ll_collection:
                Router.newIntent(context).to(CollectionActivity.class).launch();
                break;
            case R.id.ll_hide_balance:
                // The toggle flips the stored flag and redraws. The post then reaches updateUI
                // here too, which redraws again with the new flag and refreshes the badges when a
                // user ID is present.
                updateHideBalance(true);
                EventBus.getDefault().post(new UpdateMyEvents());
                break;
            case R.id.ll_my_balance:
                Router.newIntent(context).to(MyBalanceActivity.class).launch();
                break;
            case R.id.iv_head_portrait:
                // The preview gets a one-item list holding the stored head image, so index 0 is
                // its only valid position.
                ArrayList<String> list = new ArrayList<>();
                list.add(SharedConstant.getUserHeadImage());
                ImagePreview
                        .getInstance()
                        .setContext(context)
                        .setIndex(0)
                        .setImageList(list)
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
            case R.id.ll_rental_number_ok:
                jumpOrderManager(1);
                break;
            case R.id.ll_customer_service:
                // The support chat opens inside WebActivity, which reads its page title and
                // address from the key_title and key_url extras.
                Router.newIntent(context).to(WebActivity.class)
                        .putString("key_title", "客服服务中")
                        .putString("key_url", "https://cschat-ccs.aliyun.com/index.htm?tntInstId=YOUR_TNT_INST_ID&scene=YOUR_SCENE_ID")
                        .launch();
                break;
            case R.id.ll_violation_record:
                Router.newIntent(context).to(ViolationRecordActivity.class).launch();
                break;
            default:
                break;

        }
    }

    /**
     * The red-dot request carries only the stored user ID. updateUI and onResume call this only
     * after checking that the ID is not empty.
     */
    private Map<String, String> getMyRedDotParams() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedConstant.getUserID());
        return map;
    }

    /**
     * MAIN thread mode is needed because this handler writes to views. It repeats the onResume
     * refresh so other screens can force a redraw by posting UpdateMyEvents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(UpdateMyEvents object) {
        updateHideBalance(false);
        if (!TextUtils.isEmpty(SharedConstant.getUserID())) {
            getP().getMyRedDot(getMyRedDotParams());
            getP().getCouponList();
        }
    }

    @Override
    public void handleMyRedDot(MyRedDotBean myRedDotBean) {
        // Only a result of 1 updates the badges; any other result leaves the existing badges as
        // they were. The badge offset is a quarter of the item's width in pixels, converted to dp,
        // so a 400 px wide item gives 100 px before conversion. getWidth() is 0 before layout.
        if (myRedDotBean.getResult() == 1) {
            mRedDotRentalNumber = DotUtils.setDotView(
                    context,
                    mRedDotRentalNumber,
                    mLlRentalNumber,
                    myRedDotBean.getData().getRenterLeaseing(),
                    (int) Kits.Dimens.pxToDp(context, (mLlRentalNumber.getWidth() / 4)));

            mRedDotRentalNumberOk = DotUtils.setDotView(
                    context,
                    mRedDotRentalNumberOk,
                    mLlRentalNumberOk,
                    myRedDotBean.getData().getRenterLeaseComplete(),
                    (int) Kits.Dimens.pxToDp(context, (mLlRentalNumberOk.getWidth() / 4)));

            mRedDoTenantRefund = DotUtils.setDotView(
                    context,
                    mRedDoTenantRefund,
                    mLlTenantRefund,
                    myRedDotBean.getData().getRenterRefund(),
                    (int) Kits.Dimens.pxToDp(context, (mLlTenantRefund.getWidth() / 4)));
        }
    }

    @Override
    public void handleCouponList(CouponListBean couponListBean) {
        // The coupon badge follows the same rule as the order badges: the count comes straight
        // from getData and is drawn only when the result is 1.
        if (couponListBean.getResult() == 1) {
            mRedDoCoupon = DotUtils.setDotView(
                    context, mRedDoCoupon, mLlCoupon,
                    couponListBean.getData(), (int) Kits.Dimens.pxToDp(
                            context, (mLlCoupon.getWidth() / 4)));
        }

    }

    /**
     * 更新UI
     */
    private void updateHideBalance(boolean isClick) {
        // A null user from SharedConstant selects the logged-out branch, which fills the views
        // with fixed defaults instead of account data.
        UserInfoBean.DataBean.UserBean userBean = SharedConstant.getUserInfo();
        if (userBean != null) {
            // Only a click flips the stored flag. Every other caller passes false and just redraws
            // with the saved value, which defaults to false, so the balance shows until the user
            // hides it.
            if (isClick) {
                SharedPref.getInstance(context).putBoolean("key_is_hide_balance",
                        !SharedPref.getInstance(context)
                                .getBoolean("key_is_hide_balance", false));
            }
            boolean isHideBalance = SharedPref.getInstance(context).getBoolean("key_is_hide_balance", false);
            XLog.e(TAG, isHideBalance + "", new Object[]{});
            if (isHideBalance) {
                XLog.e(TAG, "隐藏余额", new Object[]{});
                mTvBalance.setText("***");
                mIvHideImg.setImageResource(R.mipmap.icon_my_hide_eye);
            } else {
                // The stored money string is parsed as a Double and printed with two decimals, so
                // "12.5" shows as "12.50". A value that does not parse as a number throws here.
                mTvBalance.setText(String.format("%.2f", Double.valueOf(userBean.getMoney())));
                mIvHideImg.setImageResource(R.mipmap.icon_my_tenant_show_eye);
            }
            mTvUserName.setText(userBean.getNickname());
            // A head value of "default.png" loads the bundled placeholder image instead of that
            // name. Any other value is handed to Glide as the image source, and the image is
            // center-cropped and then cut to a circle.
            Glide.with(getContext())
                    .load(!"default.png".equals(userBean.getHead()) ? userBean.getHead() : R.mipmap.icon_head_portrait_man)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(),
                                    new CircleCrop())).into(mIvHeadPortrait);
            mTvCollection.setText(userBean.getCollectionNum() + "");
        } else {
            // The logged-out state resets every field, including the eye icon, so nothing from a
            // previous account stays on screen after logout.
            mTvUserName.setText("未登录");
            Glide.with(getContext())
                    .load(R.mipmap.icon_head_portrait_man)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(),
                                    new CircleCrop())).into(mIvHeadPortrait);
            mTvBalance.setText("0.00");
            mTvCollection.setText("0");
            mIvHideImg.setImageResource(R.mipmap.icon_my_tenant_show_eye);
        }


    }

    /**
     * 跳转订单页
     */
    private void jumpOrderManager(int currItem) {
        // currItem is forwarded unchanged as key_jump_page; the callers pass 0 or 1.
        Router.newIntent(context).to(TenantOrderManagerActivity.class).putInt("key_jump_page", currItem).launch();
    }


    @Override
    public void onResume() {
        super.onResume();
        updateHideBalance(false);
        if (!TextUtils.isEmpty(SharedConstant.getUserID())) {
            getP().getMyRedDot(getMyRedDotParams());
            getP().getCouponList();
        }

    }

    @Override
    public void showError(Exception e) {

    }


    @Override
    public ChildMyTenantPresenter newP() {
        return new ChildMyTenantPresenter();
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in initData, so EventBus stops calling
        // updateUI on a destroyed fragment whose views are gone.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_child_my_tenant;
    }
}
