/*
 * Shows a paged, filterable list of goods for one game, which the user can narrow by
 * classification, server, sort order and a set of conditions. The game id, name and system code
 * arrive as intent extras. initData then builds the views and asks the presenter for
 * classification data, the server list and page 1 of goods, whose responses come in through the
 * handle methods. Each filter choice lives in a field, and every goods request is rebuilt from
 * those fields by getGoodsGameListParams, so a filter change only updates its field, resets
 * current_page to 1 and requests again. Four header tabs toggle lazily created popups, and
 * dismissing a popup clears its tab highlight.
 */
package com.cloud.zuhao.ui.game_goods_list;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.GameGoodsListAdapter;
import com.cloud.zuhao.mvp.adapter.GameListScreenItemAdapter;
import com.cloud.zuhao.mvp.bean.GameGoodsListBean;
import com.cloud.zuhao.mvp.bean.GameListScreenItemBean;
import com.cloud.zuhao.mvp.bean.RentOrHairNumberDataBean;
import com.cloud.zuhao.mvp.bean.ScreenAreaListBean;
import com.cloud.zuhao.mvp.contract.GameListContract;
import com.cloud.zuhao.mvp.presenter.GameListPresenter;
import com.cloud.zuhao.ui.game_goods_list.popup.ScreenClassifyAndServerPopup;
import com.cloud.zuhao.ui.game_goods_list.popup.ScreenComprehensivePopup;
import com.cloud.zuhao.ui.game_goods_list.popup.ScreenConditionPopup;
import com.cloud.zuhao.ui.goods.GoodsActivity;
import com.cloud.zuhao.ui.search.SearchActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * Acts as the view side of GameListContract, and the same instance handles clicks on the back and
 * search icons.
 */
public class GameGoodsListActivity extends XActivity<GameListPresenter> implements GameListContract, View.OnClickListener {

    //0全部 1安卓 2苹果 3电脑
    public static final String KEY_SYSTEM = "key_system";
    /**
     * Intent extra keys, read once in initData: the game id and name are read as strings, and the
     * system code as an int under KEY_SYSTEM.
     */
    public static final String KEY_GAME_ID = "key_game_id";
    public static final String KEY_GAME_NAME = "key_game_name";
    /**
     * System codes held in mSystem; KEY_ALL is sent to the server as an empty system parameter,
     * and any other value is sent as its decimal text.
     */
    public static final int KEY_ALL = 0;
    public static final int KEY_ANDROID = 1;
    public static final int KEY_IOS = 2;
    public static final int KEY_PC = 3;
    //头部返回,游戏名称，搜索
    private ImageView mIvBack;
    private TextView mTvName;
    private ImageView mIvSearch;
    //服务器，分类，其他的筛选
    private RecyclerView mRecyclerViewScreen;
    private GameListScreenItemAdapter mGameListScreenItemAdapter;
    //刷新控件
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerViewGoods;
    private GameGoodsListAdapter mGoodsListAdapter;
    //状态视图
    private StatusLayoutManager mStatusLayout;
    //游戏id和名称
    private String mGameID = "";
    /**
     * Both can be replaced later when the user picks another entry in the classify popup, which
     * also updates the title.
     */
    private String mGameName = "";
    //筛选的系统状态
    private int mSystem = -1;
    //列表数据请求参数
    //服务器
    private String mScreenServerId = "";
    //综合排序
    private String mScreenComprehensiveId = "";
    //最低售价
    private String mScreenFloorPrice = "";
    //最高售价
    private String mScreenTopPrice = "";
    //是否封号
    private String mScreenIsBanned = "";
    //是否有通货
    private String mScreenIsGrid = "";
    //是否支持转租/代售
    private String mScreenIsSuspension = "";
    //是否支持获得后一小时内交易
    private String mScreenOneHour = "";

    /**
     * Page number the next goods request will ask for; it is set to 1 before any fresh load and
     * advanced by one after each successful page.
     */
    private int current_page = 1;
    //请求到的数据
    private RentOrHairNumberDataBean.DataBean rentOrHairNumberDataBean;
    /**
     * Server data from the last successful area request; showServerScreen will not open until it
     * is set, and uses it to refresh an existing popup.
     */
    private ScreenAreaListBean screenAreaListBean;
    //分类和服务器的弹窗类
    private ScreenClassifyAndServerPopup mScreenClassifyPopup;
    /**
     * Each popup content object is built once and reused, while its BasePopupView wrapper is
     * rebuilt on every show; the tab click handler checks these wrapper fields to decide between
     * dismiss and show.
     */
    private BasePopupView mScreenClassifyPopupWindow;
    private ScreenClassifyAndServerPopup mScreenServerPopup;
    private BasePopupView mScreenServerPopupWindow;
    //综合的弹窗
    private ScreenComprehensivePopup mScreenComprehensivePopup;
    private BasePopupView mScreenComprehensivePopupWindow;
    //其他条件筛选的弹窗
    private ScreenConditionPopup mScreenConditionPopup;
    private BasePopupView mScreenConditionPopupWindow;
    private static final String TAG = "GameListActivity";

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        mSystem = getIntent().getIntExtra(KEY_SYSTEM, -1);
        mGameID = getIntent().getStringExtra(KEY_GAME_ID);
        mGameName = getIntent().getStringExtra(KEY_GAME_NAME);
        // initView must run first because it builds mStatusLayout, which the next line uses, and
        // the adapters that the responses fill.
        initView();
        initListener();
        mStatusLayout.showLoadingLayout();
        // The three requests are independent; the classify and server results are only cached for
        // the popups, so the list can appear before they arrive.
        getP().getClassifyScreenList();
        getP().getScreenAreaList(getScreenAreaListParams());
        //请求列表数据
        getP().getGameGoodsList(getGoodsGameListParams());
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mIvSearch = (ImageView) findViewById(R.id.iv_search);

        mRecyclerViewScreen = (RecyclerView) findViewById(R.id.recyclerView_screen);

        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerViewGoods = (RecyclerView) findViewById(R.id.recyclerView);

        mTvName.setText(mGameName);
        //初始化筛选的适配器
        initScreenRecyclerView();
        //初始化刷新控件
        initRefresh();
        //初始化游戏列表
        initGameGoods();
        //初始化状态控件
        initStatusManager();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // Search opens a new screen and this one is finished, so going back from search
                // does not return to this list.
                Router.newIntent(context)
                        .to(SearchActivity.class)
                        .launch();
                finish();
                break;
            default:
                break;
        }

    }

    private void initScreenRecyclerView() {
        mGameListScreenItemAdapter = new GameListScreenItemAdapter();
        mRecyclerViewScreen.setAdapter(mGameListScreenItemAdapter);
        // Four columns, one for each tab added at the end of this method.
        mRecyclerViewScreen.setLayoutManager(new GridLayoutManager(context, 4));
        mGameListScreenItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Marks only the tapped tab as selected; the popup's onDismiss later clears it
                // again through refreshHeadClassifyStatus.
                for (int j = 0; j < mGameListScreenItemAdapter.getData().size(); j++) {
                    mGameListScreenItemAdapter.getData().get(j).setSelect(i == j);
                }
                mGameListScreenItemAdapter.notifyDataSetChanged();
                // Positions follow the order of the addData calls below: 0 classify, 1 server, 2
                // sort, 3 other conditions. Tapping a tab whose popup is showing closes it,
                // otherwise it opens the popup.
                switch (i) {
                    case 0:
                        //分类
                        if (mScreenClassifyPopupWindow != null && mScreenClassifyPopupWindow.isShow()) {
                            mScreenClassifyPopupWindow.dismiss();
                        } else {
                            showClassifyScreen();
                        }

                        break;
                    case 1:
                        //服务器
                        if (mScreenServerPopupWindow != null && mScreenServerPopupWindow.isShow()) {
                            mScreenServerPopupWindow.dismiss();
                        } else {
                            showServerScreen();
                        }
                        break;
                    case 2:
                        //综合排序
                        if (mScreenComprehensivePopupWindow != null && mScreenComprehensivePopupWindow.isShow()) {
                            mScreenComprehensivePopupWindow.dismiss();
                        } else {
                            showComprehensiveScreen();
                        }
                        break;
                    case 3:
                        //其他-筛选
                        if (mScreenConditionPopupWindow != null && mScreenConditionPopupWindow.isShow()) {
                            mScreenConditionPopupWindow.dismiss();
                        } else {
                            showConditionScreen();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Insertion order fixes each tab's index, which the click switch and
        // refreshHeadClassifyStatus both rely on; reordering these lines means changing both.
        mGameListScreenItemAdapter.addData(new GameListScreenItemBean("分类", false));
        mGameListScreenItemAdapter.addData(new GameListScreenItemBean("服务器", false));
        mGameListScreenItemAdapter.addData(new GameListScreenItemBean("综合排序", false));
        mGameListScreenItemAdapter.addData(new GameListScreenItemBean("其他", false));
    }

    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh clears the no-more-data flag and restarts from page 1, so
                // handleGameGoodsList replaces the list instead of appending to it.
                mRefreshLayout.resetNoMoreData();
                current_page = 1;
                getP().getGameGoodsList(getGoodsGameListParams());
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more reuses current_page, which has already been advanced past the last
                // page received; for example, after page 1 succeeds it is 2.
                getP().getGameGoodsList(getGoodsGameListParams());
            }
        });
    }

    private void initGameGoods() {
        mGoodsListAdapter = new GameGoodsListAdapter();
        mRecyclerViewGoods.setAdapter(mGoodsListAdapter);
        mRecyclerViewGoods.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Opens the detail screen for the tapped goods and passes its id as a string under
        // key_goods_id.
        mGoodsListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                //跳转到商品详情页面
                Router.newIntent(context)
                        .to(GoodsActivity.class)
                        .putString("key_goods_id", mGoodsListAdapter.getData().get(i).id + "")
                        .launch();
            }
        });
    }

    private void initStatusManager() {
        // The status layouts wrap the refresh layout, so the loading, empty and error views
        // replace the list area but not the header or the filter tabs.
        mStatusLayout = new StatusLayoutManager.Builder(mRefreshLayout)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // Retry from the empty view: shows loading and fetches page 1 again with
                        // the current filters.
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        current_page = 1;
                        getP().getGameGoodsList(getGoodsGameListParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        // Retry from the error view behaves the same as retry from the empty view.
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        current_page = 1;
                        getP().getGameGoodsList(getGoodsGameListParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }

    //商品列表请求的参数
    private Map<String, String> getGoodsGameListParams() {
        // Built fresh from the filter fields on every request, and unset filters are sent as empty
        // strings rather than left out. system is empty for KEY_ALL and otherwise is the number as
        // text, so 3 becomes "3".
        Map<String, String> params = new HashMap<>();

        /**游戏id*/
        params.put("gameId", mGameID);
        /**最低价*/
        params.put("floorPrice", mScreenFloorPrice);
        /**是否封号*/
        params.put("isBanned", mScreenIsBanned);
        /**是否有通货*/
        params.put("isGrid", mScreenIsGrid);
        /**是否支持转租/代售*/
        params.put("isSuspension", mScreenIsSuspension);
        /**是否支持在获得后一小时内交易*/
        params.put("oneHour", mScreenOneHour);
        /**服务器*/
        params.put("serverName", mScreenServerId);
        /**综合排序关键字*/
        params.put("sortord", mScreenComprehensiveId);
        /**系统，为0（全部）时传空*/
        params.put("system", mSystem == KEY_ALL ? "" : mSystem + "");
        /**最高价*/
        params.put("topPrice", mScreenTopPrice);
        /**查询第几页*/
        params.put("currentPage", current_page + "");
        return params;
    }

    private Map<String, String> getScreenAreaListParams() {
        // Only the game id is needed; it is rebuilt after the classify popup changes mGameID.
        Map<String, String> params = new HashMap<>();
        /**游戏的id*/
        params.put("id", mGameID);
        return params;
    }


    @Override
    public void handleGameGoodsList(GameGoodsListBean gameGoodsListBean) {
        // Loading, refresh and load-more states are ended before result is checked, so the
        // spinners stop on any response.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // On success, page 1 first clears the adapter, so a refresh or filter change replaces the
        // old list.
        if (gameGoodsListBean.result == 1) {
            //成功
            if (current_page == 1) {
                //刷新回到第一页
                mGoodsListAdapter.getData().clear();
                mGoodsListAdapter.notifyDataSetChanged();
            }
            // Later pages are appended after the items already shown.
            mGoodsListAdapter.addData(gameGoodsListBean.data.list);
            // Advanced only here, so a failed or non-success response leaves the same page to be
            // requested again.
            current_page++;
            // After appending, a non-empty adapter with an empty page means the end was reached,
            // and an empty adapter with an empty page means nothing matched. Example: page 1
            // returns 10 items and current_page becomes 2; page 2 returns 0 while the adapter
            // still holds 10, so load-more is switched off.
            if (mGoodsListAdapter.getData().size() >= 1 && gameGoodsListBean.data.list.size() <= 0) {
                //加载更多没有数据时，已经有数据，再没有更新
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else if (mGoodsListAdapter.getData().size() <= 0 && gameGoodsListBean.data.list.size() <= 0) {
                //空视图
                mStatusLayout.showEmptyLayout();
            }
        } else {
            // When result is not 1, existing items stay visible, and the empty view appears only
            // if nothing has been loaded.
            if (mGoodsListAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }
    }

    @Override
    public void handleClassifyScreenList(RentOrHairNumberDataBean rentOrHairNumberDataBean) {
        // Stores only the data part; on failure the previous value, possibly null, is kept and the
        // classify popup stays unavailable.
        if (rentOrHairNumberDataBean.result == 1) {
            //请求成功
            this.rentOrHairNumberDataBean = rentOrHairNumberDataBean.data;
        }
    }

    @Override
    public void handleScreenAreaList(ScreenAreaListBean screenAreaListBean) {
        // Unlike the classify response, the whole bean is kept, because the server popup takes it
        // directly.
        if (screenAreaListBean.result == 1) {
            //请求成功
            this.screenAreaListBean = screenAreaListBean;
        }
    }

    private void showClassifyScreen() {
        // The popup is created once, and only after classify data has arrived; until then a tap on
        // the tab opens nothing.
        if (mScreenClassifyPopup == null) {
            if (rentOrHairNumberDataBean == null) {
                return;
            }
            mScreenClassifyPopup = new ScreenClassifyAndServerPopup(context);
            mScreenClassifyPopup.setRentOrHairNumberDataBean(rentOrHairNumberDataBean, false);
            mScreenClassifyPopup.setOnCallBackListener(new ScreenClassifyAndServerPopup.OnCallBackListener() {
                @Override
                public void leftClassify(String classifyId) {
                }

                @Override
                public void rightClassify(String classifyId, String labelId, int sys) {
                    Log.e(TAG, "rightClassify: " + sys);
                    // sys 1 maps to KEY_ALL, and any other value maps to KEY_PC.
                    if (sys == 1) {
                        mSystem = 0;
                    } else {
                        mSystem = 3;
                    }
                    // The picked entry replaces the current game: its name becomes the title, and
                    // its id becomes the gameId used by both requests below.
                    mGameName = classifyId;
                    mGameID = labelId;
                    mTvName.setText(mGameName);

                    mRefreshLayout.resetNoMoreData();
                    current_page = 1;
                    // The old server choice belonged to the previous game, so it is cleared and
                    // the server list is reloaded for the new id; the other filters are kept.
                    mScreenServerId = "";
                    mStatusLayout.showLoadingLayout();

                    getP().getScreenAreaList(getScreenAreaListParams());
                    getP().getGameGoodsList(getGoodsGameListParams());

                    // mScreenClassifyPopupWindow is assigned below before the popup is shown, so
                    // it is set whenever a pick triggers this callback.
                    mScreenClassifyPopupWindow.dismiss();
                }
            });
        }

        // A new popup view is built on each show around the reused content; its onDismiss clears
        // tab 0's highlight whether the popup closed by a pick or by a tap outside.
        mScreenClassifyPopupWindow = new XPopup.Builder(context)
                .atView(mRecyclerViewScreen) // 依附于所点击的View，内部会自动判断在上方或者下方显示
                .isClickThrough(true) //点击透传，默认false
                .dismissOnTouchOutside(true) //点击外部是否关闭弹窗，默认为true
                .autoOpenSoftInput(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        refreshHeadClassifyStatus(0, false);
                    }
                })
                .asCustom(mScreenClassifyPopup)
                .show();

    }

    private void showServerScreen() {
        if (mScreenServerPopup == null) {
            // As with the classify popup, nothing opens until server data has arrived.
            if (screenAreaListBean == null) {
                return;
            }
            mScreenServerPopup = new ScreenClassifyAndServerPopup(context);
            mScreenServerPopup.setScreenAreaListBean(screenAreaListBean, false);
            mScreenServerPopup.setOnCallBackListener(new ScreenClassifyAndServerPopup.OnCallBackListener() {
                @Override
                public void leftClassify(String classifyId) {
                    Log.e(TAG, "leftClassify: " + classifyId);
                }

                @Override
                public void rightClassify(String labelName, String labelId, int sys) {
                    // Stores the picked server's id, which is sent as the serverName parameter.
                    mScreenServerId = labelId;
                    mRefreshLayout.resetNoMoreData();
                    current_page = 1;
                    mStatusLayout.showLoadingLayout();
                    getP().getGameGoodsList(getGoodsGameListParams());

                    mScreenServerPopupWindow.dismiss();
                }
            });
        } else {
            // On reuse the popup receives the latest server list, which is reloaded after a new
            // game is picked in the classify popup.
            mScreenServerPopup.setScreenAreaListBean(screenAreaListBean, true);
        }

        // Same wrapper setup as the classify popup, clearing tab 1 on dismiss.
        mScreenServerPopupWindow = new XPopup.Builder(context)
                .atView(mRecyclerViewScreen) // 依附于所点击的View，内部会自动判断在上方或者下方显示
                .isClickThrough(true) //点击透传，默认false
                .dismissOnTouchOutside(true) //点击外部是否关闭弹窗，默认为true
                .autoOpenSoftInput(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        refreshHeadClassifyStatus(1, false);
                    }
                })
                .asCustom(mScreenServerPopup)
                .show();
    }

    private void showComprehensiveScreen() {
        // Needs no fetched data, so it is always created on first use.
        if (mScreenComprehensivePopup == null) {
            mScreenComprehensivePopup = new ScreenComprehensivePopup(context);
            mScreenComprehensivePopup.setOnCallBackListener(new ScreenComprehensivePopup.OnCallBackListener() {
                @Override
                public void backId(String sortLord) {
                    // The returned key is sent as the sortord parameter.
                    mScreenComprehensiveId = sortLord;
                    mRefreshLayout.resetNoMoreData();
                    current_page = 1;
                    mStatusLayout.showLoadingLayout();
                    getP().getGameGoodsList(getGoodsGameListParams());
                    mScreenComprehensivePopupWindow.dismiss();
                }
            });
        }
        // Same wrapper setup again, clearing tab 2 on dismiss.
        mScreenComprehensivePopupWindow = new XPopup.Builder(context)
                .atView(mRecyclerViewScreen) // 依附于所点击的View，内部会自动判断在上方或者下方显示
                .isClickThrough(true) //点击透传，默认false
                .dismissOnTouchOutside(true) //点击外部是否关闭弹窗，默认为true
                .autoOpenSoftInput(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        refreshHeadClassifyStatus(2, false);
                    }
                })
                .asCustom(mScreenComprehensivePopup)
                .show();
    }

    private void showConditionScreen() {
        if (mScreenConditionPopup == null) {
            // Receives the current system code when it is created, and through setSystem on each
            // later show, since the classify popup can change mSystem in between.
            mScreenConditionPopup = new ScreenConditionPopup(context, mSystem);
            mScreenConditionPopup.setOnCallBackListener(new ScreenConditionPopup.OnCallBackListener() {
                @Override
                public void backValue(String minPrice, String maxPrice, String isHaveBlock, String isHaveCurrency, String isTransfer, String isOneHour, int sys) {
                    // All condition filters and the system code are replaced together, then the
                    // list restarts at page 1.
                    mScreenFloorPrice = minPrice;
                    mScreenTopPrice = maxPrice;
                    mScreenIsBanned = isHaveBlock;
                    mScreenIsGrid = isHaveCurrency;
                    mScreenIsSuspension = isTransfer;
                    mScreenOneHour = isOneHour;
                    mSystem = sys;

                    mRefreshLayout.resetNoMoreData();
                    current_page = 1;
                    mStatusLayout.showLoadingLayout();
                    getP().getGameGoodsList(getGoodsGameListParams());
                    mScreenConditionPopupWindow.dismiss();
                }
            });
        } else {
            mScreenConditionPopup.setSystem(mSystem);
        }

        // Unlike the other three popups, this one is built without opening the soft input; it
        // clears tab 3 on dismiss.
        mScreenConditionPopupWindow = new XPopup.Builder(context)
                .atView(mRecyclerViewScreen) // 依附于所点击的View，内部会自动判断在上方或者下方显示
                .isClickThrough(true) //点击透传，默认false
                .dismissOnTouchOutside(true) //点击外部是否关闭弹窗，默认为true
                .autoOpenSoftInput(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        refreshHeadClassifyStatus(3, false);
                    }
                })
                .asCustom(mScreenConditionPopup)
                .show();
    }

    //刷新顶部分类按钮选中状态
    private void refreshHeadClassifyStatus(int index, boolean selected) {
        // index must be 0 to 3, the positions added in initScreenRecyclerView; only that one item
        // is redrawn.
        mGameListScreenItemAdapter.getData().get(index).setSelect(selected);
        mGameListScreenItemAdapter.notifyItemChanged(index);
    }

    @Override
    public GameListPresenter newP() {
        return new GameListPresenter();
    }

    @Override
    public void showError(NetError error) {
        // Runs on a failed request: it stops the loading view and spinners, keeps any loaded
        // items, and shows the error view only when the list is empty. current_page is not
        // advanced, so a retry asks for the same page.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mGoodsListAdapter.getData().size() <= 0) {
            mStatusLayout.showErrorLayout();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_goods_list;
    }
}
