/*
 * Shows a paged list fetched through the presenter's getMasterBeCollectionList and opens
 * GoodsActivity for a tapped row. Pull-to-refresh, load-more and the empty and error retry views
 * all send a request built from current_page. handleMasterBeCollectionList or showError then
 * handles the result. A successful response appends its rows and advances current_page, so the
 * next load-more asks for the following page. The status layout shows loading until the first
 * answer, then the list, the empty view or the error view.
 */
package com.cloud.zuhao.ui.collection;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.BeCollectedAdapter;
import com.cloud.zuhao.mvp.bean.BeCollectedBean;
import com.cloud.zuhao.mvp.contract.BeCollectedContract;
import com.cloud.zuhao.mvp.presenter.BeCollectedPresenter;
import com.cloud.zuhao.ui.goods.GoodsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class BeCollectedActivity extends XActivity<BeCollectedPresenter> implements BeCollectedContract, View.OnClickListener {

    /**
     * Next page to request; starts at 1, is set back to 1 by refresh and the empty-view retry, and
     * goes up only after a successful response.
     */
    private int current_page = 1;
    private ImageView mIvBack;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private StatusLayoutManager mStatusLayout;
    private BeCollectedAdapter mAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        // Views, adapter and status layout are built before the first request, so the response
        // handlers can use them.
        initView();
        initListener();
        getP().getMasterBeCollectionList(getBeCollectionParams());
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        initRefresh();
        initRecyclerView();
        initStatusManager();
        // initStatusManager must run before this call; the loading view stays until a response or
        // an error arrives.
        mStatusLayout.showLoadingLayout();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initRefresh() {
        //下拉刷新
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing the no-more-data flag and going back to page 1 makes the next response
                // replace the list instead of adding to it.
                mRefreshLayout.resetNoMoreData();
                current_page = 1;
                getP().getMasterBeCollectionList(getBeCollectionParams());
            }
        });
        //上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more sends current_page as it is, because the last successful response
                // already moved it to the next page.
                getP().getMasterBeCollectionList(getBeCollectionParams());
            }
        });
    }

    /**
     * 初始化收藏商品列表
     */
    private void initRecyclerView() {
        mAdapter = new BeCollectedAdapter();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped row's id is passed to GoodsActivity as a string under key_goods_id.
                Router.newIntent(context)
                        .to(GoodsActivity.class)
                        .putString("key_goods_id", "" + mAdapter.getData().get(position).id)
                        .launch();
            }
        });
    }

    private void initStatusManager() {
        // The status layouts wrap the refresh layout, so the loading, empty and error views take
        // the place of the list area.
        mStatusLayout = new StatusLayoutManager
                .Builder(mRefreshLayout)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        current_page = 1;
                        getP().getMasterBeCollectionList(getBeCollectionParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        // Retry from the error view keeps current_page, because a failed request
                        // never advanced it, so the same page is asked for again.
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        getP().getMasterBeCollectionList(getBeCollectionParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }

    private Map<String, String> getBeCollectionParams() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", "" + current_page);
        return map;
    }

    @Override
    public void handleMasterBeCollectionList(BeCollectedBean bean) {
        // Both spinners are stopped and the list is shown before the result is checked, so neither
        // indicator keeps running whatever the server returns.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mStatusLayout.showSuccessLayout();
        if (bean.result == 1) {
            // On page 1 the old rows are dropped before adding. A refresh that returns 10 rows
            // therefore shows 10 rows, not 20.
            if (current_page == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addData(bean.data.list);
            current_page++;

            // Example: with 10 rows already shown, an empty page marks no more data. With no rows
            // and an empty page 1, the empty view is shown instead.
            if (mAdapter.getData().size() >= 1 && bean.data.list.size() <= 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else if (mAdapter.getData().size() <= 0 && bean.data.list.size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        } else {
            // On a result other than 1, the rows already listed are kept, and the empty view
            // appears only when nothing is listed.
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }
    }

    @Override
    public BeCollectedPresenter newP() {
        return new BeCollectedPresenter();
    }

    @Override
    public void showError(NetError error) {
        // The error view replaces the list only when it is empty; otherwise the rows already
        // loaded stay visible.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showErrorLayout();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_be_collected;
    }
}
