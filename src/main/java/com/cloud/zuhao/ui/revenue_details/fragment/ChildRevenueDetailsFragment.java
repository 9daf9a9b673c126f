/*
 * Shows one revenue table, picked by the position passed to getInstance: 0 compares yesterday,
 * today and this week, 1 the last three weeks, and 2 the last three months. The header labels are
 * set from that position. handleIncomeDetailsList copies the matching list from the presenter's
 * response into rows of three amounts for the adapter. Loading starts in onResume while the
 * adapter is empty, and again on pull-to-refresh or a tap on the empty or error view. The status
 * layout wraps mLlParent and switches between loading, content, empty and error views, while mPage
 * decides whether a response replaces the rows or extends them.
 */
package com.cloud.zuhao.ui.revenue_details.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.RevenueDetailsAdapter;
import com.cloud.zuhao.mvp.bean.RevenueDetailsAdapterBean;
import com.cloud.zuhao.mvp.bean.RevenueDetailsBean;
import com.cloud.zuhao.mvp.contract.ChildRevenueDetailsContract;
import com.cloud.zuhao.mvp.presenter.ChildRevenueDetailsPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class ChildRevenueDetailsFragment extends XFragment<ChildRevenueDetailsPresenter> implements ChildRevenueDetailsContract {

    private static final String KEY_PAGE = "current_page";
    /**
     * Stays -1 until initData reads the argument. Any value other than 0 to 2 leaves the headers
     * unset and adds no rows.
     */
    private int viewpager_page = -1;
    // 加载页码，为 1 时先清空已有数据
    private int mPage = 1;
    private LinearLayout mLlParent;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private StatusLayoutManager mStatusLayout;
    private RevenueDetailsAdapter mAdapter;
    private TextView mTvHeadName1;
    private TextView mTvHeadName2;
    private TextView mTvHeadName3;

    /**
     * The position is kept in the arguments bundle, so it survives the system recreating the
     * fragment and can be read back in initData.
     */
    public static ChildRevenueDetailsFragment getInstance(int position) {
        Bundle bundle = new Bundle();
        ChildRevenueDetailsFragment fragment = new ChildRevenueDetailsFragment();
        bundle.putInt(KEY_PAGE, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView must run right after this, so the header views exist before the switch below
        // uses them.
        viewpager_page = getArguments().getInt(KEY_PAGE);
        initView();

        switch (viewpager_page){
            case 0:
                mTvHeadName1.setText("昨日");
                mTvHeadName2.setText("今日");
                mTvHeadName3.setText("本周");
                break;
            case 1:
                mTvHeadName1.setText("本周");
                mTvHeadName2.setText("上周");
                mTvHeadName3.setText("上上周");
                break;
            case 2:
                mTvHeadName1.setText("本月");
                mTvHeadName2.setText("上月");
                mTvHeadName3.setText("上上月");
                break;
        }

    }

    private void initView() {
        mTvHeadName1 = (TextView) getView().findViewById(R.id.tv_head_name1);
        mTvHeadName2 = (TextView) getView().findViewById(R.id.tv_head_name2);
        mTvHeadName3 = (TextView) getView().findViewById(R.id.tv_head_name3);
        mLlParent = (LinearLayout) getView().findViewById(R.id.ll_parent);
        mRefreshLayout = (SmartRefreshLayout) getView().findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);

        initRefresh();
        initRecyclerView();
        initStatusManager();

        // The fragment starts in the loading view; the first request is sent from onResume.
        mStatusLayout.showLoadingLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A request is made only while no rows are shown, so returning to a loaded page does not
        // reload it.
        if (mAdapter.getData().size() == 0) {
            getP().getIncomeDetailsList();
        }
    }

    @Override
    public ChildRevenueDetailsPresenter newP() {
        return new ChildRevenueDetailsPresenter();
    }

    @Override
    public void showError(NetError error) {
        // The loading view and both refresh animations are stopped first. Rows already shown stay
        // visible, and only an empty list gets the error view.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showErrorLayout();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_child_revenue_details;
    }
    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh clears the no-more-data flag and resets mPage to 1, so the next
                // response replaces the rows instead of appending to them.
                mRefreshLayout.resetNoMoreData();
                mPage = 1;
                getP().getIncomeDetailsList();
            }
        });
        // With load-more switched off, pulling up does not fire the listener below while it stays
        // off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPage is left as it is, so the response is appended. The presenter call takes no
                // page number, so mPage only controls clearing here.
                getP().getIncomeDetailsList();
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new RevenueDetailsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initStatusManager() {
        mStatusLayout = new StatusLayoutManager.Builder(mLlParent)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // This does the same reset as a pull-to-refresh and also shows the loading
                        // view while the request runs.
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        mPage = 1;
                        getP().getIncomeDetailsList();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        // Unlike the empty-view retry, this leaves mPage unchanged.
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        getP().getIncomeDetailsList();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }


    @Override
    public void handleIncomeDetailsList(RevenueDetailsBean revenueDetailsBean) {
        // Every response ends the loading view and both refresh animations, whatever its result.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();

        // result 1 marks a usable response. Any other value keeps the current rows and shows the
        // empty view only when there are none.
        if (revenueDetailsBean.result == 1) {
            // On page 1 the existing rows are dropped first, so a refresh replaces the list.
            if(mPage == 1){
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            List<RevenueDetailsAdapterBean> data = new ArrayList<>();
            // Each position reads its own list and maps its three periods onto money1 to money3,
            // in the order of the headers set in initData; for position 1 that is week, lastWeek
            // and twoWeekBefore.
            switch (viewpager_page){
                case 0:
                    for (int i = 0; i< revenueDetailsBean.data.weekList.size(); i++){
                        RevenueDetailsAdapterBean bean = new RevenueDetailsAdapterBean();
                        bean.setTitle(revenueDetailsBean.data.weekList.get(i).account_title);
                        bean.setMoney1(revenueDetailsBean.data.weekList.get(i).yesterday);
                        bean.setMoney2(revenueDetailsBean.data.weekList.get(i).today);
                        bean.setMoney3(revenueDetailsBean.data.weekList.get(i).week);
                        data.add(bean);
                    }
                    break;
                case 1:
                    for (int i = 0; i< revenueDetailsBean.data.threeWeekList.size(); i++){
                        RevenueDetailsAdapterBean bean = new RevenueDetailsAdapterBean();
                        bean.setTitle(revenueDetailsBean.data.threeWeekList.get(i).account_title);
                        bean.setMoney1(revenueDetailsBean.data.threeWeekList.get(i).week);
                        bean.setMoney2(revenueDetailsBean.data.threeWeekList.get(i).lastWeek);
                        bean.setMoney3(revenueDetailsBean.data.threeWeekList.get(i).twoWeekBefore);
                        data.add(bean);
                    }
                    break;
                case 2:
                    for (int i = 0; i< revenueDetailsBean.data.threeMonthList.size(); i++){
                        RevenueDetailsAdapterBean bean = new RevenueDetailsAdapterBean();
                        bean.setTitle(revenueDetailsBean.data.threeMonthList.get(i).account_title);
                        bean.setMoney1(revenueDetailsBean.data.threeMonthList.get(i).month);
                        bean.setMoney2(revenueDetailsBean.data.threeMonthList.get(i).lastMonth);
                        bean.setMoney3(revenueDetailsBean.data.threeMonthList.get(i).twoMonthBefore);
                        data.add(bean);
                    }
                    break;
            }
            mAdapter.addData(data);
            // Counts the responses applied since the last reset. After the first one, later
            // responses append.
            mPage++;

            // Example: page 1 returns 4 rows, so the list is replaced and mPage becomes 2. A later
            // response with 0 rows leaves the 4 rows shown and marks no more data. If page 1
            // returns 0 rows, the cleared list stays empty and the empty view appears.
            if (mAdapter.getData().size() >= 1 && data.size() <= 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }else if (mAdapter.getData().size() <= 0 && data.size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        } else {
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }
    }
}
