/*
 * Shows a frozen-capital amount passed in through the intent, above a paged list of frozen-fund
 * records that can be filtered by a date range. Every request is built by getFrozenParams from the
 * shared fields current_page, mStartTime and mEndTime. The presenter answers through
 * handleFrozenCapitalList or showError. The date picker, pull-to-refresh and the empty view set
 * current_page to 1 before requesting. handleFrozenCapitalList clears the adapter only when
 * current_page is 1 and advances the page after each successful response. A StatusLayoutManager
 * wraps the refresh layout and switches among loading, content, empty and error views.
 */
package com.cloud.zuhao.ui.freezing_of_funds;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.FreezingOfFundsAdapter;
import com.cloud.zuhao.mvp.bean.FreezingOfFundsBean;
import com.cloud.zuhao.mvp.contract.FreezingOfFundsContract;
import com.cloud.zuhao.mvp.presenter.FreezingOfFundsPresenter;
import com.cloud.zuhao.ui.fund_manager.dialog.TimePickerFragment;
import com.cloud.zuhao.utils.TimeUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class FreezingOfFundsActivity extends XActivity<FreezingOfFundsPresenter> implements FreezingOfFundsContract, View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvMoney;
    private TextView mTvSelectTime;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private StatusLayoutManager mStatusLayout;
    private FreezingOfFundsAdapter mAdapter;
    /**
     * Page number of the next request. It starts at 1 and is incremented only after a response
     * with result 1.
     */
    private int current_page = 1;
    /**
     * Start and end of the chosen range as text from the picker; getFrozenParams parses them with
     * the pattern yyyy.MM.dd.
     */
    private String mStartTime = "";
    private String mEndTime = "";
    private String mFrozenCapital = "";
    /**
     * Intent extra key under which the caller passes the amount shown at the top of the screen.
     */
    public static final String KEY_FROZEN_CAPITAL = "key_frozen_capital";

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, Color.TRANSPARENT);
        // This is read before initView, because initView writes the value into mTvMoney.
        mFrozenCapital = getIntent().getStringExtra(KEY_FROZEN_CAPITAL);
        initView();
        initListener();
        // The first load requests page 1 with the initial date fields.
        getP().getFrozenCapitalList(getFrozenParams());
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvMoney = findViewById(R.id.tv_money);
        mTvSelectTime = findViewById(R.id.tv_select_time);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mTvMoney.setText("￥" + mFrozenCapital);
        initRefresh();
        initRecyclerView();
        // This is built after initRefresh because it wraps mRefreshLayout; the next line needs
        // mStatusLayout to exist, so the order matters.
        initStatusManager();
        mStatusLayout.showLoadingLayout();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvSelectTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_select_time) {
            TimePickerFragment mTimeSelect = new TimePickerFragment.Builder()
                    .setTextMargin(65)
                    .setTextSize(17)
                    .setMaxSelect(2)
                    .setTitleText("")
                    .setSelectTime(true)
                    .setShowSwitchDayToMonth(true)
                    .setNormalTextColor(getResources().getColor(R.color.color_9F9F9F))
                    .setSelectTextColor(getResources().getColor(R.color.color_333333))
                    .buildr();
            mTimeSelect.setOnSelectTimeListener(new TimePickerFragment.OnSelectTimeListener() {
                @Override
                public void callBackTime(String star_time, String end_time, String extra_time) {
                    // A new range restarts paging: the dates are stored, the loading view is
                    // shown, and the no-more-data flag and page are reset before requesting.
                    mStartTime = star_time;
                    mEndTime = end_time;
                    mTvSelectTime.setText(star_time + "至" + end_time);
                    mStatusLayout.showLoadingLayout();
                    // Without this reset, a list that earlier reached its end would keep load-more
                    // disabled for the new range.
                    mRefreshLayout.resetNoMoreData();
                    current_page = 1;
                    getP().getFrozenCapitalList(getFrozenParams());
                }
            });
            mTimeSelect.show(getSupportFragmentManager(), "show");
        }
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(true);//开启越界回弹
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//内容跟随偏移
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);//内容未满时开启加载更多
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Pull-to-refresh restarts from page 1, so the response replaces the list instead
                // of appending to it.
                mRefreshLayout.resetNoMoreData();
                current_page = 1;
                getP().getFrozenCapitalList(getFrozenParams());
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Load-more reuses current_page, which the previous successful response already
                // advanced.
                getP().getFrozenCapitalList(getFrozenParams());
            }
        });
    }

    /**
     * 初始化adapter
     */
    private void initRecyclerView() {
        mAdapter = new FreezingOfFundsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

            }
        });
    }

    /**
     * 初始化状态布局
     */
    private void initStatusManager() {
        mStatusLayout = new StatusLayoutManager.Builder(mRefreshLayout)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // Same restart as the date picker: loading view, cleared end flag, page 1.
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        current_page = 1;
                        getP().getFrozenCapitalList(getFrozenParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        // Retries whatever page current_page points at, without resetting it.
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        getP().getFrozenCapitalList(getFrozenParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                }).build();
    }

    /**
     * 获取请求需要的参数
     */
    private Map<String, String> getFrozenParams() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", current_page + "");
        // The end day gets 23:59:59 appended so the whole day is included; a picked day D is
        // parsed as "D 23:59:59".
        map.put("endTime", TimeUtils.dateToStamp(mEndTime + " 23:59:59", "yyyy.MM.dd HH:mm:ss") + "");
        // The start pattern has no time part, so the start is the beginning of its day.
        map.put("startTime", TimeUtils.dateToStamp(mStartTime, "yyyy.MM.dd") + "");
        return map;
    }

    @Override
    public void handleFrozenCapitalList(FreezingOfFundsBean freezingOfFundsBean) {
        // Both indicators are finished because the response may answer either a refresh or a
        // load-more. The success layout is shown first and may be replaced by the empty layout
        // below.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mStatusLayout.showSuccessLayout();
        if (freezingOfFundsBean.getResult() == 1) {
            // A page-1 response replaces the old rows.
            if (current_page == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addData(freezingOfFundsBean.getData().getList());
            // The page advances even when the returned list is empty.
            current_page++;
            // If rows exist but this page added none, the list has ended; for example, 20 rows
            // shown and page 3 returning 0 items disables further load-more. If there are no rows
            // at all, the empty view is shown.
            if (mAdapter.getData().size() >= 1 && freezingOfFundsBean.getData().getList().size() <= 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else if (mAdapter.getData().size() <= 0 && freezingOfFundsBean.getData().getList().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        } else {
            // For any result other than 1, rows already shown are kept, and the empty view appears
            // only when nothing has been loaded.
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }
    }

    @Override
    public FreezingOfFundsPresenter newP() {
        return new FreezingOfFundsPresenter();
    }

    @Override
    public void showError(NetError error) {
        // Rows already shown stay visible and only a toast appears. With no rows, the error layout
        // replaces them, and tapping it retries through onErrorChildClick.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mStatusLayout.showSuccessLayout();
        Toasty.info(context, "请检查网络后重试", Toast.LENGTH_SHORT, false).show();
        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showErrorLayout();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_freezing_of_funds;
    }
}
