/*
 * Shows the renter's orders in three swipeable tabs. initViewPager creates one
 * ChildTenantOrderManagerFragment per title, and initIndicator builds a MagicIndicator whose
 * titles come from mTitleDataList; ViewPagerHelper then keeps tab and page in step. The starting
 * page comes from the KEY_JUMP_PAGE extra. Between initData and onDestroy the activity is
 * registered on EventBus, and a SetIndicatorNumberEvents naming this class appends an order count
 * to one tab title.
 */
package com.cloud.zuhao.ui.order_manager;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.ViewPagerAdapter;
import com.cloud.zuhao.mvp.contract.TenantOrderManagerContract;
import com.cloud.zuhao.mvp.events.SetIndicatorNumberEvents;
import com.cloud.zuhao.mvp.presenter.TenantOrderManagerPresenter;
import com.cloud.zuhao.ui.order_manager.fragment.ChildTenantOrderManagerFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我租到的号：按订单状态分页（租号中、已完成、退款），每页一个 ChildTenantOrderManagerFragment
 */
public class TenantOrderManagerActivity extends XActivity<TenantOrderManagerPresenter> implements TenantOrderManagerContract, View.OnClickListener {

    /**
     * 跳转到哪一页
     */
    public static final String KEY_JUMP_PAGE = "key_jump_page";

    private ImageView mIvBack;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private CommonNavigator mCommonNavigator;

    // The page index is also the list type the server filters by (index 0, 1, 2).
    private String[] titlestr = {"租号中", "已完成", "退款"};
    /**
     * This is a mutable copy, so setIndicatorNumber can replace titles while titlestr keeps the
     * bare text that each new count is appended to. For example, position 2 with number 3 becomes
     * 退款(3), not 退款(1)(3).
     */
    private List<String> mTitleDataList = new ArrayList<>(Arrays.asList(titlestr));

    @Override
    public int getLayoutId() {
        return R.layout.activity_tenant_order_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mIvBack = findViewById(R.id.iv_back);
        mMagicIndicator = findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.viewPager);
        mIvBack.setOnClickListener(this);
        initViewPager();
        initIndicator();
        // A missing extra defaults to 0, which opens the first tab.
        mViewPager.setCurrentItem(getIntent().getIntExtra(KEY_JUMP_PAGE, 0));
        mMagicIndicator.getNavigator().onAttachToMagicIndicator();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titlestr.length; i++) {
            // Fragments are added in title order, so fragment i matches title i and the position
            // carried by SetIndicatorNumberEvents.
            fragments.add(ChildTenantOrderManagerFragment.getInstance(i, i));
        }
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // Every page stays alive, so each one gets the refresh events the refund and renewal screens post.
        mViewPager.setOffscreenPageLimit(fragments.size());
    }

    private void initIndicator() {
        mCommonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the three titles evenly across the indicator width instead of
        // letting them scroll.
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.color_333333));
                titleView.setSelectedColor(getResources().getColor(R.color.main));
                titleView.setTextSize(15);
                titleView.setText(mTitleDataList.get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at a fixed width, and the Y offset lifts it 3
                // dp above the bottom edge.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setColors(getResources().getColor(R.color.main));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(mCommonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * 设置标签页上的订单数：每页的数量保留在它的标题上
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setIndicatorNumber(SetIndicatorNumberEvents events) {
        // Events that carry another activity name are ignored. getPosition must be 0 to 2, or the
        // titlestr lookup throws ArrayIndexOutOfBoundsException.
        if (getClass().getName().equals(events.getActivityName())) {
            mTitleDataList.set(events.getPosition(), titlestr[events.getPosition()] + "(" + events.getNumber() + ")");
            // This rebuilds the title views so the new text appears.
            mCommonNavigator.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(Exception e) {

    }

    @Override
    public TenantOrderManagerPresenter newP() {
        return new TenantOrderManagerPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a finished activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
