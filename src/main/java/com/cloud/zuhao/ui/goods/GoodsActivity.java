/*
 * Shows the details of one rentable game account, loaded by an id passed in the launching intent.
 * initData binds the views and listeners, shows the loading layout and asks the presenter for the
 * goods info. The contract callbacks then fill the page, update the collection icon, record the
 * real-name status, or switch to the error layout. The last info response is kept in
 * mGoodsInfoBean, and the share, collection and rent click handlers read it, so those actions
 * depend on that response having arrived. The login token and the real-name flag, refreshed on
 * every resume, gate the rent flow before an order screen opens.
 */
package com.cloud.zuhao.ui.goods;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.GameAccountInfoAdapter;
import com.cloud.zuhao.mvp.adapter.GoodsImageAdapter;
import com.cloud.zuhao.mvp.adapter.MoneyListAdapter;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.GameAccountInfoBean;
import com.cloud.zuhao.mvp.bean.GetGoodsInfoBean;
import com.cloud.zuhao.mvp.bean.MoneyListBean;
import com.cloud.zuhao.mvp.bean.RealNameBean;
import com.cloud.zuhao.mvp.bean.StringDataBean;
import com.cloud.zuhao.mvp.contract.GoodsContract;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.mvp.presenter.GoodsPresenter;
import com.cloud.zuhao.ui.confirm_order.ConfirmOrderActivity;
import com.cloud.zuhao.ui.goods.dialog.ShareDialog;
import com.cloud.zuhao.ui.home.HomeActivity;
import com.cloud.zuhao.ui.home.dialog.TipsSelectDialog;
import com.cloud.zuhao.ui.login_register_forget.LoginActivity;
import com.cloud.zuhao.ui.settings.BindIDCardActivity;
import com.cloud.zuhao.utils.RepeatClickUtils;
import com.cloud.zuhao.utils.WxShareUtil;
import com.cloud.zuhao.views.VerticalTextview;
import com.cloud.zuhao.views.stacklabelview.StackLabel;
import com.dyhdyh.manager.ActivityManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * 账号详情
 */
public class GoodsActivity extends XActivity<GoodsPresenter> implements GoodsContract, View.OnClickListener {

    /**
     * Intent extra key under which callers pass the goods id; initData reads it with
     * getStringExtra, so callers must put it as a String.
     */
    public static final String KEY_GOODS_ID = "key_goods_id";
    private static final String TAG = "GoodsActivity";

    private RelativeLayout mRlParent;
    private NestedScrollView mScrollView;
    private ImageView mIvBackgroundCover;
    private VerticalTextview mTvScrollTextView;
    private TextView mTvTitle;
    private TextView mTvMoney;
    private ImageView mIvHot;
    private ImageView mIvBao;
    private ImageView mIvPei;
    private TextView mTvHotNumber;
    private RecyclerView mRecyclerViewMoney;
    private TextView mTvArea;
    private TextView mTvLoginType;
    private RelativeLayout mRlStackLabelView;
    private StackLabel mStackLabelView;
    private TextView mTvStartingRent;
    private TextView mTvTimeSlot;
    private TextView mTvDeposit;
    private RecyclerView mRecyclerViewInfo;
    private TextView mTvDescribe;
    private Banner mBanner;
    private TextView mTvPage;

    private ImageView mIvBack;
    private LinearLayout mLlToolBar;

    private TextView mTvGoRent;
    private LinearLayout mLlGoHOme;
    private LinearLayout mLlCollection;
    private LinearLayout mLlShare;

    private StatusLayoutManager mStatusLayout;   //页面状态布局管理器

    private GameAccountInfoAdapter mAccountInfoAdapter;
    private MoneyListAdapter mMoneyAdapter;

    /**
     * Id of the account shown; it is sent as "id" in both the goods info request and the
     * collection requests.
     */
    private String mGoodsId = "";
    /**
     * Holds the last response given to handleGetGoodsInfo, stored even when result is not 1. Click
     * handlers read accountSource and url from it, and the rent flow passes the whole bean on to
     * order confirmation.
     */
    private GetGoodsInfoBean mGoodsInfoBean;

    private TextView mTvCollection;
    private ImageView mIvCollection;

    /**
     * Set only by handleIsRealName on a successful response and false until then, so the rent
     * button shows the verification dialog until the check returns a nonzero code.
     */
    private boolean mIsRealName = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods;
    }

    @Override
    public GoodsPresenter newP() {
        return new GoodsPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0x00000000);   //设置状态栏颜色为全透明
        // Read before any view work so that the first request, and every retry from the status
        // layout, uses this id.
        mGoodsId = getIntent().getStringExtra(KEY_GOODS_ID);
        initView();
        initListener();
        // initView must run before this, because initStatusManager creates mStatusLayout there.
        // handleGetGoodsInfo or showError later replaces this loading layout.
        mStatusLayout.showLoadingLayout();
        getP().getGoodsInfo(getGoodsInfoParams());
    }

    private void initView() {
        mRlParent = (RelativeLayout) findViewById(R.id.rl_parent);
        mScrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        mIvBackgroundCover = (ImageView) findViewById(R.id.iv_background_cover);
        mTvScrollTextView = (VerticalTextview) findViewById(R.id.tv_scroll_text_view);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mIvHot = (ImageView) findViewById(R.id.iv_hot);
        mIvBao = (ImageView) findViewById(R.id.iv_bao);
        mIvPei = (ImageView) findViewById(R.id.iv_pei);
        mTvHotNumber = (TextView) findViewById(R.id.tv_hot_number);
        mRecyclerViewMoney = (RecyclerView) findViewById(R.id.recyclerView_money);
        mTvArea = (TextView) findViewById(R.id.tv_area);
        mTvLoginType = (TextView) findViewById(R.id.tv_login_type);
        mRlStackLabelView = (RelativeLayout) findViewById(R.id.rl_stackLabelView);
        mStackLabelView = (StackLabel) findViewById(R.id.stackLabelView);
        mTvStartingRent = (TextView) findViewById(R.id.tv_starting_rent);
        mTvTimeSlot = (TextView) findViewById(R.id.tv_time_slot);
        mTvDeposit = (TextView) findViewById(R.id.tv_deposit);
        mRecyclerViewInfo = (RecyclerView) findViewById(R.id.recyclerView_info);
        mTvDescribe = (TextView) findViewById(R.id.tv_describe);
        mBanner = (Banner) findViewById(R.id.banner);
        mTvPage = (TextView) findViewById(R.id.tv_page);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mLlToolBar = (LinearLayout) findViewById(R.id.ll_tool_bar);
        mTvGoRent = (TextView) findViewById(R.id.tv_go_rent);
        mLlGoHOme = (LinearLayout) findViewById(R.id.ll_go_home);
        mLlCollection = (LinearLayout) findViewById(R.id.ll_collection);
        mLlShare = (LinearLayout) findViewById(R.id.ll_share);
        mTvCollection = (TextView) findViewById(R.id.tv_collection);
        mIvCollection = (ImageView) findViewById(R.id.iv_collection);
        // These setups need the views found above; initStatusManager in particular wraps
        // mRlParent, which must already be bound.
        initScrollView();
        initMoneyRecyclerView();
        initAccountInfoRecyclerView();
        initStatusManager();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mLlCollection.setOnClickListener(this);
        mLlGoHOme.setOnClickListener(this);
        mLlShare.setOnClickListener(this);
        mTvGoRent.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener, registered in initListener for five views, dispatches by view id.
        switch (v.getId()) {
            case R.id.iv_back:   //返回
                finish();
                break;

            case R.id.ll_collection:   //收藏

                // A collection request is sent unless this is a fast repeated click. Its result is
                // not fed back into any state here.
                if (!RepeatClickUtils.isFastClick()) {

                    // accountSource picks the endpoint. 0 uses getCollection, answered through
                    // handleCollection. 1 and 2 use getCollectionXuBei, answered through
                    // handleCollectionXuBei. Any other value sends nothing.
                    if (mGoodsInfoBean.data.account.accountSource == 0) {
                        getP().getCollection(getCollectionParams());
                    } else if (mGoodsInfoBean.data.account.accountSource == 1) {
                        getP().getCollectionXuBei(getCollectionParams());
                    } else if (mGoodsInfoBean.data.account.accountSource == 2) {
                        getP().getCollectionXuBei(getCollectionParams());
                    }
                }

                break;

            case R.id.ll_go_home:   //首页
                ActivityManager.getInstance().finishAllActivityByWhitelist(HomeActivity.class);
                break;

            case R.id.ll_share:   //分享
                // The select listener is attached after show(). Each option reads
                // mGoodsInfoBean.data.url, so sharing uses the url from the loaded info. Both
                // WeChat options pass the same title, summary and launcher icon and differ only in
                // the target constant.
                ShareDialog dialog = new ShareDialog(context, R.style.dialog_style);
                dialog.show();
                dialog.setOnSelectListener(new ShareDialog.OnSelectListener() {
                    @Override
                    public void wechat() {
                        WxShareUtil.WxUrlShare(context, mGoodsInfoBean.data.url, "租号侠", "欢迎下载租号侠APP", R.mipmap.ic_launcher, WxShareUtil.WECHAT_FRIEND);
                    }

                    @Override
                    public void wechat_moments() {
                        WxShareUtil.WxUrlShare(context, mGoodsInfoBean.data.url, "租号侠", "欢迎下载租号侠APP", R.mipmap.ic_launcher, WxShareUtil.WECHAT_MOMENT);
                    }

                    @Override
                    public void qq() {
                        // A new Tencent instance is created on each QQ share. The Bundle carries
                        // the target url, title, image url, summary and site. All four listener
                        // callbacks are empty, so completion, error, cancel or a warning leaves
                        // the page unchanged.
                        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);

                        Bundle url = new Bundle();
                        url.putString("targetUrl", mGoodsInfoBean.data.url); // 内容地址
                        url.putString("title", "租号侠"); // 标题
                        url.putString("imageUrl", "http://cdn.example/share/ic_launcher.png"); // 图片地址
                        url.putString("summary", "欢迎下载租号侠APP"); // 摘要
                        url.putString("site", "租号侠" + "YOUR_QQ_APP_ID");
                        mTencent.shareToQQ(context, url, new IUiListener() {
                            @Override
                            public void onComplete(Object o) {

                            }

                            @Override
                            public void onError(UiError uiError) {

                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onWarning(int i) {

                            }
                        });
                    }
                });

                break;

            case R.id.tv_go_rent:   //去租号

                // The rent flow has two gates, checked in order: a non-empty login token, then the
                // real-name flag. Each gate shows a dialog and returns without opening an order.
                if (TextUtils.isEmpty(SharedConstant.getToken())) {
                    TipsSelectDialog mTipsDialog = new TipsSelectDialog(context, R.style.dialog_style);
                    mTipsDialog.show();
                    // With cancelable set to false, the user must pick one of the two buttons to
                    // close the dialog.
                    mTipsDialog.setIsCancelable(false);
                    mTipsDialog.setContent(Gravity.CENTER, "未登录模式无法访问,请先登录", "确定", "取消");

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
                    return;
                }

                // mIsRealName comes from the check started in onResume. Until that check returns
                // success with a nonzero code, this dialog is shown instead of the order screen.
                if (!mIsRealName) {
                    TipsSelectDialog mRealNameDialog = new TipsSelectDialog(context, R.style.dialog_style);
                    mRealNameDialog.show();
                    mRealNameDialog.setContent(Gravity.CENTER, "根据相关法律法规要求，请您完成实名认证后再进行下单或充值等操作", "立即认证", "暂不认证");
                    mRealNameDialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
                        @Override
                        public void confirm() {
                            mRealNameDialog.dismiss();
                            Router.newIntent(context).to(BindIDCardActivity.class).launch();
                        }

                        @Override
                        public void cancel() {
                            mRealNameDialog.dismiss();
                        }
                    });
                    return;
                }

                // The price label defaults to the hourly one when no item is selected; otherwise
                // the first selected item's type is used. Example: oneHour 0 and fiveHour 30 give
                // a list with only the five-hour item, which is unselected, so the label stays
                // hourly until the user taps an item.
                String money = "时租";
                for (int i = 0; i < mMoneyAdapter.getData().size(); i++) {
                    if (mMoneyAdapter.getData().get(i).isSelect()) {
                        money = mMoneyAdapter.getData().get(i).getType();
                        break;
                    }
                }

                // Hands the whole info bean and the chosen price label to ConfirmOrderActivity
                // under "key_goods_info" and "key_select_money". putSerializable needs
                // GetGoodsInfoBean to be Serializable.
                Router.newIntent(context)
                        .putSerializable("key_goods_info", mGoodsInfoBean)
                        .putString("key_select_money", money)
                        .to(ConfirmOrderActivity.class)
                        .launch();

                break;
        }
    }

    /**
     * 初始化ScollView
     */
    private void initScrollView() {
        // Fades the toolbar in over the first 150 dp of scroll. Example: at density 3, 150 dp is
        // 450 px, so scrollY 225 gives alpha 225 × (1/450) = 0.5, and any scrollY of 450 or more
        // gives full opacity. At scrollY 0 the toolbar is fully transparent.
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY >= Kits.Dimens.dpToPxInt(context, 150)) {
                mLlToolBar.setAlpha(1);
            } else {
                double alpha = 1 / (float) Kits.Dimens.dpToPx(context, 150);    //hight变化一个像素，alpha的变化量，1为最大值
                mLlToolBar.setAlpha((float) (scrollY * alpha));
            }
        });
    }

    /**
     * 初始化金额RecyclerView
     */
    private void initMoneyRecyclerView() {
        mMoneyAdapter = new MoneyListAdapter();
        mRecyclerViewMoney.setAdapter(mMoneyAdapter);
        // Three price options per row.
        mRecyclerViewMoney.setLayoutManager(new GridLayoutManager(context, 3));

        mMoneyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps a single selection: the tapped index becomes selected and every other item
                // is cleared, then the whole list is redrawn. The rent handler later reads this
                // flag to pick the price label.
                for (int i = 0; i < mMoneyAdapter.getData().size(); i++) {
                    mMoneyAdapter.getData().get(i).setSelect(position == i);
                }
                mMoneyAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化账号详细信息RecyclerView
     */
    private void initAccountInfoRecyclerView() {
        mAccountInfoAdapter = new GameAccountInfoAdapter();
        mRecyclerViewInfo.setAdapter(mAccountInfoAdapter);
        // Two columns of label and value pairs.
        mRecyclerViewInfo.setLayoutManager(new GridLayoutManager(context, 2));
    }

    /**
     * 初始化Banner
     */
    private void initBanner(List<String> imgs) {

        // Builds the image banner from the url list. On each page change the counter shows
        // position + 1 over getRealCount; for example, the second of four images reads 2/4.
        mBanner.setAdapter(new GoodsImageAdapter(imgs))
                .setIndicator(new CircleIndicator(context))
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        mTvPage.setText((position + 1) + "/" + mBanner.getRealCount());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

        // Sets the counter once before any page change, from the banner's current item and its
        // real count.
        mTvPage.setText((mBanner.getCurrentItem() == 0 ? 0 : mBanner.getCurrentItem()) + "/" + mBanner.getRealCount());

        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                //预览图片
                ArrayList<String> list = (ArrayList) imgs;
                ImagePreview.getInstance().setContext(context).setIndex(0).setImageList(list)
                        .setEnableClickClose(true).setEnableDragClose(true).setEnableUpDragClose(true)
                        .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto).setZoomTransitionDuration(300)
                        .setShowIndicator(true).setShowDownButton(false).setIndicatorShapeResId(0)
                        .start();
            }
        });

    }

    private void initStatusManager() {
        // Wraps mRlParent so that the loading, empty and error layouts replace the page content.
        // Tapping the empty or the error child shows loading again and repeats the same info
        // request with the current mGoodsId. The custom child callback does nothing.
        mStatusLayout = new StatusLayoutManager.Builder(mRlParent).setOnStatusChildClickListener(new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                mStatusLayout.showLoadingLayout();
                getP().getGoodsInfo(getGoodsInfoParams());
            }

            @Override
            public void onErrorChildClick(View view) {
                mStatusLayout.showLoadingLayout();
                getP().getGoodsInfo(getGoodsInfoParams());
            }

            @Override
            public void onCustomerChildClick(View view) {
            }
        }).build();
    }

    /**
     * Builds a new map holding only the goods id under "id"; getCollectionParams below builds the
     * same map for the collection endpoints.
     */
    private Map<String, String> getGoodsInfoParams() {
        Map<String, String> map = new HashMap<>();
        map.put("id", mGoodsId);
        return map;
    }

    private Map<String, String> getCollectionParams() {
        Map<String, String> map = new HashMap<>();
        map.put("id", mGoodsId);
        return map;
    }

    /**
     * onResume calls this only when the stored user id is non-empty, so the map always carries a
     * real id string.
     */
    private Map<String, String> getIsRealNameParams() {
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + SharedConstant.getUserID());
        return map;
    }

    @Override
    public void handleGetGoodsInfo(GetGoodsInfoBean data) {
        // The bean is stored and the success layout is shown before result is checked. On failure,
        // the else branch swaps to the error layout and shows the server's message.
        mGoodsInfoBean = data;
        mStatusLayout.showSuccessLayout();
        if (data.result == 1) {
            mTvTitle.setText(data.data.account.title);
            Glide.with(context).load(data.data.backgroundImg)
                    .apply(new RequestOptions().transforms(new CenterCrop()))
                    .into(mIvBackgroundCover);

            // Each phone entry becomes one ticker line, in server order. An empty phoneList gives
            // the ticker an empty list.
            List<String> list = new ArrayList<>();
            for (int i = 0; i < data.data.phoneList.size(); i++) {
                list.add(i, "用户" + data.data.phoneList.get(i) + "正在浏览该账号");
            }
            mTvScrollTextView.setTextList(list);
            //设置属性：字体大小 颜色 停留的时间 切换滚动动画的执行时间等
            mTvScrollTextView.setText(12, 0, Color.WHITE);//设置属性
            mTvScrollTextView.setTextStillTime(3500);//设置停留时长间隔
            mTvScrollTextView.setAnimTime(300);//设置进入和退出的时间间隔
            mTvScrollTextView.startAutoScroll();//开始翻页

            // Label names come from leaseSendRecords. When there are none, the whole label
            // container is hidden.
            List<String> list2 = new ArrayList<>();
            for (int i = 0; i < data.data.leaseSendRecords.size(); i++) {
                list2.add(data.data.leaseSendRecords.get(i).name);
            }

            mStackLabelView.setLabels(list2);

            if (list2.size() <= 0) mRlStackLabelView.setVisibility(View.GONE);

            // The displayed price is oneHour raised by changePrice percent. Example: oneHour 10
            // and changePrice 20 give 10 + 10 × 0.20 = 12.00. A negative changePrice lowers the
            // price the same way.
            mTvMoney.setText(String.format("%.2f", data.data.account.oneHour + data.data.account.oneHour * (data.data.account.changePrice / 100.00)));
            // Heat is buyMonthSales plus monthSales, plus 50 when isFreeTrial is 1. Example: 30 +
            // 20 + 50 shows 100.
            mTvHotNumber.setText("热度：" + (data.data.account.buyMonthSales + data.data.account.monthSales + (data.data.account.isFreeTrial == 1 ? 50 : 0)));
            mIvHot.setVisibility(data.data.account.isTop == 1 ? View.VISIBLE : View.GONE);
            mIvBao.setVisibility(data.data.account.allowOvernight == 1 ? View.VISIBLE : View.GONE);
            mIvPei.setVisibility(data.data.account.isFreeTrial == 1 ? View.VISIBLE : View.GONE);

            // The price list is rebuilt from scratch. The hourly, five-hour, ten-hour, day and
            // week tiers are each added only when their base price is at least 0.01. Overnight is
            // added only when allowOvernight is 1. Every tier gets the same changePrice markup,
            // and only the hourly item starts selected.
            mMoneyAdapter.getData().clear();
            if (data.data.account.oneHour >= 0.01) mMoneyAdapter.addData(new MoneyListBean(0, "时租", "￥" + String.format("%.2f", data.data.account.oneHour + data.data.account.oneHour * (data.data.account.changePrice / 100.00)), true));
            if (data.data.account.fiveHour >= 0.01)
                mMoneyAdapter.addData(new MoneyListBean(0, "五小时", "￥" + String.format("%.2f", data.data.account.fiveHour + data.data.account.fiveHour * (data.data.account.changePrice / 100.00)), false));
            if (data.data.account.tenHour >= 0.01)
                mMoneyAdapter.addData(new MoneyListBean(0, "十小时", "￥" + String.format("%.2f", data.data.account.tenHour + data.data.account.tenHour * (data.data.account.changePrice / 100.00)), false));
            if (data.data.account.allowOvernight == 1)
                mMoneyAdapter.addData(new MoneyListBean(0, "包夜", "￥" + String.format("%.2f", data.data.account.overnight + data.data.account.overnight * (data.data.account.changePrice / 100.00)), false));
            if (data.data.account.dayHour >= 0.01)
                mMoneyAdapter.addData(new MoneyListBean(0, "日租", "￥" + String.format("%.2f", data.data.account.dayHour + data.data.account.dayHour * (data.data.account.changePrice / 100.00)), false));
            if (data.data.account.weekHour >= 0.01)
                mMoneyAdapter.addData(new MoneyListBean(0, "周租", "￥" + String.format("%.2f", data.data.account.weekHour + data.data.account.weekHour * (data.data.account.changePrice / 100.00)), false));

            // System code 1 maps to Android and 2 to Apple; any other value stays PC. The same
            // text is reused in the area line and in the info grid.
            String system = "PC";
            if (data.data.account.system == 1) {
                system = "安卓";
            } else if (data.data.account.system == 2) {
                system = "苹果";
            }
            mTvArea.setText(system + "-" + data.data.account.area + "-" + data.data.account.regional);
            mTvStartingRent.setText(data.data.account.hourMin + "小时起租");
            // The deposit is shown with two decimals only when isDeposit is 1; otherwise the
            // deposit-free text is shown.
            mTvDeposit.setText(data.data.account.isDeposit == 1 ? "押金￥" + String.format("%.2f", data.data.account.deposit) : "免押金");
            mTvLoginType.setText(data.data.account.loginType == 1 ? "快速上号" : "明文账号登录");
            mTvDescribe.setText(data.data.account.desc);

            // The time slot is written only when accountSource is neither 0 nor 2; otherwise the
            // view keeps its layout text. Example: startTime 8 and endTime 22 read "8:00 - 22:00".
            if (data.data.account.accountSource != 0 && data.data.account.accountSource != 2) {
                mTvTimeSlot.setText(data.data.account.startTime + ":00 - " + data.data.account.endTime + ":00");
            }

            // Image urls keep server order and feed initBanner, which sets up the banner and its
            // preview.
            List<String> imgs = new ArrayList<>();
            for (int i = 0; i < data.data.imgs.size(); i++) {
                imgs.add(data.data.imgs.get(i).url);
            }
            initBanner(imgs);

            // The info grid is rebuilt from scratch. Count entries appear only when the count is
            // at least 1. Text entries appear only when non-empty and not "无". The suspension,
            // mute, ranked, system and VIP rows are always added.
            mAccountInfoAdapter.getData().clear();
            if (data.data.account.skinNumber >= 1) mAccountInfoAdapter.addData(new GameAccountInfoBean("皮肤数量", data.data.account.skinNumber + ""));
            if (data.data.account.gunSkinNumber >= 1) mAccountInfoAdapter.addData(new GameAccountInfoBean("枪皮数量", data.data.account.gunSkinNumber + ""));
            if (data.data.account.vehicleSkinNumber >= 1) mAccountInfoAdapter.addData(new GameAccountInfoBean("载具皮肤", data.data.account.vehicleSkinNumber + ""));
            if (data.data.account.heroes >= 1) mAccountInfoAdapter.addData(new GameAccountInfoBean("英雄数量", data.data.account.heroes + ""));
            if (!TextUtils.isEmpty(data.data.account.vehicleSkin) && !"无".equals(data.data.account.vehicleSkin))
                mAccountInfoAdapter.addData(new GameAccountInfoBean("载具皮肤", data.data.account.vehicleSkin + ""));
            if (data.data.account.suitNumber >= 1) mAccountInfoAdapter.addData(new GameAccountInfoBean("套装数量", data.data.account.suitNumber + ""));
            mAccountInfoAdapter.addData(new GameAccountInfoBean("禁赛", data.data.account.isSuspension == 1 ? "是" : "否"));
            mAccountInfoAdapter.addData(new GameAccountInfoBean("禁言", data.data.account.isBanned == 1 ? "是" : "否"));
            if (!TextUtils.isEmpty(data.data.account.dan) && !"无".equals(data.data.account.dan)) {
                mAccountInfoAdapter.addData(new GameAccountInfoBean("段位", data.data.account.dan));
            }
            mAccountInfoAdapter.addData(new GameAccountInfoBean("是否排位", data.data.account.isGrid == 1 ? "是" : "否"));
            mAccountInfoAdapter.addData(new GameAccountInfoBean("适用系统", system));
            mAccountInfoAdapter.addData(new GameAccountInfoBean("是否VIP", data.data.account.isVip == 1 ? "是" : "否"));

            // The collection icon starts from isCollection; only 1 shows the filled icon.
            mIvCollection.setImageResource(data.data.isCollection == 1 ? R.mipmap.icon_goods_select_collection : R.mipmap.icon_goods_unselect_collection);

            // A state value matching no case leaves the rent button as the layout defined it.
            switch (data.data.account.state) {
                case 0:   //0 账号信息不全,1 审核中,2 可租,3 已下架,4 出租中,5 已删除,6 审核失败；仅2可点击
                    mTvGoRent.setBackgroundResource(R.drawable.shape_grey_fillet_90);
                    mTvGoRent.setText("账号信息不全");
                    mTvGoRent.setTextColor(getResources().getColor(R.color.color_333333));
                    mTvGoRent.setClickable(false);
                    break;
                case 1:
                    mTvGoRent.setBackgroundResource(R.drawable.shape_grey_fillet_90);
                    mTvGoRent.setText("审核中");
                    mTvGoRent.setTextColor(getResources().getColor(R.color.color_333333));
                    mTvGoRent.setClickable(false);
                    break;
                case 2:
                    mTvGoRent.setBackgroundResource(R.mipmap.img_goods_next_bn_background);
                    mTvGoRent.setText("立即租号");
                    mTvGoRent.setTextColor(getResources().getColor(R.color.white));
                    mTvGoRent.setClickable(true);
                    break;
                case 3:
                    mTvGoRent.setBackgroundResource(R.drawable.shape_grey_fillet_90);
                    mTvGoRent.setText("已下架");
                    mTvGoRent.setTextColor(getResources().getColor(R.color.color_333333));
                    mTvGoRent.setClickable(false);
                    break;
                case 4:
                    mTvGoRent.setBackgroundResource(R.drawable.shape_grey_fillet_90);
                    mTvGoRent.setText("出租中");
                    mTvGoRent.setTextColor(getResources().getColor(R.color.color_333333));
                    mTvGoRent.setClickable(false);
                    break;
                case 5:
                    mTvGoRent.setBackgroundResource(R.drawable.shape_grey_fillet_90);
                    mTvGoRent.setText("已删除");
                    mTvGoRent.setTextColor(getResources().getColor(R.color.color_333333));
                    mTvGoRent.setClickable(false);
                    break;
                case 6:
                    mTvGoRent.setBackgroundResource(R.drawable.shape_grey_fillet_90);
                    mTvGoRent.setText("审核失败");
                    mTvGoRent.setTextColor(getResources().getColor(R.color.color_333333));
                    mTvGoRent.setClickable(false);
                    break;
            }

        } else {
            // Shows the error layout; its retry child re-requests the info. The toast shows the
            // server's info text.
            mStatusLayout.showErrorLayout();
            Toasty.info(context, data.info, Toasty.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleCollection(StringDataBean data) {
        if (data.result == 1) {
            // The icon is filled only when the data text equals the success text exactly; any
            // other successful text shows the unfilled icon. The toast shows the same data text.
            mIvCollection.setImageResource("收藏成功".equals(data.data) ? R.mipmap.icon_goods_select_collection : R.mipmap.icon_goods_unselect_collection);
            Toasty.info(context, data.data, Toasty.LENGTH_SHORT, false).show();
        } else {
            Toasty.info(context, data.info, Toasty.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleCollectionXuBei(BaseDataBean data) {
        if (data.result == 1) {
            // Same handling as handleCollection, except this response carries its message in info
            // rather than data.
            mIvCollection.setImageResource("收藏成功".equals(data.info) ? R.mipmap.icon_goods_select_collection : R.mipmap.icon_goods_unselect_collection);
            Toasty.info(context, data.info, Toasty.LENGTH_SHORT, false).show();
        } else {
            Toasty.info(context, data.info, Toasty.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleIsRealName(RealNameBean data) {
        if (data.result == 1) {
            // Code 0 means not verified, and any other code sets the flag. A failed response
            // leaves the previous value in place.
            mIsRealName = data.data.code != 0;
        }
    }

    @Override
    public void showError(NetError error) {
        // Replaces the page with the error layout. Its retry child re-requests the goods info.
        mStatusLayout.showErrorLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from BindIDCardActivity or LoginActivity refreshes
        // the flag before the next rent tap. The check is skipped when no user id is stored.
        if (!TextUtils.isEmpty(SharedConstant.getUserID())) {
            getP().isRealName(getIsRealNameParams());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
