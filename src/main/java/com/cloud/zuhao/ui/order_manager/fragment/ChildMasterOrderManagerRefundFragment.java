/*
 * Lists refund orders for one page of a ViewPager, loading them page by page through the presenter
 * with a page number and a search keyword. Pull-to-refresh, status-layout retries and search
 * events reset paging to the first page, while load-more asks for the next one. Each successful
 * response appends items, advances the page counter and may post the server's total count to the
 * hosting activity's tab indicator. EventBus registration starts in initData and ends in
 * onDestroy, and search events are only acted on once onResume has triggered a first load.
 */
package com.cloud.zuhao.ui.order_manager.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.MasterOrderManagerRefundAdapter;
import com.cloud.zuhao.mvp.bean.MasterOrderManagerRefundBean;
import com.cloud.zuhao.mvp.contract.ChildMasterOrderManagerRefundContract;
import com.cloud.zuhao.mvp.events.NoticeSearchEvents;
import com.cloud.zuhao.mvp.events.SetIndicatorNumberEvents;
import com.cloud.zuhao.mvp.presenter.ChildMasterOrderManagerRefundPresenter;
import com.cloud.zuhao.ui.goods.GoodsActivity;
import com.cloud.zuhao.ui.order_manager.ComplaintsTenantsActivity;
import com.cloud.zuhao.ui.order_manager.MasterOrderManagerActivity;
import com.cloud.zuhao.ui.order_manager.RefundDetailsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChildMasterOrderManagerRefundFragment extends XFragment<ChildMasterOrderManagerRefundPresenter> implements ChildMasterOrderManagerRefundContract {

    /**
     * Argument key for this fragment's index inside the ViewPager, not for the paging counter.
     */
    private static final String KEY_PAGE = "current_page";

    private LinearLayout mLlParent;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private MasterOrderManagerRefundAdapter mAdapter;

    private StatusLayoutManager mStatusLayout;

    /**
     * ViewPager index read from the arguments. It is compared with the pager's current item before
     * the total count is posted.
     */
    private int viewpager_page = -1;
    /**
     * Next page to request. It only advances after a successful response, so a failed request
     * keeps the same value.
     */
    private int current_page = 1;
    /**
     * Server-reported total, kept at -1 until the first successful response so that onResume posts
     * nothing before then.
     */
    private int num = -1;

    private String searchContent = "";
    /**
     * Set true in onResume once a load is started. Until then a search event only stores the
     * keyword, and the first onResume load uses it.
     */
    private boolean isShow = false;

    /**
     * The index passed in here is the ViewPager position, read back in initData.
     */
    public static ChildMasterOrderManagerRefundFragment getInstance(int current_page) {
        Bundle bundle = new Bundle();
        ChildMasterOrderManagerRefundFragment instance = new ChildMasterOrderManagerRefundFragment();
        bundle.putInt(KEY_PAGE, current_page);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assumes the fragment was built through getInstance, which always sets the arguments.
        viewpager_page = getArguments().getInt(KEY_PAGE);
        // The isRegistered check avoids registering twice if initData runs again, because EventBus
        // rejects a duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    private void initView() {
        mLlParent = getView().findViewById(R.id.ll_parent);
        mRefreshLayout = getView().findViewById(R.id.refreshLayout);
        mRecyclerView = getView().findViewById(R.id.recyclerView);
        initRefresh();
        initRecyclerView();
        initStatusManager();
        // The loading layout stays up until a response or error swaps it out.
        mStatusLayout.showLoadingLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while the list is empty, so returning to a filled page keeps its items and
        // scroll state instead of reloading.
        if (mAdapter.getData().size() == 0) {
            current_page = 1;
            isShow = true;
            getP().getMasterOrderManagerRefundList(getRefundListParams());
        }
        // This re-posts the server total num once a response has arrived, as the response handler
        // does.
        if (num != -1) {
            EventBus.getDefault().post(new SetIndicatorNumberEvents(MasterOrderManagerActivity.class.getName(), viewpager_page, num + ""));
        }
    }

    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data flag set by an earlier empty page, otherwise load-more
                // would stay disabled after the refresh.
                mRefreshLayout.resetNoMoreData();
                current_page = 1;
                getP().getMasterOrderManagerRefundList(getRefundListParams());
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No reset here: current_page was already advanced by the last successful
                // response, so this requests the following page.
                getP().getMasterOrderManagerRefundList(getRefundListParams());
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new MasterOrderManagerRefundAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the goods screen using the tapped item's accountId as the goods id.
                Router.newIntent(context).to(GoodsActivity.class)
                        .putString("key_goods_id", mAdapter.getData().get(position).accountId + "")
                        .launch();
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_more:
                        // The tv_more child opens the complaint screen for the tapped item's
                        // orderId.
                        Router.newIntent(context).to(ComplaintsTenantsActivity.class)
                                .putString("key_order_id", mAdapter.getData().get(position).orderId + "")
                                .launch();
                        break;
                    case R.id.tv_info:
                        // The tv_info child opens refund details, passing both the orderId and the
                        // logId.
                        Router.newIntent(context).to(RefundDetailsActivity.class)
                                .putString("key_id", mAdapter.getData().get(position).orderId + "")
                                .putString("key_log_id", mAdapter.getData().get(position).logId + "")
                                .launch();
                        break;
                }
            }
        });
    }

    private void initStatusManager() {
        mStatusLayout = new StatusLayoutManager.Builder(mLlParent).setDefaultLayoutsBackgroundColor(android.R.color.transparent).setOnStatusChildClickListener(new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                // Retry from the empty state restarts at page 1 and re-enables load-more.
                mStatusLayout.showLoadingLayout();
                mRefreshLayout.resetNoMoreData();
                current_page = 1;
                getP().getMasterOrderManagerRefundList(getRefundListParams());
            }

            @Override
            public void onErrorChildClick(View view) {
                // Retry from the error state keeps current_page, so it repeats the request that
                // failed.
                mStatusLayout.showLoadingLayout();
                getP().getMasterOrderManagerRefundList(getRefundListParams());
            }

            @Override
            public void onCustomerChildClick(View view) {
            }
        }).build();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchContent(NoticeSearchEvents events) {
        // Search events are broadcast, and this check matches them by class name so that only
        // events addressed to this fragment class are handled.
        if (events.getClassName().equals(getClass().getName())) {
            mStatusLayout.showLoadingLayout();
            current_page = 1;
            mRefreshLayout.resetNoMoreData();
            searchContent = events.getSearchContent();
            if (isShow) {
                getP().getMasterOrderManagerRefundList(getRefundListParams());
            }
        }
    }

    /**
     * Builds the request from the current counter and keyword. With nothing searched, keyWord is
     * the empty string.
     */
    private Map<String, String> getRefundListParams() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", current_page + "");
        map.put("keyWord", searchContent);
        return map;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_child_master_order_manager;
    }


    @Override
    public void handleMasterOrderManagerRefundList(MasterOrderManagerRefundBean result) {
        // Both finish calls are made on every response, because either a refresh or a load-more
        // may be pending.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mStatusLayout.showSuccessLayout();
        if (result.result == 1) {
            // A first-page response replaces the list rather than appending. For example, a
            // refresh after three pages clears thirty items before adding the new ones.
            if (current_page == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addData(result.data.list);
            current_page++;
            // Example: ten items are already shown and the next page returns none, so load-more is
            // closed. If no items are shown and the page is also empty, the empty layout appears
            // instead.
            if (mAdapter.getData().size() >= 1 && result.data.list.size() <= 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else if (mAdapter.getData().size() <= 0 && result.data.list.size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
            // The first response always passes, since num is -1. Later a smaller total is still
            // accepted as long as it is not below the number of items shown.
            if (result.data.num >= num || result.data.num >= mAdapter.getData().size()) {
                num = result.data.num;
            }
            if (isShow) {
                // The count is posted only when this fragment's page is the one the pager
                // currently shows, so hidden pages do not overwrite the indicator.
                if (((ViewPager) getActivity().findViewById(R.id.viewPager)).getCurrentItem() == viewpager_page) {
                    EventBus.getDefault().post(new SetIndicatorNumberEvents(MasterOrderManagerActivity.class.getName(), viewpager_page, num + ""));
                }
            }
        } else {
            // On a non-success result, existing items stay visible; only an empty list switches to
            // the empty layout.
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }
    }

    @Override
    public ChildMasterOrderManagerRefundPresenter newP() {
        return new ChildMasterOrderManagerRefundPresenter();
    }

    @Override
    public void showError(NetError error) {
        // Errors end in the success layout or the empty layout, so the error layout and its retry
        // listener are not reached from here.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showEmptyLayout();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters to match the registration in initData, so events are no longer delivered to
        // a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
