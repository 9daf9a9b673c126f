/*
 * Lists goods for one bidding area, discount or high-end, chosen by the KEY_TYPE intent extra, in
 * a paged pull-to-refresh list wrapped by a status layout. initData builds the views and
 * listeners, then shows the loading view and requests page 1. Every request map carries
 * biddingArea and current_page. handleDiscountOrHighEndGoodsList replaces the rows for page 1,
 * appends them otherwise and advances the page, and showError handles failed requests. Tapping a
 * row opens GoodsActivity for that item's id.
 */
package com.cloud.zuhao.ui.game_goods_list;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.DiscountOrHighEndGoodsListAdapter;
import com.cloud.zuhao.mvp.bean.DiscountOrHighEndGoodsListBean;
import com.cloud.zuhao.mvp.contract.DiscountOrHighEndGoodsListContract;
import com.cloud.zuhao.mvp.presenter.DiscountOrHighEndGoodsListPresenter;
import com.cloud.zuhao.ui.goods.GoodsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class DiscountOrHighEndGoodsListActivity extends XActivity<DiscountOrHighEndGoodsListPresenter> implements DiscountOrHighEndGoodsListContract, View.OnClickListener {
    private static final String TAG = "GameListActivity";
    private ImageView mIvBack;
    private TextView mTvName;
    private RecyclerView mRecyclerViewGoods;
    private DiscountOrHighEndGoodsListAdapter mGoodsListAdapter;
    private StatusLayoutManager mStatusLayout;

    private ImageView mIvSearch;
    /**
     * Defaults to -1 when the starting intent has no KEY_TYPE extra, and is sent unchanged as
     * biddingArea.
     */
    private int biddingArea = -1;

    /**
     * Callers put one of these values under KEY_TYPE to pick the area.
     */
    public static final int VALUE_DISCOUNT=1;//特价专区
    public static final int VALUE_HIGHEND=2;//高端专区
    public static final String KEY_TYPE="key_type";

    private int current_page = 1;

    private SmartRefreshLayout mRefreshLayout;

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        biddingArea = getIntent().getIntExtra(KEY_TYPE, -1);
        initView();
        // initView must run first because it assigns the views that the listeners and the loading
        // call use.
        initListener();
        mStatusLayout.showLoadingLayout();
        getP().getDiscountOrHighEndGoodsList(getDiscountOrHighEndGoodsListParams());
    }


    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mIvSearch = (ImageView) findViewById(R.id.iv_search);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerViewGoods = (RecyclerView) findViewById(R.id.recyclerView);
        // Only VALUE_DISCOUNT gets the discount title; any other value, including the -1 default,
        // shows the high-end title.
        mTvName.setText(biddingArea == VALUE_DISCOUNT ? "特价专区" : "高端专区");
        initRefresh();
        initGameGoods();
        initStatusManager();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon closes the screen.
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by an earlier empty page, then restarts at
                // page 1 so the reply replaces the list.
                mRefreshLayout.resetNoMoreData();
                current_page = 1;
                getP().getDiscountOrHighEndGoodsList(getDiscountOrHighEndGoodsListParams());
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses current_page as the last successful reply left it, which already points at
                // the next page.
                getP().getDiscountOrHighEndGoodsList(getDiscountOrHighEndGoodsListParams());
            }
        });
    }

    //初始化游戏商品
    private void initGameGoods() {
        mGoodsListAdapter = new DiscountOrHighEndGoodsListAdapter();
        mRecyclerViewGoods.setAdapter(mGoodsListAdapter);
        mRecyclerViewGoods.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mGoodsListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes the adapter's current data, and the id is passed as a string
                // under key_goods_id.
                Router.newIntent(context)
                        .to(GoodsActivity.class)
                        .putString("key_goods_id", "" + mGoodsListAdapter.getData().get(position).id)
                        .launch();
            }
        });
    }

    private void initStatusManager() {
        // Wraps the refresh layout, so the status views cover the list together with its refresh
        // header. Clicking the empty or error view reloads page 1 behind the loading view.
        mStatusLayout = new StatusLayoutManager.Builder(mRefreshLayout)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        current_page = 1;
                        getP().getDiscountOrHighEndGoodsList(getDiscountOrHighEndGoodsListParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        current_page = 1;
                        getP().getDiscountOrHighEndGoodsList(getDiscountOrHighEndGoodsListParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                }).build();
    }

    private Map<String, String> getDiscountOrHighEndGoodsListParams() {
        Map<String, String> params = new HashMap<>();
        params.put("biddingArea", "" + biddingArea);
        params.put("currentPage", "" + current_page);
        return params;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_discount_or_high_end_goods_list;
    }

    @Override
    public void handleDiscountOrHighEndGoodsList(DiscountOrHighEndGoodsListBean mGoodsListBean) {
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // result 1 marks success. Example: page 1 returns eight rows, so the list is cleared,
        // eight rows are added and current_page becomes 2. If page 2 returns none, the adapter
        // still holds eight and load more closes with no more data. If page 1 returns none, the
        // empty view shows.
        if (mGoodsListBean.result == 1) {
            if(current_page==1){
                mGoodsListAdapter.getData().clear();
                mGoodsListAdapter.notifyDataSetChanged();
            }
            mGoodsListAdapter.addData(mGoodsListBean.data.list);
            current_page++;
            if(mGoodsListAdapter.getData().size()>=1&& mGoodsListBean.data.list.size()<=0){
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }else if(mGoodsListAdapter.getData().size()<=0&& mGoodsListBean.data.list.size()<=0){
                mStatusLayout.showEmptyLayout();
            }
        } else {
            // A non-success result leaves current_page unchanged, so load more retries the same
            // page. The empty view appears only while nothing is listed.
            if(mGoodsListAdapter.getData().size()<=0){
                mStatusLayout.showEmptyLayout();
            }
        }
    }

    @Override
    public DiscountOrHighEndGoodsListPresenter newP() {
        return new DiscountOrHighEndGoodsListPresenter();
    }

    @Override
    public void showError(NetError error) {
        // When the list is empty, a network error shows the error view, whose click reloads page
        // 1; a non-success reply shows the empty view instead. Rows already shown are kept.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if(mGoodsListAdapter.getData().size()<=0){
            mStatusLayout.showErrorLayout();
        }
    }


}
