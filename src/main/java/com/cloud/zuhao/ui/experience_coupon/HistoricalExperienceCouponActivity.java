/*
 * Loads a paged list of the user's unavailable experience coupons through the presenter and shows
 * them in a pull-to-refresh list. Refresh, load-more and the empty and error retry buttons all
 * send one request, built from the shared current_page counter. The presenter answers through
 * handleMyHistoryExperienceCouponList or showError. Those handlers stop the refresh spinners, turn
 * each returned coupon into an adapter row and move the status layout between loading, list, empty
 * and error. current_page is the only state these paths share: some paths reset it to 1, and each
 * successful answer advances it.
 */
package com.cloud.zuhao.ui.experience_coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.HaveExperienceCouponAdapter;
import com.cloud.zuhao.mvp.bean.HaveExperienceCouponAdapterBean;
import com.cloud.zuhao.mvp.bean.HaveHistoryExperienceCouponDataBean;
import com.cloud.zuhao.mvp.contract.HistoricalExperienceCouponContract;
import com.cloud.zuhao.mvp.presenter.HistoricalExperienceCouponPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * 历史体验卷
 */
public class HistoricalExperienceCouponActivity extends XActivity<HistoricalExperienceCouponPresenter> implements HistoricalExperienceCouponContract, View.OnClickListener {
    private ImageView mIvBack;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private StatusLayoutManager mStatusLayout;
    private HaveExperienceCouponAdapter mAdapter;

    /**
     * Page number sent with the next request. It starts at 1, refresh and the empty retry reset it
     * to 1, and it rises only after a successful answer, so load-more asks for the page after the
     * last one received.
     */
    private int current_page = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        // The views, adapter and status layout must exist before the first request, because both
        // response handlers use them.
        initView();

        initListener();
        // First page request; the loading layout shown in initView stays up until one of the
        // response handlers replaces it.
        getP().getMyHistoryExperienceCouponList(getExperienceCouponParams());
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);

        initRefresh();
        initRecyclerView();
        initStatusManager();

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
            default:
                break;
        }
    }

    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears any earlier no-more-data state so load-more works again after this reload
                // from page 1.
                mRefreshLayout.resetNoMoreData();
                current_page = 1;
                getP().getMyHistoryExperienceCouponList(getExperienceCouponParams());
            }
        });
        //上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends current_page unchanged, because the previous successful answer already
                // advanced it to the next page.
                getP().getMyHistoryExperienceCouponList(getExperienceCouponParams());
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new HaveExperienceCouponAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    private void initStatusManager() {
        // The status layout wraps the refresh layout, so the loading, empty and error views
        // replace the list and its pull gestures until showSuccessLayout is called.
        mStatusLayout = new StatusLayoutManager.Builder(mRefreshLayout)
                // 替换布局的背景色，
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // The empty retry reloads from page 1, like a pull-down refresh.
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        current_page = 1;
                        getP().getMyHistoryExperienceCouponList(getExperienceCouponParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        // Unlike the empty retry, this leaves current_page unchanged and re-sends
                        // the same page number.
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        getP().getMyHistoryExperienceCouponList(getExperienceCouponParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }

    /**
     * Builds a fresh map on every call holding only the page as text; for example, page 3 gives
     * currentPage="3".
     */
    private Map<String, String> getExperienceCouponParams() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("currentPage", "" + current_page);
        return paramMap;
    }

    @Override
    public void handleMyHistoryExperienceCouponList(HaveHistoryExperienceCouponDataBean haveHistoryExperienceCouponDataBean) {
        // Both spinners are stopped and the list layout is shown before the result is checked, so
        // every answer ends the loading state.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mStatusLayout.showSuccessLayout();

        // A result of 1 means success. Any other value leaves the rows untouched and shows the
        // empty layout only when no rows are loaded.
        if(haveHistoryExperienceCouponDataBean.getResult() == 1){
            // A page-1 answer replaces the list, so a refresh or empty retry discards the old rows
            // before the new ones are appended.
            if(current_page == 1){
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            for (int i = 0; i < haveHistoryExperienceCouponDataBean.getData().getUnavailableFreeCardsList().size(); i++) {
                HaveExperienceCouponAdapterBean haveExperienceCouponAdapterBean = new HaveExperienceCouponAdapterBean();
                // A coupon with state 1 becomes item type 3 and any other state becomes type 2.
                // Each row takes its start and end times from the coupon's creation and expiration
                // times.
                if(haveHistoryExperienceCouponDataBean.getData().getUnavailableFreeCardsList().get(i).getState() == 1){
                    haveExperienceCouponAdapterBean.setItemType(3);
                }else{
                    haveExperienceCouponAdapterBean.setItemType(2);
                }
                haveExperienceCouponAdapterBean.setStartTime(haveHistoryExperienceCouponDataBean.getData().getUnavailableFreeCardsList().get(i).getCreateTime());
                haveExperienceCouponAdapterBean.setEndTime(haveHistoryExperienceCouponDataBean.getData().getUnavailableFreeCardsList().get(i).getExpirationTime());
                mAdapter.addData(haveExperienceCouponAdapterBean);
            }
            // The counter advances even when the page came back empty.
            current_page++;
            // An empty page with rows already shown ends paging until resetNoMoreData is called,
            // while an empty page with no rows shows the empty layout. For example, 5 rows on page
            // 1 followed by 0 on page 2 closes load-more, and 0 rows on page 1 shows the empty
            // layout.
            if(mAdapter.getData().size() >= 1 && haveHistoryExperienceCouponDataBean.getData().getUnavailableFreeCardsList().size() <= 0){
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }else if(mAdapter.getData().size() <= 0 && haveHistoryExperienceCouponDataBean.getData().getUnavailableFreeCardsList().size() <= 0){
                mStatusLayout.showEmptyLayout();
            }
        }else{
            if(mAdapter.getData().size() <= 0){
                mStatusLayout.showEmptyLayout();
            }
        }
    }

    @Override
    public HistoricalExperienceCouponPresenter newP() {
        return new HistoricalExperienceCouponPresenter();
    }

    @Override
    public void showError(NetError error) {
        // The list layout comes first, and the error layout only replaces it when no rows are
        // loaded, so a failed load-more or refresh keeps the existing rows visible.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        if(mAdapter.getData().size() <= 0){
            mStatusLayout.showErrorLayout();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_historical_experience_coupon;
    }
}
