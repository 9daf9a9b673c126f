/*
 * Shows one game's paged list of goods accounts, fetched through ChildHomePresenter and appended
 * page by page as the user loads more. The page field is the shared cursor: handleGameList
 * advances it after each successful result, while the retry buttons and the home-refresh event
 * reset it to 1 so the next result replaces the list. The first fetch is triggered when the
 * fragment resumes with an empty list, and isLoad records that a fetch has happened so refresh
 * events only reload fragments already loaded. A status layout switches between loading, content,
 * empty and error views, and a back-to-top button appears once the list is scrolled.
 */
package com.cloud.zuhao.ui.home.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.HomeGoodsListAdapter;
import com.cloud.zuhao.mvp.bean.ChildHomeFragmentGameListBean;
import com.cloud.zuhao.mvp.contract.ChildHomeContract;
import com.cloud.zuhao.mvp.events.HomeRefreshChildEvents;
import com.cloud.zuhao.mvp.presenter.ChildHomePresenter;
import com.cloud.zuhao.ui.goods.GoodsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChildHomeFragment extends XFragment<ChildHomePresenter> implements ChildHomeContract, View.OnClickListener {

    private static final String KEY_GAME_ID = "game_id";
    private HomeGoodsListAdapter mAdapter;
    private static final String KEY_PAGE = "page";
    private static final String TAG = "ChildHomeFragment";

    private int page_size = -1;
    private int game_id = -1;
    private SmartRefreshLayout mRefreshLayout;
    private ImageView mIvBackTop;
    private RecyclerView mRecyclerView;
    /**
     * Next page to request, starting at 1; handleGameList increments it and reloads reset it to 1.
     */
    private int page = 1;
    private RelativeLayout mRlParent;
    private StatusLayoutManager mStatusLayout;
    /**
     * Becomes true once a fetch starts from initView or onResume; homeRefresh ignores events until
     * then.
     */
    private boolean isLoad = false;

    /**
     * Bundles the page value and game id as arguments; initData reads them back with getArguments,
     * so the fragment must be built through here.
     */
    public static ChildHomeFragment getInstance(int page, int game_id) {
        Bundle bundle = new Bundle();
        ChildHomeFragment fragment = new ChildHomeFragment();
        bundle.putInt(KEY_PAGE, page);
        bundle.putInt(KEY_GAME_ID, game_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        page_size = getArguments().getInt(KEY_PAGE);
        game_id = getArguments().getInt(KEY_GAME_ID);
        // The isRegistered check keeps a repeated initData call from registering twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initListener();
    }

    private void initView() {
        mRlParent = getView().findViewById(R.id.rl_parent);
        mRefreshLayout = getView().findViewById(R.id.refreshLayout);
        mIvBackTop = getView().findViewById(R.id.iv_back_top);
        mRecyclerView = getView().findViewById(R.id.recyclerView);

        initRefresh();
        initRecyclerView();
        initStatusManager();

        mStatusLayout.showLoadingLayout();
        // Fetches here only when page is 0 and the list is empty; with page starting at 1 the
        // first fetch is left to onResume.
        if (page == 0 && mAdapter.getData().size() <= 0) {
            isLoad = true;
            getP().getGameList(getGameListParams());
        }
    }

    private void initListener() {

        mIvBackTop.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();

        if (page != 0 && mAdapter.getData().size() == 0) {
            isLoad = true;

            getP().getGameList(getGameListParams());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_top:
                mRecyclerView.smoothScrollToPosition(0);
                break;

        }
    }

    private void initRefresh() {
        // Pull-down refresh is off, so reloads come only from the status-view buttons and refresh
        // events, while pull-up load more asks for the next page.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page was already advanced by the last successful result, so this requests the
                // following page.
                getP().getGameList(getGameListParams());
            }


        });
    }

    private void initRecyclerView() {
        mAdapter = new HomeGoodsListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Router.newIntent(context)
                        .to(GoodsActivity.class)
                        .putString("key_goods_id", mAdapter.getData().get(position).getId() + "")
                        .launch();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The back-to-top button is shown once the first visible row is index 1 or later
                // and hidden again at index 0; the exact alpha checks avoid resetting it on every
                // scroll event.
                int result = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (result >= 1 && mIvBackTop.getAlpha() == 0) {
                    mIvBackTop.setAlpha(1f);
                } else if (result == 0 && mIvBackTop.getAlpha() == 1f) {
                    mIvBackTop.setAlpha(0f);
                }
            }
        });
    }

    private void initStatusManager() {
        mStatusLayout = new StatusLayoutManager.Builder(mRlParent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // Both retry buttons restart from page 1 and clear the no-more-data flag
                        // so load more works again after the new result.
                        mStatusLayout.showLoadingLayout();
                        page = 1;
                        mRefreshLayout.resetNoMoreData();
                        getP().getGameList(getGameListParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        page = 1;
                        mRefreshLayout.resetNoMoreData();
                        getP().getGameList(getGameListParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }

    /**
     * Builds the request as strings, e.g. game 7 on page 2 gives gameId=7 and currentPage=2.
     */
    private Map<String, String> getGameListParams() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("gameId", game_id + "");
        paramsMap.put("currentPage", page + "");
        return paramsMap;
    }

    @Override
    public void handleGameList(ChildHomeFragmentGameListBean bean) {
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishLoadMore();
        // A result of 1 marks success; on page 1 the old items are cleared so a reload replaces
        // rather than appends.
        if (bean.getResult() == 1) {
            if (page == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addData(bean.getData().getLikeAccountList());
            // Example: page 1 returns 10 items, the list holds 10 and page becomes 2; if page 2
            // then returns none, load more is closed with no more data.
            page++;
            if (mAdapter.getData().size() >= 1 && bean.getData().getLikeAccountList().size() <= 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            // Only an empty result while no items are shown switches to the empty view.
            if (mAdapter.getData().size() <= 0 && bean.getData().getLikeAccountList().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        } else {
            // A non-success result keeps any items already shown and shows the empty view only
            // when there are none.
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }

        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeRefresh(HomeRefreshChildEvents event) {
        // Fragments that have not fetched yet skip the event; their first fetch in onResume loads
        // fresh data.
        if (isLoad) {
            mStatusLayout.showLoadingLayout();
            page = 1;
            mRefreshLayout.resetNoMoreData();
            getP().getGameList(getGameListParams());
        }


    }

    @Override
    public ChildHomePresenter newP() {
        return new ChildHomePresenter();
    }

    @Override
    public void showError(Exception e) {
        Log.e(TAG, "showError: " + e.getMessage());
        // Stops the load-more spinner; the error view replaces the list only when nothing has been
        // shown, so a failed later page keeps the items already loaded.
        mRefreshLayout.finishLoadMore();
        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showErrorLayout();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData so the destroyed fragment stops receiving refresh
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_child_home_game_list;
    }
}
