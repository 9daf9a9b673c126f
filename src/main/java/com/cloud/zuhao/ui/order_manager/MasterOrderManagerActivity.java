/*
 * Hosts five order-list tabs for a master account in a ViewPager with a MagicIndicator title bar,
 * and forwards the search box to them over EventBus. Each search or clear posts one
 * NoticeSearchEvents per fragment, tagged with that fragment's class name, so a tab can pick out
 * the event addressed to it. In the other direction, SetIndicatorNumberEvents carrying this
 * activity's class name rewrite one tab title with a count and rebuild the indicator. The activity
 * registers with EventBus in initData and unregisters in onDestroy, and the titles, fragments and
 * indicator all rely on one shared index order.
 */
package com.cloud.zuhao.ui.order_manager;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.ViewPagerAdapter;
import com.cloud.zuhao.mvp.contract.MasterOrderManagerContract;
import com.cloud.zuhao.mvp.events.NoticeSearchEvents;
import com.cloud.zuhao.mvp.events.SetIndicatorNumberEvents;
import com.cloud.zuhao.mvp.presenter.MasterOrderManagerPresenter;
import com.cloud.zuhao.ui.order_manager.fragment.ChildMasterOrderManagerLowerFragment;
import com.cloud.zuhao.ui.order_manager.fragment.ChildMasterOrderManagerRefundFragment;
import com.cloud.zuhao.ui.order_manager.fragment.ChildMasterOrderManagerRentalCompletedFragment;
import com.cloud.zuhao.ui.order_manager.fragment.ChildMasterOrderManagerRentingFragment;
import com.cloud.zuhao.ui.order_manager.fragment.ChildMasterOrderManagerUpperFragment;
import com.cloud.zuhao.ui.prop.PopularityPromotionActivity;
import com.cloud.zuhao.ui.prop.TopAccountActivity;
import com.cloud.zuhao.views.XEditText;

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

public class MasterOrderManagerActivity extends XActivity<MasterOrderManagerPresenter> implements MasterOrderManagerContract, View.OnClickListener {

    private static final String TAG = "MasterOrderManagerActiv";
    private ImageView mIvBack;
    private XEditText mEtContent;
    private TextView mTvSearch;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private LinearLayout mLlBuyTop;
    private LinearLayout mLlBuyHot;

    private List<Fragment> mFragmentList = new ArrayList<>();
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * Base tab titles; their index order must match the fragment order in initViewPager, since a
     * title's index is also the page it selects.
     */
    private String[] titlestr = {"出租中", "出租完成", "退款管理", "已上架", "已下架"};
    /**
     * Mutable copy of the titles that the indicator adapter reads; setIndicatorNumber replaces it
     * with a fresh copy before adding a count.
     */
    private List<String> mTitleDataList = new ArrayList<>(Arrays.asList(titlestr));

    /**
     * Page to open on, read from KEY_JUMP_PAGE in the launching intent; it is meant to be an index
     * into mFragmentList.
     */
    private int jump_page;

    /**
     * 是否跳转到哪一页
     */
    public static final String KEY_JUMP_PAGE = "key_jump_page";

    @Override
    public int getLayoutId() {
        return R.layout.activity_master_order_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        // With no extra the default 0 opens the first tab.
        jump_page = getIntent().getIntExtra(KEY_JUMP_PAGE, 0);
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();
        initListener();
        // The jump happens after initView, so the adapter and the indicator binding already exist
        // when the page changes.
        mViewPager.setCurrentItem(jump_page);
        // The navigator's attach hook is run again after the jump, with the page already set.
        mMagicIndicator.getNavigator().onAttachToMagicIndicator();
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mEtContent = (XEditText) findViewById(R.id.et_content);
        mTvSearch = (TextView) findViewById(R.id.tv_search);
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mLlBuyTop = (LinearLayout) findViewById(R.id.ll_buy_top);
        mLlBuyHot = (LinearLayout) findViewById(R.id.ll_buy_hot);

        // The view lookups above must run first, because all three setup steps use those fields;
        // the indicator is set up last because it binds to the ViewPager.
        initEditChange();
        initViewPager();
        initIndicator();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mLlBuyTop.setOnClickListener(this);
        mLlBuyHot.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_search:
                // An empty box posts nothing here; clearing the box is handled by the TextWatcher
                // in initEditChange instead.
                if (!TextUtils.isEmpty(mEtContent.getText().toString())) {
                    // One event is posted for each of the five fragment classes, each carrying the
                    // same keyword and that class's name as its target.
                    EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerLowerFragment.class.getName(), mEtContent.getText().toString()));
                    EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerRefundFragment.class.getName(), mEtContent.getText().toString()));
                    EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerRentalCompletedFragment.class.getName(), mEtContent.getText().toString()));
                    EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerRentingFragment.class.getName(), mEtContent.getText().toString()));
                    EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerUpperFragment.class.getName(), mEtContent.getText().toString()));
                }
                break;

            case R.id.ll_buy_top:
                Router.newIntent(context)
                        .to(TopAccountActivity.class)
                        .launch();
                break;
            case R.id.ll_buy_hot:
                Router.newIntent(context)
                        .to(PopularityPromotionActivity.class)
                        .launch();
                break;

            default:
                break;
        }
    }

    /**
     * 标题指示器
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero titles instead of a NullPointerException.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.main));
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setPadding(0, 0, 0, 0);
                // The title at index i labels tab i, so a count added in setIndicatorNumber shows
                // up on that tab.
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager to the same index; the bound
                        // ViewPagerHelper then moves the indicator.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setYOffset(UIUtil.dip2px(context, 3));
                linePagerIndicator.setColors(Color.parseColor("#ffffff"));
                return linePagerIndicator;
            }
        };
        commonNavigator.setAdapter(adapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // The binding makes pager scrolls and selections drive the indicator's title colours and
        // line position.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * viewPager
     */
    private void initViewPager() {
        // Each fragment gets its own page index, which matches its position in this list and in
        // titlestr.
        mFragmentList.add(ChildMasterOrderManagerRentingFragment.getInstance(0));            // 出租中
        mFragmentList.add(ChildMasterOrderManagerRentalCompletedFragment.getInstance(1));    // 出租完成
        mFragmentList.add(ChildMasterOrderManagerRefundFragment.getInstance(2));             // 退款管理
        mFragmentList.add(ChildMasterOrderManagerUpperFragment.getInstance(3));             // 已上架
        mFragmentList.add(ChildMasterOrderManagerLowerFragment.getInstance(4));
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mViewPagerAdapter);
        // The limit equals the page count, so every fragment stays alive while off screen, not
        // only the neighbours of the current page.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initEditChange() {
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires only when the box becomes empty, and then each fragment is sent an
                // event with an empty keyword.
                if (TextUtils.isEmpty(s.toString())) {
                    EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerLowerFragment.class.getName(), mEtContent.getText().toString()));
                    EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerRefundFragment.class.getName(), mEtContent.getText().toString()));
                    EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerRentalCompletedFragment.class.getName(), mEtContent.getText().toString()));
                    EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerRentingFragment.class.getName(), mEtContent.getText().toString()));
                    EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerUpperFragment.class.getName(), mEtContent.getText().toString()));
                }
            }
        });
    }

    /**
     * 设置下标
     *
     * @param events
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setIndicatorNumber(SetIndicatorNumberEvents events) {
        // Other activities may post the same event type, so only events naming this activity's
        // class are handled.
        if (getClass().getName().equals(events.getActivityName())) {
            // Starting from titlestr drops any earlier count, so only the tab named by the latest
            // event carries a number; for example, position 2 with number 5 gives the third base
            // title followed by "5".
            mTitleDataList = new ArrayList<>(Arrays.asList(titlestr));

            // The position must lie between 0 and 4, or set and get throw
            // IndexOutOfBoundsException.
            mTitleDataList.set(events.getPosition(), mTitleDataList.get(events.getPosition()) + events.getNumber());
            // A new navigator and adapter are built, because the titles live in the adapter's
            // views.
            initIndicator();
            // This highlights the tab of the page mViewPager is showing, whichever tab the event
            // counted.
            mMagicIndicator.onPageSelected(mViewPager.getCurrentItem());
        }
    }

    @Override
    public void showError(Exception e) {

    }

    @Override
    public MasterOrderManagerPresenter newP() {
        return new MasterOrderManagerPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to the destroyed activity and from
        // holding a reference to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
