/*
 * Shows a three-tab account review screen: a ViewPager holds one ChildAccountAuditFragment per
 * status (titles 未通过, 待审核, 已通过; types 0–2), and a MagicIndicator tab strip is bound to it.
 * initData runs its steps in a fixed order: it builds the views and the pager adapter before
 * jumping to the page passed in KEY_JUMP_PAGE. The fragments report their item counts back through
 * EventBus as SetIndicatorNumberEvents. This activity receives them and rebuilds the tab titles
 * with the count appended. Registration happens in initData and is undone in onDestroy.
 */
package com.cloud.zuhao.ui.account_audit;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.ViewPagerAdapter;
import com.cloud.zuhao.mvp.contract.AccountAuditContract;
import com.cloud.zuhao.mvp.events.SetIndicatorNumberEvents;
import com.cloud.zuhao.mvp.presenter.AccountAuditPresenter;
import com.cloud.zuhao.ui.account_audit.fragment.ChildAccountAuditFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：帐号审核
 */
public class AccountAuditActivity extends XActivity<AccountAuditPresenter> implements AccountAuditContract, View.OnClickListener {
    /**
     * Intent extra naming the tab to open first. initData reads it and uses 0, the first tab, when
     * it is absent.
     */
    public static final String KEY_JUMP_PAGE = "key_jump_page";

    private static final String TAG = AccountAuditActivity.class.getSimpleName();

    private ImageView mIvBack;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;

    private ViewPagerAdapter mViewPagerAdapter;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Base tab titles. setIndicatorNumber rebuilds mTitleDataList from this array each time, so a
     * count is never appended twice and only one tab carries a count at a time.
     */
    private String[] titlestr = {"未通过", "待审核", "已通过"};
    /**
     * Mutable copy that the navigator adapter reads. It is replaced wholesale whenever a count
     * event arrives.
     */
    private List<String> mTitleDataList = new ArrayList<>(Arrays.asList(titlestr));

    private int jump_page;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        jump_page = getIntent().getIntExtra(KEY_JUMP_PAGE, 0);
        // EventBus throws if the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        initView();
        initListener();
        // Must run after initViewPager has set the adapter; otherwise the pager has no pages to
        // select.
        mViewPager.setCurrentItem(jump_page);
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);


        initViewPager();
        initIndicator();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void showError(Exception e) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initViewPager() {
        // Arguments are (type, page). The type goes to the server as the list filter. The page is
        // the index the fragment compares with the pager's current item before it reports a count.
        mFragmentList.add(ChildAccountAuditFragment.getInstance(0, 0));
        mFragmentList.add(ChildAccountAuditFragment.getInstance(1, 1));
        mFragmentList.add(ChildAccountAuditFragment.getInstance(2, 2));
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mViewPagerAdapter);
        // A limit equal to the page count keeps all three fragments alive, so each keeps its
        // loaded list and stored count while the user swipes away.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the three titles evenly across the strip width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.main));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setPadding(0, 0, 0, 0);
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a title switches the pager. The binding made in initIndicator
                        // then moves the title highlight.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no underline, so only the title colour marks the selected
                // tab.
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Keeps the title colours following pager scrolls and page selections.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setIndicatorNumber(SetIndicatorNumberEvents events) {
        // Fragments post with AccountAuditActivity's class name, so events meant for other screens
        // are ignored.
        if (this.getClass().getName().equals(events.getActivityName())) {
            mTitleDataList = new ArrayList<>(Arrays.asList(titlestr));
            // Example: position 1 with number "5" turns 待审核 into 待审核5. Position must be 0–2, or
            // set throws.
            mTitleDataList.set(events.getPosition(), mTitleDataList.get(events.getPosition()) + events.getNumber());
            // A fresh navigator is built for the new title text. onPageSelected then marks the tab
            // whose count changed, which the fragment reports only while it is the current page.
            initIndicator();
            mMagicIndicator.onPageSelected(events.getPosition());
        }
    }

    @Override
    public AccountAuditPresenter newP() {
        return new AccountAuditPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_master_account_audit;
    }
}
