/*
 * Shows paged results of an account search, driven by the text in the search box, under a four-tab
 * header whose popups set category, platform, sort order and condition filters. Each fresh query
 * resets current_page to 1 and calls the presenter's getSearchAccount with a map built by
 * getGoodsGameListParams. Fresh queries come from the first load, the search button,
 * pull-to-refresh, the empty or error retry, or a popup choice; load-more reuses the current page.
 * The presenter answers through handleSearchAccountList or showError, which stop the refresh
 * animations, replace or append list data, advance the page and switch the status layout. Filter
 * fields persist between requests, so a new keyword still carries earlier filters.
 */
package com.cloud.zuhao.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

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
import com.cloud.zuhao.mvp.adapter.GameListScreenItemAdapter;
import com.cloud.zuhao.mvp.adapter.SearchGameGoodsListAdapter;
import com.cloud.zuhao.mvp.bean.GameListScreenItemBean;
import com.cloud.zuhao.mvp.bean.GameListScreenPopupBean;
import com.cloud.zuhao.mvp.bean.SearchAccountListBean;
import com.cloud.zuhao.mvp.contract.SearchResultContract;
import com.cloud.zuhao.mvp.presenter.SearchResultPresenter;
import com.cloud.zuhao.ui.game_goods_list.popup.ScreenComprehensivePopup;
import com.cloud.zuhao.ui.game_goods_list.popup.ScreenConditionPopup;
import com.cloud.zuhao.ui.goods.GoodsActivity;
import com.cloud.zuhao.utils.DatabaseUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * Its presenter comes from newP and is reached through getP; the presenter reports back through
 * the SearchResultContract methods handleSearchAccountList and showError.
 */
public class SearchResultActivity extends XActivity<SearchResultPresenter> implements SearchResultContract, View.OnClickListener {
    /**
     * Intent extra read in initData; its value only pre-fills the search box, because every
     * request reads the box's current text instead.
     */
    public static final String KEY_SEARCH_CONTENT = "key_search_content";
    private static final String TAG = "GameListActivity";
    private ImageView mIvBack;
    private EditText mEtSearch;
    private ImageView mIvSearch;

    /**
     * Header strip of four filter tabs; tab positions 0 to 3 map to the category, platform, sort
     * and condition popups.
     */
    private RecyclerView mRecyclerViewScreen;
    private GameListScreenItemAdapter mGameListScreenItemAdapter;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerViewGoods;
    private SearchGameGoodsListAdapter mGoodsListAdapter;
    /**
     * Popup windows are rebuilt on every show; the fields are kept so a tab tap can check isShow
     * and the popup callbacks can dismiss them.
     */
    private com.lxj.xpopup.core.BasePopupView mScreenComprehensivePopupWindow, mScreenClassifyPopupWindow, mScreenPlatformPopupWindow, mScreenConditionPopupWindow;
    /**
     * Popup content views are built lazily on first show and then reused, so a choice made in one
     * stays marked when it reopens.
     */
    private ScreenComprehensivePopup mScreenComprehensivePopup, mScreenClassifyPopup, mScreenPlatformPopup;
    private ScreenConditionPopup mScreenConditionPopup;
    //状态布局页面管理者
    private StatusLayoutManager mStatusLayout;
    /**
     * 参数
     */
    private String mSearchContent = "";
    /**
     * Filter values start empty and are sent as empty strings until the matching popup callback
     * overwrites them.
     */
    private String mScreenPlatformId = "";
    private String mScreenClassifyId = "";
    private String mScreenComprehensiveId = "";
    private String mScreenFloorPrice = "";
    private String mScreenTopPrice = "";
    private String mScreenIsBanned = "";
    private String mScreenIsGrid = "";
    private String mScreenIsSuspension = "";
    private String mScreenOneHour = "";
    /**
     * Page number the next request asks for. Every fresh query sets it to 1, and each successful
     * response increments it, so load-more asks for the page after the last one received.
     */
    private int current_page = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        // Read before initView, which copies it into the search box.
        this.mSearchContent = getIntent().getStringExtra(KEY_SEARCH_CONTENT);
        // initView must run first: it creates mStatusLayout, which the showLoadingLayout call two
        // lines down would otherwise find null.
        initView();
        initListener();
        this.mStatusLayout.showLoadingLayout();
        //获取商品列表
        getP().getSearchAccount(getGoodsGameListParams());
    }

    /**
     * 初始化
     */
    private void initView() {
        //头部
        this.mIvBack = (ImageView) findViewById(R.id.iv_back);
        this.mEtSearch = (EditText) findViewById(R.id.et_search);
        this.mIvSearch = (ImageView) findViewById(R.id.iv_search);
        //分类
        this.mRecyclerViewScreen = (RecyclerView) findViewById(R.id.recyclerView_screen);
        //商品列表
        this.mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        this.mRecyclerViewGoods = (RecyclerView) findViewById(R.id.recyclerView);
        //初始化操作
        //设置搜索框内容
        this.mEtSearch.setText(this.mSearchContent);
        //初始化分类列表
        initScreenRecyclerView();
        //初始化刷新
        initRefresh();
        //初始化游戏商品列表
        initGameGoods();
        //初始化状态页面管理者
        initStatusManager();

    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // Both header buttons are routed to onClick, which tells them apart by view id.
        this.mIvBack.setOnClickListener(this);
        this.mIvSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                //返回
                finish();
                break;
            case R.id.iv_search:
                //搜索点击
                if (TextUtils.isEmpty(this.mEtSearch.getText().toString().trim())) {
                    // Blank or whitespace-only input stops here, so no record is saved and no
                    // request is sent.
                    Toasty.info(context, "请输入搜索内容", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                //更新参数
                this.mRefreshLayout.resetNoMoreData();
                // resetNoMoreData, page 1 and the loading layout make this a fresh query whose
                // response replaces the list instead of appending to it. The trimmed text is then
                // saved through DatabaseUtils before the request.
                this.current_page = 1;
                //显示加载中
                this.mStatusLayout.showLoadingLayout();
                //保存搜索记录
                DatabaseUtils.unrepeatedInsertSearch(this.mEtSearch.getText().toString().trim());
                //获取数据
                getP().getSearchAccount(getGoodsGameListParams());
                // Any other view id is ignored.
                break;
        }
    }

    /**
     * 初始化分类列表
     */
    private void initScreenRecyclerView() {
        // Grid of four equal columns, one per filter tab, filled by the addData calls at the end
        // of this method.
        this.mGameListScreenItemAdapter = new GameListScreenItemAdapter();
        //设置适配器
        this.mRecyclerViewScreen.setAdapter(mGameListScreenItemAdapter);
        //设置布局管理器
        this.mRecyclerViewScreen.setLayoutManager(new GridLayoutManager(context, 4));
        //条目点击监听
        this.mGameListScreenItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //只选中点击的条目
                for (int i = 0; i < mGameListScreenItemAdapter.getData().size(); i++) {
                    // Marks only the tapped tab as selected. For example, tapping position 2
                    // leaves positions 0, 1 and 3 unselected.
                    mGameListScreenItemAdapter.getData().get(i).setSelect(position == i);
                }
                //刷新头部状态
                mGameListScreenItemAdapter.notifyDataSetChanged();
                //显示弹出框
                switch (position) {
                    // Each tab toggles its popup: a tap while it is shown dismisses it, otherwise
                    // it is built and shown. The popup's onDismiss then clears the highlight this
                    // tap just set, so a tab stays highlighted only while its popup is open.
                    case 0:
                        //分类选择
                        if (mScreenClassifyPopupWindow != null && mScreenClassifyPopupWindow.isShow()) {
                            mScreenClassifyPopupWindow.dismiss();
                        } else {
                            showClassifyScreen();
                        }
                        break;
                    case 1:
                        //平台选择
                        if (mScreenPlatformPopupWindow != null && mScreenPlatformPopupWindow.isShow()) {
                            mScreenPlatformPopupWindow.dismiss();
                        } else {
                            showServerScreen();
                        }
                        break;
                    case 2:
                        //综合选择
                        if (mScreenComprehensivePopupWindow != null && mScreenComprehensivePopupWindow.isShow()) {
                            mScreenComprehensivePopupWindow.dismiss();
                        } else {
                            showComprehensiveScreen();
                        }
                        break;
                    case 3:
                        //筛选选择
                        if (mScreenConditionPopupWindow != null && mScreenConditionPopupWindow.isShow()) {
                            mScreenConditionPopupWindow.dismiss();
                        } else {
                            showConditionScreen();
                        }
                        break;
                }
            }
        });
        // The order of these four items fixes the positions used by the switch above and by
        // refreshHeadClassifyStatus, so reordering them needs matching changes in both.
        this.mGameListScreenItemAdapter.addData(new GameListScreenItemBean("分类", false));
        this.mGameListScreenItemAdapter.addData(new GameListScreenItemBean("平台", false));
        this.mGameListScreenItemAdapter.addData(new GameListScreenItemBean("综合排序", false));
        this.mGameListScreenItemAdapter.addData(new GameListScreenItemBean("筛选", false));
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        // Pull-to-refresh and load-more both end in getSearchAccount; only the refresh path resets
        // paging.
        this.mRefreshLayout.setEnableOverScrollBounce(true);
        this.mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        // Lets load-more fire even when one short page does not fill the screen.
        this.mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        //设置刷新监听
        this.mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新更多数据状态
                mRefreshLayout.resetNoMoreData();
                //请求第一页
                current_page = 1;
                //获取数据
                getP().getSearchAccount(getGoodsGameListParams());
            }
        });
        //设置加载更多监听
        this.mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            // No page reset here: the request uses current_page as already advanced by the last
            // successful response. For example, after pages 1 and 2 have loaded it asks for page
            // 3.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //获取数据
                getP().getSearchAccount(getGoodsGameListParams());
            }
        });
    }

    /**
     * 初始化游戏商品列表
     */
    private void initGameGoods() {
        // Vertical list of search results; its data is cleared on page 1 and appended to by
        // handleSearchAccountList.
        this.mGoodsListAdapter = new SearchGameGoodsListAdapter();
        //设置适配器
        this.mRecyclerViewGoods.setAdapter(mGoodsListAdapter);
        //设置布局管理器
        this.mRecyclerViewGoods.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        //点击监听
        this.mGoodsListAdapter.setOnItemClickListener(new OnItemClickListener() {
            // Opens the goods detail screen, passing the tapped item's id converted to a string
            // under "key_goods_id".
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //跳转详情页
                Router.newIntent(context)
                        .to(GoodsActivity.class)
                        .putString("key_goods_id", mGoodsListAdapter.getData().get(position).id + "")
                        .launch();
            }
        });
    }

    /**
     * 初始化状态管理者
     */
    private void initStatusManager() {
        // The status pages wrap the refresh layout, so showing loading, empty or error hides the
        // list, and showSuccessLayout brings it back. Both the empty and error retries restart
        // from page 1 with the loading page showing, while custom child clicks do nothing.
        this.mStatusLayout = new StatusLayoutManager.Builder(this.mRefreshLayout)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent).setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        //为空重试
                        mStatusLayout.showLoadingLayout();
                        //刷新更多数据状态
                        mRefreshLayout.resetNoMoreData();
                        //请求第一页
                        current_page = 1;
                        //获取数据
                        getP().getSearchAccount(getGoodsGameListParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        //错误重试
                        mStatusLayout.showLoadingLayout();
                        //刷新更多数据状态
                        mRefreshLayout.resetNoMoreData();
                        //请求第一页
                        current_page = 1;
                        //获取数据
                        getP().getSearchAccount(getGoodsGameListParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                }).build();
    }

    /**
     * 获取游戏商品列表请求参数
     */
    private Map<String, String> getGoodsGameListParams() {
        // Every key is always present, so unset filters are sent as empty strings. For example,
        // with "abc" in the box, platform 安卓 chosen and nothing else set, the map holds keyword
        // "abc", system "1", currentPage "1", and empty values for the other eight keys.
        Map<String, String> params = new HashMap<>();
        //搜索框内容
        params.put("keyword", this.mEtSearch.getText().toString().trim());
        //底价
        params.put("floorPrice", this.mScreenFloorPrice);
        params.put("isBanned", this.mScreenIsBanned);
        params.put("isGrid", this.mScreenIsGrid);
        params.put("isSuspension", this.mScreenIsSuspension);
        //是否一小时上号
        params.put("oneHour", this.mScreenOneHour);
        //游戏分类
        params.put("type", this.mScreenClassifyId);
        //综合排序
        params.put("sortord", this.mScreenComprehensiveId);
        //顶价
        params.put("topPrice", this.mScreenTopPrice);
        //游戏平台
        params.put("system", this.mScreenPlatformId);
        //当前页数
        params.put("currentPage", this.current_page + "");
        // A new map is built for every request, so later field changes do not affect a request
        // already sent.
        return params;
    }

    /**
     * 处理搜索商品列表
     */
    @Override
    public void handleSearchAccountList(SearchAccountListBean listBean) {
        //显示成功
        this.mStatusLayout.showSuccessLayout();
        //停止刷新状态
        this.mRefreshLayout.finishRefresh();
        //停止加载更多状态
        this.mRefreshLayout.finishLoadMore();
        //判断状态
        if (listBean.result == 1) {
            //判断页数
            if (this.current_page == 1) {
                //清空之前数据
                this.mGoodsListAdapter.getData().clear();
                // On page 1 the old list is dropped and the view refreshed before the new rows are
                // appended. After appending, the page always advances, even for an empty page. If
                // the list has rows and this page was empty (say page 3 after 40 rows), load-more
                // is marked finished. If both are empty, the empty page shows. A result other than
                // 1 leaves existing rows and shows the empty page only when nothing has loaded.
                this.mGoodsListAdapter.notifyDataSetChanged();
            }
            //设置列表
            this.mGoodsListAdapter.addData(listBean.data.accountLists);
            //页码增加
            this.current_page++;
            //数据为空，结束刷新
            if (this.mGoodsListAdapter.getData().size() >= 1 && listBean.data.accountLists.size() <= 0) {
                //结束加载更多，无更多数据状态
                this.mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else if (this.mGoodsListAdapter.getData().size() <= 0 && listBean.data.accountLists.size() <= 0) {
                //显示空页面
                this.mStatusLayout.showEmptyLayout();
            }
        } else {
            //判断是否有数据
            if (this.mGoodsListAdapter.getData().size() <= 0) {
                //显示空页面
                this.mStatusLayout.showEmptyLayout();
            }
        }
    }

    /**
     * 显示分类信息
     */
    private void showClassifyScreen() {
        // Built only once; later shows reuse this instance and its current selection.
        if (this.mScreenClassifyPopup == null) {
            //初始化分类弹框
            String[] names = {"全部", "手游", "端游", "影视"};
            // Names and ids pair by index; the first entry starts selected.
            String[] ids = {"0", "1", "2", "3"};
            List<GameListScreenPopupBean> data = new ArrayList<>();
            // The bound of 4 matches the length of both arrays.
            for (int i = 0; i < 4; i++) {
                GameListScreenPopupBean bean = new GameListScreenPopupBean();
                //类型
                bean.setItemType(2);
                //名称
                bean.setName(names[i]);
                //id
                bean.setId(ids[i]);
                //默认选中
                bean.setSelect(i == 0);
                //添加数据
                data.add(bean);
            }
            // Created with the prepared list; the choice reaches this activity through the
            // listener set next.
            this.mScreenClassifyPopup = (ScreenComprehensivePopup) new ScreenComprehensivePopup(context, data);
            //设置条目点击监听
            this.mScreenClassifyPopup.setOnCallBackListener(new ScreenComprehensivePopup.OnCallBackListener() {
                // A choice stores the id, restarts paging at page 1, shows the loading page and
                // requests again. The window field is set when the popup is shown, before any item
                // can be tapped, so it is not null at dismiss time.
                @Override
                public void backId(String id) {
                    //保存id参数
                    mScreenClassifyId = id;
                    //刷新更多数据状态
                    mRefreshLayout.resetNoMoreData();
                    //请求第一页
                    current_page = 1;
                    //显示加载布局
                    mStatusLayout.showLoadingLayout();
                    //刷新商品列表数据
                    getP().getSearchAccount(getGoodsGameListParams());
                    //关闭窗口
                    mScreenClassifyPopupWindow.dismiss();
                }
            });
        }
        //打开弹窗
        this.mScreenClassifyPopupWindow = new XPopup.Builder(context)
                .atView(this.mRecyclerViewScreen)
                .isClickThrough(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(true)
                .setPopupCallback(new SimpleCallback() {
                    // Clears the highlight of tab 0 whenever the popup closes, whether by a
                    // choice, an outside touch or a second tab tap.
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        //设置标题为非选中状态
                        refreshHeadClassifyStatus(0, false);
                    }
                })
                .asCustom(this.mScreenClassifyPopup);
        // A new window wraps the same content view on every show.
        this.mScreenClassifyPopupWindow.show();
    }

    /**
     * 显示平台信息
     */
    private void showServerScreen() {
        // Built once and reused, like the category popup.
        if (this.mScreenPlatformPopup == null) {
            //初始化平台弹框
            String[] names = {"全部", "安卓", "苹果", "PC"};
            // Unlike the category list, the first entry here carries an empty id, so choosing it
            // sends an empty system value.
            String[] ids = {"", "1", "2", "3"};
            List<GameListScreenPopupBean> data = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                GameListScreenPopupBean bean = new GameListScreenPopupBean();
                //类型
                bean.setItemType(2);
                //名称
                bean.setName(names[i]);
                //id
                bean.setId(ids[i]);
                //默认选中
                bean.setSelect(i == 0);
                //添加数据
                data.add(bean);
            }
            // Created with the platform list; the choice comes back through the listener set next.
            this.mScreenPlatformPopup = (ScreenComprehensivePopup) new ScreenComprehensivePopup(context, data);
            //设置条目点击监听
            this.mScreenPlatformPopup.setOnCallBackListener(new ScreenComprehensivePopup.OnCallBackListener() {
                // Same flow as the category choice, but stores into mScreenPlatformId, which is
                // sent as "system".
                @Override
                public void backId(String id) {
                    //保存id参数
                    mScreenPlatformId = id;
                    //刷新更多数据状态
                    mRefreshLayout.resetNoMoreData();
                    //请求第一页
                    current_page = 1;
                    //显示加载布局
                    mStatusLayout.showLoadingLayout();
                    //刷新商品列表数据
                    getP().getSearchAccount(getGoodsGameListParams());
                    //关闭窗口
                    mScreenPlatformPopupWindow.dismiss();
                }
            });
        }
        //打开弹窗
        this.mScreenPlatformPopupWindow = new XPopup.Builder(context)
                .atView(this.mRecyclerViewScreen)
                .isClickThrough(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(true)
                .setPopupCallback(new SimpleCallback() {
                    // Clears the highlight of tab 1 on close.
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        //设置标题为非选中状态
                        refreshHeadClassifyStatus(1, false);
                    }
                })
                .asCustom(this.mScreenPlatformPopup);
        // Shown anchored to the header strip.
        this.mScreenPlatformPopupWindow.show();
    }

    /**
     * 显示综合排序筛选
     */
    private void showComprehensiveScreen() {
        // Created with only the context, so its options come from the popup class itself rather
        // than a list built here.
        if (this.mScreenComprehensivePopup == null) {
            //初始化综合排序弹框
            this.mScreenComprehensivePopup = new ScreenComprehensivePopup(context);
            //设置条目点击监听
            this.mScreenComprehensivePopup.setOnCallBackListener(new ScreenComprehensivePopup.OnCallBackListener() {
                // Stores the chosen id as the "sortord" value, then restarts from page 1 and
                // requests again.
                @Override
                public void backId(String id) {
                    //保存id参数
                    mScreenComprehensiveId = id;
                    //刷新更多数据状态
                    mRefreshLayout.resetNoMoreData();
                    //请求第一页
                    current_page = 1;
                    //显示加载布局
                    mStatusLayout.showLoadingLayout();
                    //刷新商品列表数据
                    getP().getSearchAccount(getGoodsGameListParams());
                    //关闭窗口
                    mScreenComprehensivePopupWindow.dismiss();
                }
            });
        }
        //打开弹窗
        this.mScreenComprehensivePopupWindow = new XPopup.Builder(context)
                .atView(this.mRecyclerViewScreen)
                .isClickThrough(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(true)
                .setPopupCallback(new SimpleCallback() {
                    // Clears the highlight of tab 2 on close.
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        //设置标题为非选中状态
                        refreshHeadClassifyStatus(2, false);
                    }
                })
                .asCustom(this.mScreenComprehensivePopup);
        // Shown anchored to the header strip, like the other popups.
        this.mScreenComprehensivePopupWindow.show();
    }

    /**
     * 显示筛选
     */
    private void showConditionScreen() {
        // Built once and reused, so its inputs keep their last values between shows.
        if (this.mScreenConditionPopup == null) {
            //初始化筛选弹框
            this.mScreenConditionPopup = new ScreenConditionPopup(context, -9);
            //设置条目点击监听
            this.mScreenConditionPopup.setOnCallBackListener(new ScreenConditionPopup.OnCallBackListener() {
                // Receives all six condition values at once; the trailing code argument is not
                // used here.
                @Override
                public void backValue(String floorPrice, String topPrice, String isBanned, String isGrid, String isSuspension, String oneHour, int code) {
                    //保存数据
                    mScreenFloorPrice = floorPrice;
                    // All six fields are overwritten together, so values left blank in the popup
                    // replace earlier ones.
                    mScreenTopPrice = topPrice;
                    mScreenIsBanned = isBanned;
                    mScreenIsGrid = isGrid;
                    mScreenIsSuspension = isSuspension;
                    mScreenOneHour = oneHour;
                    //刷新更多数据状态
                    mRefreshLayout.resetNoMoreData();
                    //请求第一页
                    current_page = 1;
                    //显示加载布局
                    mStatusLayout.showLoadingLayout();
                    //刷新商品列表数据
                    getP().getSearchAccount(getGoodsGameListParams());
                    //关闭窗口
                    mScreenConditionPopupWindow.dismiss();
                }
            });
        }
        //打开弹窗
        this.mScreenConditionPopupWindow = new XPopup.Builder(context)
                .atView(this.mRecyclerViewScreen)
                .isClickThrough(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .setPopupCallback(new SimpleCallback() {
                    // Clears the highlight of tab 3 on close; this window alone is built with
                    // automatic soft-keyboard opening turned off.
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        //设置标题为非选中状态
                        refreshHeadClassifyStatus(3, false);
                    }
                })
                .asCustom(this.mScreenConditionPopup);
        // Shown anchored to the header strip.
        this.mScreenConditionPopupWindow.show();
    }

    /**
     * 刷新头部状态
     */
    private void refreshHeadClassifyStatus(int position, boolean isSelect) {
        //设置该条目选中状态
        this.mGameListScreenItemAdapter.getData().get(position).setSelect(isSelect);
        //刷新头部状态
        this.mGameListScreenItemAdapter.notifyItemChanged(position);

    }

    /**
     * The presenter this activity drives through getP.
     */
    @Override
    public SearchResultPresenter newP() {
        return new SearchResultPresenter();
    }

    /**
     * Stops both refresh animations and restores the list. The error page shows only when no rows
     * are loaded, so a failed load-more keeps the rows already shown.
     */
    @Override
    public void showError(NetError error) {
        //显示成功
        this.mStatusLayout.showSuccessLayout();
        //结束刷新
        this.mRefreshLayout.finishRefresh();
        //结束加载更多
        this.mRefreshLayout.finishLoadMore();
        //判断是否有数据
        if (this.mGoodsListAdapter.getData().size() <= 0) {
            //显示错误页面
            this.mStatusLayout.showErrorLayout();
        }
    }

    /**
     * Content layout; it must contain every view id that initView looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }
}
