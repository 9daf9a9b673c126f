/*
 * Hosts three revenue-detail pages in a ViewPager with a tab strip above them, and can open on a
 * page chosen by the caller. initData reads the requested index, builds the pager and its title
 * strip, and only then selects that index, so the adapter is attached before setCurrentItem runs.
 * Each page is a ChildRevenueDetailsFragment created with position 0, 1 or 2. titlestr lists the
 * tab labels in the same order, so index n of one matches index n of the other.
 */
package com.cloud.zuhao.ui.revenue_details;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.ViewPagerAdapter;
import com.cloud.zuhao.mvp.contract.RevenueDetailsContract;
import com.cloud.zuhao.mvp.presenter.RevenueDetailsPresenter;
import com.cloud.zuhao.ui.revenue_details.fragment.ChildRevenueDetailsFragment;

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

/**
 * 收益明细
 */
public class RevenueDetailsActivity extends XActivity<RevenueDetailsPresenter> implements RevenueDetailsContract, View.OnClickListener {

    private final static String TAG = "RevenueDetailsActivity";
    /**
     * Intent extra that names the page to open first. When it is missing the value is 0, and the
     * pages are numbered 0 to 2.
     */
    public static final String KEY_JUMP_PAGE = "key_jump_page";
    private ImageView mIvBack;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    /**
     * Filled once in initViewPager; its order decides which fragment sits under each tab.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * Tab labels, matched position for position with the fragments added in initViewPager.
     */
    private String[] titlestr = {"本周", "近三周","近三月"};
    private List<String> mTitleDataList = new ArrayList<>(Arrays.asList(titlestr));
    private int jump_page;

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        jump_page = getIntent().getIntExtra(KEY_JUMP_PAGE, 0);

        initView();
        initListener();

        // This runs after initView has attached the adapter, so the index refers to real pages;
        // with jump_page 2 the third tab opens.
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
    public RevenueDetailsPresenter newP() {
        return new RevenueDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_revenue_details;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    private void initViewPager() {
        // Each fragment receives its own position, which decides its headers and which response
        // list it shows.
        mFragmentList.add(ChildRevenueDetailsFragment.getInstance(0));
        mFragmentList.add(ChildRevenueDetailsFragment.getInstance(1));
        mFragmentList.add(ChildRevenueDetailsFragment.getInstance(2));
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mViewPagerAdapter);
        // A limit equal to the page count, 3 here, keeps all three pages around whichever one is
        // selected. Their views and loaded rows are therefore not torn down when the user swipes
        // away.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the titles across the strip's width instead of letting the strip
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title fades between the normal and selected colours as the pager scrolls.
                // That colour change is the only selection mark, because getIndicator returns
                // null.
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured as final, so each title jumps to its own page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });


        mMagicIndicator.setNavigator(commonNavigator);

        // Binding forwards the pager's scroll and selection events to the strip, so the title
        // colours follow swipes as well as clicks.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    public void showError(Exception errorMsg) {

    }
}
