/*
 * Shows game listings for one mode, given by type: three ChildRentOrHairNumberFragment pages (hot,
 * mobile games, PC games) under a MagicIndicator tab strip bound to the pager, plus search and
 * customer-service buttons. getInstance stores type in the fragment arguments, and initData reads
 * it before building the views so each child page gets the same type. initView finds the pager
 * before initIndicator binds the strip to it. Tab titles and pages line up by index: title i
 * selects page i.
 */
package com.cloud.zuhao.ui.home.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.ViewPagerAdapter;
import com.cloud.zuhao.mvp.contract.RentOrHairNumberContract;
import com.cloud.zuhao.mvp.presenter.RentOrHairNumberPresenter;
import com.cloud.zuhao.ui.search.SearchActivity;
import com.cloud.zuhao.ui.web.WebActivity;
import com.cloud.zuhao.views.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class RentOrHairNumberFragment extends XFragment<RentOrHairNumberPresenter> implements RentOrHairNumberContract,View.OnClickListener {

    private final static String KEY_TYPE = "type";

    /**
     * These match the type values in the doc comment below: 1 is seeking to rent, 2 is renting
     * out.
     */
    private final int RENT_NUMBER = 1;
    private final int HAIR_NUMBER = 2;

    private LinearLayout mLlSearch;//搜索
    private LinearLayout mLlCustomerService;//客服服务

    private MagicIndicator mMagicIndicator;

    private ViewPager mViewPager;
    private ViewPagerAdapter mViewPagerAdapter;//viewPager的适配器

    private List<Fragment> mFragmentList = new ArrayList<>();//viewpager添加的fragment
    /**
     * Title order must match the child pages built in initViewPager, because the indicator maps
     * title index i to pager item i.
     */
    private String[] titlestr = {"热门", "手游", "端游"};//tablayout标题
    private List<String> mTitleDataList = Arrays.asList(titlestr);//magicIndicator热门游戏添加


    /**
     * type==2=>出租
     * type==1=>求租
     */
    private int type = -1;


    /**
     * Passing type through the arguments Bundle means it comes back with the arguments when the
     * framework recreates the fragment.
     */
    public static RentOrHairNumberFragment getInstance(int type) {
        Bundle mBundle = new Bundle();
        RentOrHairNumberFragment fragment = new RentOrHairNumberFragment();
        mBundle.putInt(KEY_TYPE, type);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rent_or_hair_number;
    }

    @Override
    public RentOrHairNumberPresenter newP() {
        return new RentOrHairNumberPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Bundle.getInt returns 0 when the key is absent, so a fragment made without getInstance
        // gets type 0 rather than the -1 initial value.
        type = getArguments().getInt(KEY_TYPE);
        initView();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showError(Exception e) {

    }

    private void initView() {
        mLlSearch = (LinearLayout) getView().findViewById(R.id.ll_search);
        mLlCustomerService = (LinearLayout) getView().findViewById(R.id.ll_customer_service);
        mMagicIndicator = (MagicIndicator) getView().findViewById(R.id.magic_indicator);
        mViewPager = (ViewPager) getView().findViewById(R.id.viewPager);

        initViewPager();
        initIndicator();
    }

    private void initListener() {
        mLlSearch.setOnClickListener(this);
        mLlCustomerService.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                //跳到搜索页面
                Router.newIntent(context).to(SearchActivity.class).launch();
                break;
            case R.id.ll_customer_service:
                //客服页面
                Router.newIntent(context).to(WebActivity.class).putString("key_title", "客服服务中").putString("key_url", "https://cschat-ccs.aliyun.com/index.htm?tntInstId=YOUR_TNT_INST_ID&scene=YOUR_SCENE_ID").launch();
                break;
        }
    }

    private void initViewPager() {
        // The second argument is the tab index, 0 to 2, paired with the titles in titlestr.
        mFragmentList.add(ChildRentOrHairNumberFragment.getInstance(type, 0));//热门游戏
        mFragmentList.add(ChildRentOrHairNumberFragment.getInstance(type, 1));//手游
        mFragmentList.add(ChildRentOrHairNumberFragment.getInstance(type, 2));//端游

        mViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mViewPagerAdapter);
        // The limit equals the page count (3), so all three pages stay attached and switching tabs
        // does not recreate them.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
    }

    private void initIndicator() {
        mMagicIndicator = (MagicIndicator) getView().findViewById(R.id.magic_indicator);
        CommonNavigator navigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the three titles evenly across the strip's width instead of letting
        // it scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.GRAY);
                titleView.setSelectedColor(getResources().getColor(R.color.color_333333));
                titleView.setTextSize(16);
                titleView.setText(mTitleDataList.get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to the same index; the bound indicator
                        // then follows the pager's scroll.
                        mViewPager.setCurrentItem(index);
                    }
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below, 28dp converted to
                // pixels by Kits.Dimens, not at the title's width; height, radius and offset are
                // passed as raw numbers without conversion.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(getResources().getColor(R.color.main));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0F));
                indicator.setLineHeight(9);
                indicator.setLineWidth(Kits.Dimens.dpToPx(context, 28));
                indicator.setRoundRadius(45);
                indicator.setYOffset(5);
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(navigator);
        // Forwards the pager's scroll and selection events to the indicator, so the underline and
        // title colors track swipes as well as taps.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

    }


}
