/*
 * Lists refund records for the owner's accounts page by page. initData registers on EventBus and
 * builds the refresh layout, the list and the status layout, but sends nothing; onResume sends the
 * first request while the list is empty. Refresh, the empty layout and a NoticeSearchEvents naming
 * this class all call reload, which goes back to page 1, while load more and the error layout send
 * current_page as it is. handleRefundManagerList and showError close the refresh indicators and
 * choose between rows, the empty layout and the error layout. Row taps open the account, the
 * complaint form or the refund details.
 */
package com.cloud.zuhao.ui.order_manager.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.MasterRefundManagerAdapter;
import com.cloud.zuhao.mvp.bean.MasterRefundManagerBean;
import com.cloud.zuhao.mvp.contract.ChildMasterRefundManagerContract;
import com.cloud.zuhao.mvp.events.NoticeSearchEvents;
import com.cloud.zuhao.mvp.presenter.ChildMasterRefundManagerPresenter;
import com.cloud.zuhao.ui.goods.GoodsActivity;
import com.cloud.zuhao.ui.order_manager.ComplaintsTenantsActivity;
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

/**
 * 待我退款列表：分页加载号主账号的退款申请（租客申诉）与号主的申诉；投诉租客成功后收到 NoticeSearchEvents 重新加载
 */
public class ChildMasterRefundManagerFragment extends XFragment<ChildMasterRefundManagerPresenter> implements ChildMasterRefundManagerContract {

    private LinearLayout mLlParent;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private MasterRefundManagerAdapter mAdapter;

    private StatusLayoutManager mStatusLayout;

    /**
     * The next page to request, from 1.
     */
    private int current_page = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The fragment stays registered from initData to onDestroy, so a complaint posted while it
        // sits behind another screen can still reload the list.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // ll_parent is what the status layout wraps, so its loading, empty and error views cover
        // the whole list.
        mLlParent = getView().findViewById(R.id.ll_parent);
        mRefreshLayout = getView().findViewById(R.id.refreshLayout);
        mRecyclerView = getView().findViewById(R.id.recyclerView);
        initRefresh();
        initRecyclerView();
        initStatusManager();
        // Only the loading view is shown here; the request itself waits for onResume.
        mStatusLayout.showLoadingLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while the list is empty, so coming back from a details page keeps the rows.
        if (mAdapter.getData().size() == 0) {
            current_page = 1;
            getP().getRefundManagerList(getRefundListParams());
        }
    }

    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        // This lets load more fire even when one short page does not fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reload();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // This sends current_page, which each success has already moved to the next page.
                getP().getRefundManagerList(getRefundListParams());
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new MasterRefundManagerAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tap on a row opens the account page by accountId, and the key string must
                // match the one GoodsActivity reads.
                Router.newIntent(context).to(GoodsActivity.class)
                        .putString("key_goods_id", mAdapter.getData().get(position).accountId + "")
                        .launch();
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_complaint:
                        Router.newIntent(context).to(ComplaintsTenantsActivity.class)
                                .putString("key_order_id", mAdapter.getData().get(position).orderId + "")
                                .launch();
                        break;
                    case R.id.tv_info:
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
                mStatusLayout.showLoadingLayout();
                reload();
            }

            @Override
            public void onErrorChildClick(View view) {
                // The error retry asks for the page that failed, while the empty retry above
                // starts over at page 1.
                mStatusLayout.showLoadingLayout();
                getP().getRefundManagerList(getRefundListParams());
            }

            @Override
            public void onCustomerChildClick(View view) {
            }
        }).build();
    }

    /**
     * ComplaintsTenantsActivity posts this after a complaint; the list has no search box, so the
     * text it carries is not used as a keyword and the list reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchContent(NoticeSearchEvents events) {
        // Events that name another class are ignored.
        if (events.getClassName().equals(getClass().getName())) {
            mStatusLayout.showLoadingLayout();
            reload();
        }
    }

    private void reload() {
        // This clears the no-more-data state so load more works again after a fresh page 1.
        mRefreshLayout.resetNoMoreData();
        current_page = 1;
        getP().getRefundManagerList(getRefundListParams());
    }

    private Map<String, String> getRefundListParams() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", current_page + "");
        return map;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_child_master_order_manager;
    }

    @Override
    public void handleRefundManagerList(MasterRefundManagerBean result) {
        // Refresh and load more share this callback, so both indicators are closed whichever one
        // made the request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mStatusLayout.showSuccessLayout();
        if (result.result == 1) {
            // Page 1 replaces the list, and later pages append to it.
            if (current_page == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addData(result.data.list);
            // Example: two pages of rows leave current_page at 3. An empty third page then makes
            // it 4, keeps the rows and ends load more.
            current_page++;
            // An empty page after rows ends load more; no rows at all shows the empty layout.
            if (mAdapter.getData().size() >= 1 && result.data.list.size() <= 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        } else {
            // A result other than 1 keeps any rows already shown and shows the empty layout only
            // when there are none.
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }
    }

    @Override
    public ChildMasterRefundManagerPresenter newP() {
        return new ChildMasterRefundManagerPresenter();
    }

    @Override
    public void showError(NetError error) {
        // current_page is unchanged, so the next load asks for the same page again.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // With rows on screen, a failure only closes the indicators and leaves the rows visible.
        // An empty list shows the error layout instead, and a tap on it retries.
        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showErrorLayout();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
