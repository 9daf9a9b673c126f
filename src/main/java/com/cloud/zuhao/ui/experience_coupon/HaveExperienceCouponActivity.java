/*
 * Lists the user's experience coupons page by page and opens ChooseExperienceGamesActivity for a
 * tapped coupon, passing its id, while two header texts open ExperienceOrderActivity and
 * HistoricalExperienceCouponActivity. initData builds the views, the refresh listeners and the
 * status layout before requesting page 1. The current_page field is shared by every request: pull
 * refresh and the empty-state retry set it to 1, each successful response raises it by one, and
 * getExperienceCouponParams sends it as currentPage. handleMyHaveExperienceCouponList copies
 * server coupons into adapter beans, while showError only settles the refresh and status views.
 */
package com.cloud.zuhao.ui.experience_coupon;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.HaveExperienceCouponAdapter;
import com.cloud.zuhao.mvp.bean.HaveExperienceCouponAdapterBean;
import com.cloud.zuhao.mvp.bean.HaveExperienceCouponDataBean;
import com.cloud.zuhao.mvp.contract.HaveExperienceCouponContract;
import com.cloud.zuhao.mvp.presenter.HaveExperienceCouponPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class HaveExperienceCouponActivity extends XActivity<HaveExperienceCouponPresenter> implements HaveExperienceCouponContract,View.OnClickListener {
    private ImageView mIvBack;
    private RelativeLayout mRlParent;
    private TextView mTvExperienceOrder;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private HaveExperienceCouponAdapter mAdapter;
    private StatusLayoutManager mStatusLayout;
    /**
     * Next page to request, 1-based; only a response with result 1 advances it, so after an error
     * the same page is asked for again.
     */
    private int current_page = 1;
    private TextView mTvHistory;
    @Override
    public int getLayoutId() {
        return R.layout.activity_have_experience_coupon;
    }

    @Override
    public void initData(Bundle bundle) {
        setStatusBarColor(true, Color.TRANSPARENT);
        initView();
        initListener();
        // First request uses page 1, the starting value of current_page.
        getP().getMyHaveExperienceCouponList(getExperienceCouponParams());
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mRefreshLayout =  (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRlParent = (RelativeLayout) findViewById(R.id.rl_parent);
        mTvExperienceOrder = (TextView) findViewById(R.id.tv_experience_order);
        mTvHistory = (TextView) findViewById(R.id.tv_history);
        initRefresh();
        initRecyclerView();
        initStatusManager();
        // The loading view stays until handleMyHaveExperienceCouponList or showError replaces it.
        mStatusLayout.showLoadingLayout();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvExperienceOrder.setOnClickListener(this);
        mTvHistory.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each header text starts its own screen and leaves this one on the back stack; only the
        // back icon finishes it.
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_experience_order) {
            Router.newIntent(context).to(ExperienceOrderActivity.class).launch();
        } else if (id == R.id.tv_history) {
            Router.newIntent(context).to(HistoricalExperienceCouponActivity.class).launch();
        }
    }

    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data flag from an earlier empty page; the old rows are
                // dropped when the page-1 response arrives, not here.
                mRefreshLayout.resetNoMoreData();
                current_page = 1;
                getP().getMyHaveExperienceCouponList(getExperienceCouponParams());
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests whatever page current_page holds, e.g. 2 after one loaded page.
                getP().getMyHaveExperienceCouponList(getExperienceCouponParams());
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new HaveExperienceCouponAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL,false));
        mRecyclerView.setAdapter(mAdapter);
        //体验券item点击事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            // Passes the tapped row's id, already stored as text in the adapter bean, under
            // key_experience_coupon_id.
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //跳转到试玩游戏列表页
                Router.newIntent(context).to(ChooseExperienceGamesActivity.class)
                        .putString("key_experience_coupon_id",mAdapter.getData().get(position).getId())
                        .launch();
            }
        });
    }

    private void initStatusManager() {
        // The status views are attached to rl_parent rather than to the refresh layout.
        mStatusLayout = new StatusLayoutManager.Builder(mRlParent)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // An empty-state tap restarts from page 1 with the loading view shown.
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        current_page = 1;
                        getP().getMyHaveExperienceCouponList(getExperienceCouponParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        // An error-state tap leaves current_page unchanged, so the failed page is
                        // requested again.
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        getP().getMyHaveExperienceCouponList(getExperienceCouponParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }

    /**
     * Builds a new map holding only currentPage as a decimal string, e.g. "3".
     */
    private Map<String, String> getExperienceCouponParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("currentPage", current_page + "");
        return map;
    }

    @Override
    public void handleMyHaveExperienceCouponList(HaveExperienceCouponDataBean haveExperienceCouponDataBean) {
        // Both animations are finished on every response, since it may answer either a refresh or
        // a load-more.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mStatusLayout.showSuccessLayout();
        if (haveExperienceCouponDataBean.getResult() == 1) {
            // A page-1 response clears the old rows first, so a refresh replaces the list instead
            // of appending to it.
            if (current_page == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            // Each server coupon becomes one adapter row of item type 1: its id is turned into
            // text, createTime becomes the start time and expirationTime the end time.
            for (int i = 0; i < haveExperienceCouponDataBean.getData().getFreeCardsList().size(); i++) {
                HaveExperienceCouponAdapterBean haveExperienceCouponAdapterBean = new HaveExperienceCouponAdapterBean();
                haveExperienceCouponAdapterBean.setItemType(1);
                haveExperienceCouponAdapterBean.setId(haveExperienceCouponDataBean.getData().getFreeCardsList().get(i).getId() + "");
                haveExperienceCouponAdapterBean.setStartTime(haveExperienceCouponDataBean.getData().getFreeCardsList().get(i).getCreateTime());
                haveExperienceCouponAdapterBean.setEndTime(haveExperienceCouponDataBean.getData().getFreeCardsList().get(i).getExpirationTime());
                // Rows are added one at a time, so a page of five coupons makes five separate
                // addData calls.
                mAdapter.addData(haveExperienceCouponAdapterBean);
            }
            // Raised even when the page was empty, so the next load-more asks for the page after
            // it.
            current_page++;
            // Example: eight coupons shown and the next page returns none, so load-more is
            // switched off; if page 1 returns none, the empty layout shows; a page with coupons
            // changes neither state.
            if (mAdapter.getData().size() >= 1 && haveExperienceCouponDataBean.getData().getFreeCardsList().size() <= 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else if(mAdapter.getData().size() <=0 && haveExperienceCouponDataBean.getData().getFreeCardsList().size() <= 0){
                mStatusLayout.showEmptyLayout();
            }
        } else {
            // With a result other than 1, loaded rows stay; the empty layout shows only when the
            // list holds nothing.
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }
    }

    @Override
    public HaveExperienceCouponPresenter newP() {
        return new HaveExperienceCouponPresenter();
    }

    @Override
    public void showError(NetError error) {
        // Showing the success layout first keeps loaded rows visible after a failed load-more; the
        // error layout replaces the list only when it is empty.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showErrorLayout();
        }
    }
}
