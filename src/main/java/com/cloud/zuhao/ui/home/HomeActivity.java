/*
 * Hosts the app's five-tab main screen: a ViewPager holds five fragments, and switchFragment keeps
 * the pager position and the highlight on the five LottieTabView tabs in step. On start it checks
 * for a stored token. With a token it asks HomePresenter for auto-login, sign-in state and
 * real-name state. Without one it opens LoginActivity. Replies come back through the HomeContract
 * handle methods, which may store user info, open SignActivity, or show CouponDialog or
 * TipsSelectDialog. EventBus subscribers, registered in initData and removed in onDestroy, trigger
 * the new-user and post-login queries and outside page jumps.
 */
package com.cloud.zuhao.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.chason.lottieview.LottieTabView;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.ViewPagerAdapter;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.IsUserSignBean;
import com.cloud.zuhao.mvp.bean.RealNameBean;
import com.cloud.zuhao.mvp.bean.UserInfoBean;
import com.cloud.zuhao.mvp.contract.HomeContract;
import com.cloud.zuhao.mvp.events.GetIsNewUserEvents;
import com.cloud.zuhao.mvp.events.HomePageJumpEvents;
import com.cloud.zuhao.mvp.events.LoginEvents;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.mvp.presenter.HomePresenter;
import com.cloud.zuhao.ui.coupon.MyCouponActivity;
import com.cloud.zuhao.ui.home.dialog.CouponDialog;
import com.cloud.zuhao.ui.home.dialog.TipsSelectDialog;
import com.cloud.zuhao.ui.home.fragment.HomeFragment;
import com.cloud.zuhao.ui.home.fragment.MessagesFragment;
import com.cloud.zuhao.ui.home.fragment.MyFragment;
import com.cloud.zuhao.ui.home.fragment.RentOrHairNumberFragment;
import com.cloud.zuhao.ui.login_register_forget.LoginActivity;
import com.cloud.zuhao.ui.settings.BindIDCardActivity;
import com.cloud.zuhao.ui.sign.SignActivity;
import com.cloud.zuhao.views.NoMoveViewPager;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends XActivity<HomePresenter> implements HomeContract, View.OnClickListener {

    /**
     * Pages are in tab order, so indexes 0 to 4 here must match the numbers passed to
     * switchFragment in onClick and the page numbers carried by HomePageJumpEvents.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private NoMoveViewPager mViewPager;
    private ViewPagerAdapter mViewPagerAdapter;

    private LottieTabView mTabHome;
    private LottieTabView mTabZuhao;
    private LottieTabView mTabFahao;
    private LottieTabView mTabMessage;
    private LottieTabView mTabMy;

    private static final String TAG = "HomeActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        // EventBus rejects registering the same subscriber twice, so this check stops a repeated
        // initData from throwing; onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();
        // A stored token leads to three presenter queries, whose answers arrive in
        // handleAutoLogin, handleIsSign and handleIsRealName.
        if (!TextUtils.isEmpty(SharedConstant.getToken())) {
            getP().autoLogin(getAutoLoginParams());
            getP().isUserSign();
            getP().isRealName(getIsRealNameParams());
        } else {
            // Nothing is queried on this path; after a login the LoginEvents subscriber runs the
            // sign-in and real-name checks, but not auto-login.
            Router.newIntent(context).to(LoginActivity.class).launch();
        }
    }

    public void initView() {
        mViewPager = (NoMoveViewPager) findViewById(R.id.viewPager);

        mTabHome = (LottieTabView) findViewById(R.id.tab_home);
        mTabZuhao = (LottieTabView) findViewById(R.id.tab_zuhao);
        mTabFahao = (LottieTabView) findViewById(R.id.tab_fahao);
        mTabMessage = (LottieTabView) findViewById(R.id.tab_message);
        mTabMy = (LottieTabView) findViewById(R.id.tab_my);

        initViewPager();
        initListener();
    }

    private void initListener() {
        mTabHome.setOnClickListener(this);
        mTabZuhao.setOnClickListener(this);
        mTabFahao.setOnClickListener(this);
        mTabMessage.setOnClickListener(this);
        mTabMy.setOnClickListener(this);
    }

    /**
     * 页卡内容
     */
    private void initViewPager() {
        // Index 1 gets getInstance(2) and index 2 gets getInstance(1), so the argument is not the
        // page position; keep this pairing if tabs are reordered.
        mFragmentList.add(HomeFragment.getInstance());
        mFragmentList.add(RentOrHairNumberFragment.getInstance(2));
        mFragmentList.add(RentOrHairNumberFragment.getInstance(1));
        mFragmentList.add(new MessagesFragment());
        mFragmentList.add(new MyFragment());
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        //给ViewPager设置适配器
        mViewPager.setAdapter(mViewPagerAdapter);
        // A limit equal to the page count (5) keeps every page alive when the user moves away, so
        // fragments are not recreated on tab switches.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        //设置ViewPager的页面变化监听器
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Any page change, including one made by pageJumpEvents, passes through here, so
                // the tab highlight follows the pager however the page changed.
                switchFragment(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_home:
                //主页页卡
                switchFragment(0);
                break;
            case R.id.tab_zuhao:
                //租号页卡
                switchFragment(1);
                break;
            case R.id.tab_fahao:
                //发号页卡
                switchFragment(2);
                break;
            case R.id.tab_message:
                //消息页卡
                switchFragment(3);
                break;
            case R.id.tab_my:
                //我的页卡
                switchFragment(4);
                break;
            default:
                break;
        }
    }

    private void switchFragment(int position) {
        // Moves the pager, then marks exactly one tab selected and the other four unselected; for
        // a position outside 0 to 4 the default branch leaves the tabs untouched.
        mViewPager.setCurrentItem(position);
        //更新底部页卡的选中状态
        switch (position) {
            case 0:
                //主页
                mTabHome.selected();
                mTabZuhao.unSelected();
                mTabFahao.unSelected();
                mTabMessage.unSelected();
                mTabMy.unSelected();
                break;
            case 1:
                //租号
                mTabHome.unSelected();
                mTabZuhao.selected();
                mTabFahao.unSelected();
                mTabMessage.unSelected();
                mTabMy.unSelected();
                break;
            case 2:
                //发号
                mTabHome.unSelected();
                mTabZuhao.unSelected();
                mTabFahao.selected();
                mTabMessage.unSelected();
                mTabMy.unSelected();
                break;
            case 3:
                //消息
                mTabHome.unSelected();
                mTabZuhao.unSelected();
                mTabFahao.unSelected();
                mTabMessage.selected();
                mTabMy.unSelected();
                break;
            case 4:
                //我的
                mTabHome.unSelected();
                mTabZuhao.unSelected();
                mTabFahao.unSelected();
                mTabMessage.unSelected();
                mTabMy.selected();
                break;
            default:
                break;
        }
    }


    /**
     * 查询是否为新用户
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getIsNewUser(GetIsNewUserEvents events) {
        // The reply arrives in handleIsNewUser, which decides whether the coupon dialog appears.
        getP().isNewUser(getIsNewUserParams());
    }

    /**
     * 用户登录成功的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noticeLoginEvents(LoginEvents events) {
        // Repeats the sign-in and real-name checks that initData runs only when a token already
        // exists.
        getP().isUserSign();
        getP().isRealName(getIsRealNameParams());
    }

    /**
     * 首页页面跳转消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageJumpEvents(HomePageJumpEvents events) {
        // Only moves the pager; when the page changes, the listener set in initViewPager updates
        // the tabs through switchFragment.
        mViewPager.setCurrentItem(events.getPage());
    }


    private Map<String, String> getAutoLoginParams() {
        Map<String, String> params = new HashMap<>();
        // Auto-login sends the stored phone and client ID, not the token.
        params.put("phone", SharedConstant.getUserPhone());
        params.put("equipmentUniqueness", SharedConstant.getClientID());
        return params;
    }

    private Map<String, String> getIsNewUserParams() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedConstant.getUserID());
        return params;
    }

    @Override
    public void showError(Exception e) {

    }

    @Override
    public HomePresenter newP() {
        return new HomePresenter();
    }

    @Override
    public void handleAutoLogin(UserInfoBean bean) {
        // Only a result of 1 overwrites the stored user info; any other result keeps what was
        // stored before.
        if (bean.getResult() == 1) {
            SharedConstant.putUserInfoBean(bean);
        }
    }

    @Override
    public void handleIsNewUser(BaseDataBean bean) {
        // Any info other than the string "0", null included, shows the coupon dialog, and
        // confirming it opens MyCouponActivity.
        if (!"0".equals(bean.info)) {
            CouponDialog dialog = new CouponDialog(context, R.style.dialog_style);
            dialog.show();
            // setContent must follow show(): the dialog's views are created in its onCreate during
            // the first show, and before that its null checks make setContent do nothing.
            dialog.setContent(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, "您的新人注册礼包已到账,请注意查收", "立即前往");
            dialog.setOnSelectListener(new CouponDialog.OnSelectListener() {
                @Override
                public void confirm() {
                    Router.newIntent(context).to(MyCouponActivity.class).launch();
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    @Override
    public void handleIsSign(IsUserSignBean bean) {
        if (bean.result == 1) {
            // Opens SignActivity only when the query succeeded (result 1) and the returned count
            // is 0; any other combination does nothing.
            if (bean.data.count == 0) {
                Router.newIntent(context).to(SignActivity.class).launch();
            }
        }
    }

    @Override
    public void handleIsRealName(RealNameBean bean) {
        if (bean.result == 1) {
            if (bean.data.code == 0) {
                // The prompt appears only when the query succeeded and data.code is 0.
                TipsSelectDialog mDialog = new TipsSelectDialog(context, R.style.dialog_style);
                mDialog.show();
                mDialog.setContent(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, "根据相关法律法规要求，请您完成实名认证后再进行下单或充值等操作", "立即认证", "暂不认证");
                mDialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
                    @Override
                    public void confirm() {
                        // TipsSelectDialog does not close itself on a button tap, so both
                        // callbacks dismiss it here.
                        mDialog.dismiss();
                        Router.newIntent(context).to(BindIDCardActivity.class).launch();
                    }

                    @Override
                    public void cancel() {
                        mDialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * 获取实名结果
     */
    private Map<String, String> getIsRealNameParams(){
        Map<String, String> params = new HashMap<>();
        // Sends the same stored user ID as getIsNewUserParams, but under the key id and turned
        // into a string by the concatenation.
        params.put("id", SharedConstant.getUserID()+"");
        return params;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        //按了返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // firstTime starts at 0, so the first press always shows the toast. If it stores
            // 100000 and the next press comes at 101500, the gap of 1500 ms is within 2000 and the
            // activity finishes. At 102500 the gap of 2500 shows the toast again and restarts the
            // window.
            long secondTime = System.currentTimeMillis();
            //如果两次按的时间差大于2秒，则不退出
            if (secondTime - firstTime > 2000) {
                //弹出提示
                Toasty.info(context, "再按一次退出 " + getResources().getString(R.string.app_name),
                        Toast.LENGTH_SHORT, false).show();
                // Storing this press opens a new two-second window; returning true marks the key
                // handled so super.onKeyUp is not reached.
                firstTime = secondTime;
                //更新firstTime
                return true;
            } else {//两次按的时间差小于2秒时，退出应用
                finish();
            }
        }
        // Reached for other keys, and after finish() on a second press within the window.
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 上次按返回键的时间
     */
    private long firstTime = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData so the destroyed activity receives no further
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
