/*
 * Hosts the fund records in three ViewPager pages titled 全部, 收入 and 支出, with a MagicIndicator
 * title bar, and lets the user pick a date range. Page i is
 * ChildFundManagerFragment.getInstance(i), so the order of mTitles and the fragment types must
 * stay in step. The chosen range is shown in mTvSelectTime and posted through EventBus as
 * FundManagerNoticeTimeEvents. The activity only posts the range and filters nothing itself.
 */
package com.cloud.zuhao.ui.fund_manager;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.ViewPagerAdapter;
import com.cloud.zuhao.mvp.contract.FundManagerContract;
import com.cloud.zuhao.mvp.events.FundManagerNoticeTimeEvents;
import com.cloud.zuhao.mvp.presenter.FundManagerPresenter;
import com.cloud.zuhao.ui.fund_manager.dialog.TimePickerFragment;
import com.cloud.zuhao.ui.fund_manager.fragment.ChildFundManagerFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * 资金管理：全部、收入、支出三页（ChildFundManagerFragment 的 type 0、1、2）；
 * 选好的时间段以 FundManagerNoticeTimeEvents 通知各页
 */
public class FundManagerActivity extends XActivity<FundManagerPresenter> implements FundManagerContract, View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvSelectTime;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private final String[] mTitles = {"全部", "收入", "支出"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_fund_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        mIvBack = findViewById(R.id.iv_back);
        mTvSelectTime = findViewById(R.id.tv_select_time);
        mMagicIndicator = findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.viewPager);
        mIvBack.setOnClickListener(this);
        mTvSelectTime.setOnClickListener(this);

        List<Fragment> fragments = new ArrayList<>();
        // Building one fragment per title keeps the page index, title index and fragment type
        // equal: index 1 is 收入 with type 1.
        for (int i = 0; i < mTitles.length; i++) {
            fragments.add(ChildFundManagerFragment.getInstance(i));
        }
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // An offscreen limit equal to the page count keeps all three fragments created, not only
        // the visible page and its neighbour. Every page therefore exists when a time event is
        // posted.
        mViewPager.setOffscreenPageLimit(fragments.size());
        initIndicator();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the three titles across the full width of the indicator instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.color_333333));
                titleView.setSelectedColor(getResources().getColor(R.color.main));
                titleView.setTextSize(15);
                titleView.setText(mTitles[index]);
                // index is final so the lambda can capture it. Tapping a title switches the pager
                // to that page, and ViewPagerHelper.bind keeps the title bar following swipes.
                titleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no underline indicator, so the selected page is marked only
                // by its title colour.
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_select_time) {
            // A new picker is built on every tap. setMaxSelect(2) asks for a start day and an end
            // day, and the normal and selected colours go to its labels and its confirm button.
            TimePickerFragment timePicker = new TimePickerFragment.Builder()
                    .setMaxSelect(2)
                    .setNormalTextColor(getResources().getColor(R.color.color_9F9F9F))
                    .setSelectTextColor(getResources().getColor(R.color.main))
                    .buildr();
            timePicker.setOnSelectTimeListener((star_time, end_time, extra_time) -> {
                // Both days arrive as yyyy.MM.dd text. The label shows them joined by 至, the same
                // pair is posted as the event, and extra_time is ignored.
                mTvSelectTime.setText(star_time + "至" + end_time);
                EventBus.getDefault().post(new FundManagerNoticeTimeEvents(star_time, end_time));
            });
            timePicker.show(getSupportFragmentManager(), "show");
        }
    }

    @Override
    public FundManagerPresenter newP() {
        return new FundManagerPresenter();
    }

    @Override
    public void showError(Exception error) {

    }
}
