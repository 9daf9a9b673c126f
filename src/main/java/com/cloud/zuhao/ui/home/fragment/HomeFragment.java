/*
 * Hosts the app's home screen: a toolbar with sign-in, customer-service and search entries, a
 * banner carousel, a grid of game categories, two activity images, an update prompt, and a tabbed
 * pager of child pages, one per game id. initData wires the views and listeners, shows the loading
 * layout and asks the presenter for home data. handleHomeData then fills every section, and
 * showError switches the status layout to its error view. Pull-to-refresh and the status layout's
 * retry buttons both repeat the same request and post a HomeRefreshChildEvents on the default
 * EventBus. The pager's child pages are created only once, on the first successful result, while
 * the indicator tabs are bound to the pager during view setup.
 */
package com.cloud.zuhao.ui.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.BannerImageAdapter;
import com.cloud.zuhao.mvp.adapter.HomeClassifyAdapter;
import com.cloud.zuhao.mvp.adapter.ViewPagerAdapter;
import com.cloud.zuhao.mvp.bean.HomeClassifyBean;
import com.cloud.zuhao.mvp.bean.HomeDataBean;
import com.cloud.zuhao.mvp.contract.HomeFragmentContract;
import com.cloud.zuhao.mvp.events.HomeRefreshChildEvents;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.mvp.presenter.HomeFragmentPresenter;
import com.cloud.zuhao.ui.coupon.MyCouponActivity;
import com.cloud.zuhao.ui.experience_coupon.ExperienceCouponActivity;
import com.cloud.zuhao.ui.game_goods_list.DiscountOrHighEndGoodsListActivity;
import com.cloud.zuhao.ui.game_goods_list.GameGoodsListActivity;
import com.cloud.zuhao.ui.home.dialog.SelectSystemDialog;
import com.cloud.zuhao.ui.home.dialog.TipsSelectDialog;
import com.cloud.zuhao.ui.home.dialog.UpdateAppDialog;
import com.cloud.zuhao.ui.login_register_forget.LoginActivity;
import com.cloud.zuhao.ui.search.SearchActivity;
import com.cloud.zuhao.ui.sign.SignActivity;
import com.cloud.zuhao.ui.web.WebActivity;
import com.cloud.zuhao.ui.weekly_tasks.WeeklyTasksActivity;
import com.cloud.zuhao.utils.StatusBarUtils;
import com.cloud.zuhao.views.ScaleTransitionPagerTitleView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 **/
public class HomeFragment extends XFragment<HomeFragmentPresenter> implements HomeFragmentContract, View.OnClickListener {
    private final static String TAG = "HomeFragment";
    private ImageView mIvSign, mIvCustomerService;
    private LinearLayout mLlSearch;
    private RelativeLayout mRlToolBar, mRlParent, mRlGoLogin;
    private RecyclerView mClassifyRecyclerView;
    private HomeClassifyAdapter mClassifyAdapter;
    private Banner mBanner;
    /**
     * Kept so the banner click listener can resolve the clicked position into a jump rule; it is
     * replaced each time initBanner runs.
     */
    private List<HomeDataBean.DataBean.SlideShowListVOBean> mBannerDataListBean; //首页轮播图.
    private AppBarLayout mAppBarLayout;
    private RefreshLayout mRefreshLayout;
    private StatusLayoutManager mStatusLayout;

    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * Filled only by initViewPager, which runs on the first successful home result while
     * mViewPagerAdapter is still null.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Parallel to mFragmentGameIds: index i gives the tab title and the game id passed to child
     * page i. Both arrays must keep the same length, because initViewPager creates a fixed four
     * pages and the indicator sizes its tabs from this list.
     */
    private String[] mFragmentTitles = new String[]{"王者荣耀", "核平精英","枪战王责", "火萤仁者"};
    private Integer[] mFragmentGameIds = new Integer[]{13, 4, 1, 11};
    /**
     * A fixed-size list view over mFragmentTitles, used by the indicator adapter for its tab count
     * and labels.
     */
    private List<String> mTitleDataList = Arrays.asList(mFragmentTitles);
    private TextView mTvNumberOfPeople, mTvGoLogin;
    private ImageView mIvActiveCapsule, mIvActivityLeft, mIvActivityRight;

    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView must run first: it builds mStatusLayout, which the next line uses, and it
        // creates the adapters that the presenter's result later fills.
        initView();
        initListener();
        mStatusLayout.showLoadingLayout();
        // The presenter's answer arrives through handleHomeData on success or showError on
        // failure; the loading layout stays up until one of them switches it.
        getP().getHomeData();
    }

    public void initView() {
        mIvSign = getView().findViewById(R.id.iv_sign);
        mIvCustomerService = getView().findViewById(R.id.iv_customer_service);
        mLlSearch = getView().findViewById(R.id.ll_search);
        mRlParent = getView().findViewById(R.id.rl_parent);
        mIvActivityLeft = getView().findViewById(R.id.iv_activity_left);
        mIvActivityRight = getView().findViewById(R.id.iv_activity_right);
        mIvActiveCapsule = getView().findViewById(R.id.iv_active_capsule);
        mTvNumberOfPeople = getView().findViewById(R.id.tv_number_of_people);
        mRlGoLogin = getView().findViewById(R.id.rl_go_login);
        mTvGoLogin = getView().findViewById(R.id.tv_go_login);
        mAppBarLayout = getView().findViewById(R.id.al_appbarlLayout);
        mRefreshLayout = getView().findViewById(R.id.refreshLayout);
        mClassifyRecyclerView = getView().findViewById(R.id.recyclerView_classify);
        mMagicIndicator = getView().findViewById(R.id.magic_indicator);
        mViewPager = getView().findViewById(R.id.viewPager);
        mBanner = getView().findViewById(R.id.bn_banner);

        mRlToolBar = getView().findViewById(R.id.rl_toolbar);
        LinearLayout.LayoutParams toolBarParams = (LinearLayout.LayoutParams) mRlToolBar.getLayoutParams();
        // Makes the toolbar 54dp tall plus the status bar height, so its content sits below the
        // status bar. For example, at density 3 with a 72px status bar, the height is 162 + 72 =
        // 234px.
        toolBarParams.height = Kits.Dimens.dpToPxInt(context, 54) + StatusBarUtils.getStatusBarHeight(context);
        mRlToolBar.setLayoutParams(toolBarParams);

        // These helpers need the views found above. initIndicator binds to mViewPager before the
        // pager has an adapter, because the pages are only attached after data arrives.
        initRefresh();
        initAppBarLayout();
        initClassifyList();
        initIndicator();
        initStatusManager();
    }

    private void initListener() {
        // All six views share this fragment's onClick, which dispatches on the view id.
        mIvSign.setOnClickListener(this);
        mLlSearch.setOnClickListener(this);
        mIvActivityLeft.setOnClickListener(this);
        mIvActivityRight.setOnClickListener(this);
        mTvGoLogin.setOnClickListener(this);
        mIvCustomerService.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sign : //签到.
                // An empty token is treated as logged out. The user then gets a non-cancelable
                // confirm dialog that can lead to the login screen, instead of the sign-in page.
                if(TextUtils.isEmpty(SharedConstant.getToken())) {
                    TipsSelectDialog mTipsDialog = new TipsSelectDialog(context, R.style.dialog_style);
                    mTipsDialog.show();
                    mTipsDialog.setIsCancelable(false);
                    mTipsDialog.setContent(Gravity.CENTER,"未登录模式无法访问,请先登录", "确定", "取消");
                    mTipsDialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
                        @Override
                        public void confirm() {
                            mTipsDialog.dismiss();
                            Router.newIntent(context).to(LoginActivity.class).launch();
                        }

                        @Override
                        public void cancel() {
                            mTipsDialog.dismiss();
                        }
                    });
                } else {
                    Router.newIntent(context).to(SignActivity.class).launch();
                }
                break;

            case R.id.iv_customer_service : //客服.
                // Opens the in-app web page with a fixed title and customer-service URL through
                // the key_title and key_url extras.
                Router.newIntent(context).to(WebActivity.class)
                        .putString("key_title", "客服服务中")
                        .putString("key_url", "https://cschat-ccs.aliyun.com/index.htm?tntInstId=YOUR_TNT_INST_ID&scene=YOUR_SCENE_ID")
                        .launch();
                break;

            case R.id.ll_search : //搜索.
                Router.newIntent(context).to(SearchActivity.class).launch();
                break;

            case R.id.tv_go_login : //去登陆.
                Router.newIntent(context).to(LoginActivity.class).launch();
                break;

            case R.id.iv_activity_left : //活动左.
                // Both activity images open the same list screen; only the key_type extra differs,
                // selecting discount or high-end goods.
                Router.newIntent(context).to(DiscountOrHighEndGoodsListActivity.class)
                        .putInt("key_type", DiscountOrHighEndGoodsListActivity.VALUE_DISCOUNT)
                        .launch();
                break;

            case R.id.iv_activity_right : //活动右.
                Router.newIntent(context).to(DiscountOrHighEndGoodsListActivity.class)
                        .putInt("key_type", DiscountOrHighEndGoodsListActivity.VALUE_HIGHEND)
                        .launch();
                break;

            default:
                break;
        }
    }

    //允许拖动.
    private void initAppBarLayout() {
        // The cast assumes the AppBarLayout sits directly in a CoordinatorLayout whose layout
        // params already carry an AppBarLayout.Behavior; otherwise the behavior is null and the
        // next call throws.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        // Returning true from canDrag lets the user drag the app bar itself, not only scroll it
        // through the content below.
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                //表示允许AppBarLayout拖动
                return true;
            }
        });
    }

    //下拉刷新.
    private void initRefresh() {
        mRefreshLayout.setEnableRefresh(true);          //是否启用下拉刷新功能
        mRefreshLayout.setEnableLoadMore(false);        //是否启用上拉加载功能
        mRefreshLayout.setEnableOverScrollBounce(false); //setEnableOverScrollBounce 是否启用越界回弹
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);  //是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true); //是否在列表不满一页时候开启上拉加载功能
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh runs right after the request is issued, so the refresh header
                // closes without waiting for the result; the result still updates the page when it
                // arrives.
                getP().getHomeData();
                // Broadcasts a HomeRefreshChildEvents to any EventBus subscribers, alongside this
                // fragment's own reload.
                EventBus.getDefault().post(new HomeRefreshChildEvents());
                refreshLayout.finishRefresh();
            }
        });
    }

    //初始化Banner.
    public void initBanner(List<HomeDataBean.DataBean.SlideShowListVOBean> bannerDataList) {
        // The list is stored before the listener is set, because the listener reads the field, not
        // the parameter, at click time.
        mBannerDataListBean = bannerDataList;
        mBanner.setAdapter(new BannerImageAdapter(bannerDataList))
                    .setIndicator(new CircleIndicator(context));

        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                XLog.e(TAG, position);
                // jumplink picks the target. 0 opens the URL in an external viewer through
                // ACTION_VIEW, 2 opens it in the in-app WebActivity, and 1 opens a native page
                // chosen by jumplinkType (1 experience coupons, 2 weekly tasks, 3 my coupons). Any
                // other value, on either field, does nothing.
                if(mBannerDataListBean == null) return;
                if (mBannerDataListBean.get(position).jumplink == 0) {
                    //如果是 0 : // 外部浏览器
                    Uri uri = Uri.parse(mBannerDataListBean.get(position).url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK lets the view intent start outside the caller's task; the
                    // fragment's startActivity is used to launch it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ((HomeFragment) HomeFragment.this).startActivity(intent);
                }  else if(mBannerDataListBean.get(position).jumplink == 2) {
                    //如果是 2 ：如果是内部大网址 -> WebView
                    Router.newIntent(context).to(WebActivity.class)
                            .putString("key_url", mBannerDataListBean.get(position).url)
                            .launch();
                }  else if(mBannerDataListBean.get(position).jumplink == 1) {
                    //如果是 1 ：url是内部网址，则要跳对应的页面
                    if(mBannerDataListBean.get(position).jumplinkType == 1) { //跳转体验卷页面.
                        Router.newIntent(context).to(ExperienceCouponActivity.class).launch();
                    }   else if(mBannerDataListBean.get(position).jumplinkType == 2) { //跳转每周任务页面.
                        Router.newIntent(context).to(WeeklyTasksActivity.class).launch();
                    }   else if(mBannerDataListBean.get(position).jumplinkType == 3) { //跳转我的优惠券页面.
                        Router.newIntent(context).to(MyCouponActivity.class).launch();
                    }
                }
            }
        });
    }

    public void initClassifyList() {
        // A five-column grid, so each category tile takes one fifth of the row. The list that
        // handleHomeData builds wraps to a new row after every five tiles.
        mClassifyRecyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        mClassifyAdapter = new HomeClassifyAdapter();
        mClassifyRecyclerView.setAdapter(mClassifyAdapter);

        mClassifyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Id "-9" marks the synthetic "all games" tile that handleHomeData appends last.
                // Instead of opening a dialog, it looks up a ViewPager with the viewPager id
                // through the host activity and moves it to its second page (index 1).
                if("-9".equals(mClassifyAdapter.getData().get(position).getId())) { //全部游戏.
                    ViewPager mViewPager  = getActivity().findViewById(R.id.viewPager);
                    mViewPager.setCurrentItem(1);
                    return;
                }
                // For a real game, the user first picks a system in a dialog. Both choices launch
                // the same goods list with the game id and name and differ only in key_system.
                SelectSystemDialog mDialog = new SelectSystemDialog(getContext(), R.style.dialog_style);
                mDialog.show();
                mDialog.setOnSelectListener(new SelectSystemDialog.OnSelectListener() {
                    @Override
                    public void ios() {
                        // The item is read again from the adapter with the captured position when
                        // a choice is made, not when the tile is tapped.
                        Router.newIntent(context).to(GameGoodsListActivity.class)
                                .putInt("key_system", GameGoodsListActivity.KEY_IOS) //游戏系统. 1:Android; 2:iOS.
                                .putString("key_game_id", mClassifyAdapter.getData().get(position).getId())
                                .putString("key_game_name", mClassifyAdapter.getData().get(position).getName())
                                .launch();
                        mDialog.dismiss();
                    }

                    @Override
                    public void android() {
                        Router.newIntent(context).to(GameGoodsListActivity.class)
                                .putInt("key_system", GameGoodsListActivity.KEY_ANDROID) //游戏系统. 1:Android; 2:iOS.
                                .putString("key_game_id", mClassifyAdapter.getData().get(position).getId())
                                .putString("key_game_name", mClassifyAdapter.getData().get(position).getName())
                                .launch();
                        mDialog.dismiss();
                    }
                });

            }
        });
    }

    private void initViewPager() {
        // Creates one child page per index 0..3, each given its index and the matching game id
        // from mFragmentGameIds.
        for (int i = 0; i < 4; i++) {
            ChildHomeFragment mFragment = ChildHomeFragment.getInstance(i, mFragmentGameIds[i]);
            mFragmentList.add(mFragment);
        }

        //配置适配器.
        mViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mViewPagerAdapter);
        // The limit equals the page count (4), so every child page stays alive while the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());//设置预加载
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the title list, so it must match the number of pages
                // created in initViewPager.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333333));
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab moves the pager; ViewPagerHelper.bind below moves the
                        // indicator when the pager is swiped.
                        mViewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(getResources().getColor(R.color.main));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // Line height, corner radius and offset are passed as raw pixel values, while the
                // width is converted from 28dp, so the bar's width scales with screen density and
                // its height does not.
                indicator.setLineHeight(9f); // 设置线的高度.
                indicator.setLineWidth(Kits.Dimens.dpToPx(context, 28f)); // 设置滑块宽度.
                indicator.setRoundRadius(45f);//滑块圆角
                indicator.setYOffset(5f);//距离底部线的距离
                return indicator;
            }
        });

        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void initStatusManager() {
        // The manager wraps mRlParent, so its loading, empty and error views replace that
        // container's content.
        mStatusLayout = new StatusLayoutManager.Builder(mRlParent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // Empty and error retries behave the same as pull-to-refresh: show
                        // loading, request home data again and notify child pages through the
                        // EventBus.
                        mStatusLayout.showLoadingLayout();
                        getP().getHomeData();
                        EventBus.getDefault().post(new HomeRefreshChildEvents());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        getP().getHomeData();
                        EventBus.getDefault().post(new HomeRefreshChildEvents());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }

    @Override
    public void handleHomeData(HomeDataBean data) {
        // The success layout is shown before the result code is checked. A response with a result
        // other than 1 therefore hides the loading view and leaves the previous or empty content
        // unchanged.
        mStatusLayout.showSuccessLayout();
        if(data.result == 1) {
            // Caches the launch-page cover URL, and whether it should be shown (true only when
            // isUseQidongye equals "1"), in shared preferences for reading on a later launch.
            SharedPref.getInstance(context).putString("key_launch_page_cover_url", data.data.picAndIconForIndexVO.qidongye);
            SharedPref.getInstance(context).putBoolean("key_is_show_launch_page_cover", "1".equals(data.data.picAndIconForIndexVO.isUseQidongye));
            // The null check makes page creation happen once. Later refreshes reuse the existing
            // pages, which reload through the posted refresh events.
            if(mViewPagerAdapter == null) {
                initViewPager();
            }

            //首页导航.
            Glide.with(getContext()).load(data.data.picAndIconForIndexVO.qiandaoIcon).into(mIvSign);
            Glide.with(getContext()).load(data.data.picAndIconForIndexVO.kefuIcon).into(mIvCustomerService);

            //首页Banner.
            initBanner(data.data.slideShowListVO);

            //游戏分类.
            mClassifyAdapter.getData().clear();
            mClassifyAdapter.notifyDataSetChanged();
            for (int i = 0; i < data.data.picAndIconForIndexVO.gameList.size(); i++) {
                mClassifyAdapter.addData(new HomeClassifyBean(data.data.picAndIconForIndexVO.gameList.get(i).id + "", data.data.picAndIconForIndexVO.gameList.get(i).name, data.data.picAndIconForIndexVO.gameList.get(i).icon));
            }
            mClassifyAdapter.addData(new HomeClassifyBean("-9", "全部游戏", data.data.picAndIconForIndexVO.allGameIcon));

            //首页活动.
            Glide.with(getContext()).load(data.data.picAndIconForIndexVO.jiaonangPic).into(mIvActiveCapsule);
            // The server value is shown as-is, followed by the people-count suffix.
            mTvNumberOfPeople.setText(data.data.picAndIconForIndexVO.random + "人");
            Glide.with(getContext()).load(data.data.picAndIconForIndexVO.yiyuanPic).apply(new RequestOptions().transforms(new RoundedCorners(Kits.Dimens.dpToPxInt(getContext(), 8)))).into(mIvActivityLeft);
            Glide.with(getContext()).load(data.data.picAndIconForIndexVO.gaoduanPic).apply(new RequestOptions().transforms(new RoundedCorners(Kits.Dimens.dpToPxInt(getContext(), 8)))).into(mIvActivityRight);

            // With no maxVersion the method stops here, so pushVersion is never checked either.
            if(TextUtils.isEmpty(data.data.updateInformationVO.maxVersion)) return;
            // Versions are compared as integers after the dots are removed. With a current "1.0.2"
            // (102) and a maxVersion of "1.1.0" (110), the forced dialog is shown. A version
            // string holding anything other than digits and dots makes Integer.valueOf throw
            // NumberFormatException.
            int mMineAppVersion = Integer.valueOf(Kits.Package.getVersionName(context).replaceAll("[.]", "")); //假设是1.0.0 -> 100. 版本
            if (Integer.valueOf(data.data.updateInformationVO.maxVersion.replaceAll("[.]", "")) > mMineAppVersion) { //最新版本号如果大于当前app的版本号，进行升级.
                showUpdateAppDialog(data.data.updateInformationVO.updateContent, data.data.updateInformationVO.maxVersion, data.data.updateInformationVO.appDownloadAddress, true);
            } else if(!TextUtils.isEmpty(data.data.updateInformationVO.pushVersion)){
                if(Integer.valueOf(data.data.updateInformationVO.pushVersion.replaceAll("[.]", "")) > mMineAppVersion) { //推荐更新.
                    showUpdateAppDialog(data.data.updateInformationVO.pushUpdateContent, data.data.updateInformationVO.pushVersion, data.data.updateInformationVO.appDownloadAddress, false);
                }
            }
        }
    }

    /**
     * Once set, this flag is never cleared. At most one update dialog appears per fragment
     * instance, however many refreshes return a newer version.
     */
    private boolean isShowUpdate = false;
    private void showUpdateAppDialog(String content, String version, String downloadUrl, boolean isForce) {
        if(isShowUpdate) return;
        isShowUpdate = true;
        UpdateAppDialog mDialog = new UpdateAppDialog(context, R.style.dialog_style);
        mDialog.show();
        // A forced update makes the dialog non-cancelable, while a recommended one can be
        // dismissed. The version argument is not passed to the dialog.
        mDialog.setIsCancelable(!isForce);
        mDialog.setContent(content);
        mDialog.setDownloadUrl(downloadUrl);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume, so the login prompt bar hides once a user ID is stored, for
        // example after returning from the login screen.
        mRlGoLogin.setVisibility(TextUtils.isEmpty(SharedConstant.getUserID()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public HomeFragmentPresenter newP() {
        return new HomeFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void showError(NetError error) {
        Log.e(TAG, "showError: " + error.getMessage());
        // The success layout is shown before the error layout, and any running pull-to-refresh
        // animation is stopped, so a failed refresh also ends on the error view with its retry
        // button.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mStatusLayout.showErrorLayout();
    }
}
