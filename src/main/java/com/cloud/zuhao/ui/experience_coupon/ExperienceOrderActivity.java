/*
 * Shows a paged list of experience orders and lets a row's play button open QuickStartZhwActivity
 * with that order's unlock code. initData sets up the views, the refresh listeners and the status
 * layout before the first request, so handleExperienceOrderList and showError find them built. The
 * shared current_page counter drives paging: pull refresh and the empty-state retry reset it to 1,
 * each successful response increments it, and getBeCollectionParams sends its value as
 * currentPage. Presenter results come back through handleExperienceOrderList or showError, which
 * end the refresh and load-more animations and choose between the list, empty and error views.
 */
package com.cloud.zuhao.ui.experience_coupon;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.ExperienceOrderAdapter;
import com.cloud.zuhao.mvp.bean.ExperienceOrderBean;
import com.cloud.zuhao.mvp.contract.ExperienceOrderContract;
import com.cloud.zuhao.mvp.presenter.ExperienceOrderPresenter;
import com.cloud.zuhao.utils.OaidUtil;
import com.quickloginzhw.QuickStartZhwActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class ExperienceOrderActivity extends XActivity<ExperienceOrderPresenter> implements ExperienceOrderContract,View.OnClickListener {

    private ImageView mIvBack;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private ExperienceOrderAdapter mAdapter;
    private StatusLayoutManager mStatusLayout;
    /**
     * Next page to request, 1-based; it advances only after a response with result 1, so a failed
     * load-more asks for the same page again.
     */
    private int current_page = 1;
    @Override
    public int getLayoutId() {
        return R.layout.activity_experience_order;
    }

    @Override
    public void initData(Bundle bundle) {
        setStatusBarColor(true, Color.TRANSPARENT);
        initView();
        initListener();
        // Requests page 1, since current_page starts at 1.
        getP().experienceOrderList(getBeCollectionParams());
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mRefreshLayout =  (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        initRefresh();
        initRecyclerView();
        initStatusManager();
        // The loading view covers the list until handleExperienceOrderList or showError swaps in
        // another state.
        mStatusLayout.showLoadingLayout();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data flag set after an empty page, so load-more works again
                // after refreshing; the rows themselves are cleared only when the page-1 response
                // arrives.
                mRefreshLayout.resetNoMoreData();
                current_page = 1;
                getP().experienceOrderList(getBeCollectionParams());
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Sends current_page as already advanced by the last successful response, e.g.
                // page 3 after two loaded pages.
                getP().experienceOrderList(getBeCollectionParams());
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new ExperienceOrderAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL,false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.tv_play) {
                    //启动快捷上号页面
                    showLoadingDialog("启动中",false);
                    Intent intent = new Intent();
                    intent.setClass(context, QuickStartZhwActivity.class);
                    // position indexes the adapter's data list, so the unlock code comes from the
                    // order in the tapped row.
                    intent.putExtra("code", mAdapter.getData().get(position).getQuickLoginUnlockCode());
                    intent.putExtra("pkg_secret", "YOUR_PKG_SECRET");
                    intent.putExtra("deviceid", OaidUtil.getInstance().getOaid(context));
                    startActivityForResult(intent, 998);
                }
            }
        });
    }

    private void initStatusManager() {
        // Wraps the refresh layout, so the loading, empty and error views take the place of the
        // list area.
        mStatusLayout = new StatusLayoutManager.Builder(mRefreshLayout)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // An empty-state tap restarts from page 1, like a pull refresh but with
                        // the loading view shown.
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        current_page = 1;
                        getP().experienceOrderList(getBeCollectionParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        // An error-state tap keeps current_page, so it requests again the page
                        // that failed.
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        getP().experienceOrderList(getBeCollectionParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }

    /**
     * Builds a new map holding only currentPage as a decimal string, e.g. "2".
     */
    private Map<String, String> getBeCollectionParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("currentPage", current_page + "");
        return map;
    }

    @Override
    public void handleExperienceOrderList(ExperienceOrderBean experienceCouponBean) {
        // Both finish calls run on every response, since either a refresh or a load-more may have
        // started it.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mStatusLayout.showSuccessLayout();
        if (experienceCouponBean.getResult() == 1) {
            // A page-1 response replaces the list, which drops old rows after a refresh.
            if (current_page == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addData(experienceCouponBean.getData().getOrderList());
            // Incremented even when the page came back empty, so the next load-more asks for the
            // page after it.
            current_page++;
            // Example: 10 rows shown and page 3 returns none, so load-more is switched off; if
            // page 1 returns none, the list stays empty and the empty layout shows; a page with
            // rows changes neither state.
            if (mAdapter.getData().size() >= 1 && experienceCouponBean.getData().getOrderList().size() <= 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else if(mAdapter.getData().size() <=0 && experienceCouponBean.getData().getOrderList().size() <= 0){
                mStatusLayout.showEmptyLayout();
            }
        } else {
            // With a result other than 1, rows already loaded stay visible; only an empty list
            // switches to the empty layout.
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the returned result code is 998; status defaults to 1 when absent, and
        // any other status shows a toast with the status and message.
        if (resultCode == 998) {
            int status = data.getIntExtra("status", 1);
            String msg = data.getStringExtra("msg");
            closeLoadingDialog();
            if (status != 1) {
                Toasty.info(context, "上号失败:" + status + msg, Toast.LENGTH_SHORT, false).show();
            }
        }
    }

    @Override
    public ExperienceOrderPresenter newP() {
        return new ExperienceOrderPresenter();
    }

    @Override
    public void showError(NetError error) {
        // The success layout is restored first so a failed load-more keeps existing rows visible;
        // the error layout appears only when nothing is loaded.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showErrorLayout();
        }
    }
}
