/*
 * Shows the user's blacklist page by page and lets the user remove entries from it. initData shows
 * the loading layout and asks the presenter for page 1. Pull-to-refresh, load-more and taps on the
 * empty or error layout all call getBlackList with the shared current_page. The presenter answers
 * through handleBlackList or showError. A removal goes through a confirm dialog, which stores the
 * tapped position in removerIndex; handleRemoveBlackUser deletes that row once the server reports
 * success.
 */
package com.cloud.zuhao.ui.blacklist;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.BlackListAdapter;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.BlackListBean;
import com.cloud.zuhao.mvp.contract.BlackListContract;
import com.cloud.zuhao.mvp.presenter.BlackListPresenter;
import com.cloud.zuhao.ui.home.dialog.TipsSelectDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class BlackListActivity extends XActivity<BlackListPresenter> implements BlackListContract, View.OnClickListener {

    private ImageView mIvBack;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private BlackListAdapter mAdapter;
    private StatusLayoutManager mStatusLayout;
    /**
     * Carries the position chosen in the confirm dialog across the asynchronous removal request,
     * so handleRemoveBlackUser knows which row to drop; -1 until the first confirm.
     */
    private int removerIndex = -1; // 删除的位置下标
    /**
     * Next page to request, starting at 1; handleBlackList advances it after each successful
     * reply, and refresh, the empty-layout tap and removing the last row reset it to 1.
     */
    private int current_page = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        initView();
        initListener();
        // initView must run before this request, because the reply handlers use mStatusLayout,
        // mAdapter and mRefreshLayout, which are created there.
        getP().getBlackList(getBlackListParams());
    }

    private void initView(){
        mIvBack = findViewById(R.id.iv_back);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        initRefresh();
        initRecyclerView();
        initStatusManager();
        // The loading layout stays until the first reply, which switches to the success, empty or
        // error layout.
        mStatusLayout.showLoadingLayout();
    }

    private void initListener(){
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        // Lets load-more fire even when the first page is too short to fill the screen, so a short
        // list can still fetch the next page.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes handleBlackList clear the old rows, and
                // resetNoMoreData re-enables load-more after an earlier no-more-data state.
                current_page = 1;
                mRefreshLayout.resetNoMoreData();
                getP().getBlackList(getBlackListParams());
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No page change here: current_page already points one past the last page loaded.
                getP().getBlackList(getBlackListParams());
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new BlackListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == R.id.tv_remove){
                    TipsSelectDialog mDialog = new TipsSelectDialog(context, R.style.dialog_style);
                    mDialog.show();
                    mDialog.setContent(Gravity.CENTER, "是否将选中用户移出黑名单", "确定", "取消");
                    mDialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
                        @Override
                        public void confirm() {
                            mDialog.dismiss();
                            // The position is stored for the reply handler, while the request
                            // itself carries that row's id, turned into a String by concatenating
                            // it with "".
                            removerIndex = position;
                            showLoadingDialog("处理中", false);
                            getP().removeBlackUser(getRemoveBlackUserParams(mAdapter.getData().get(position).id + ""));
                        }

                        @Override
                        public void cancel() {
                            mDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    private void initStatusManager() {
        mStatusLayout = new StatusLayoutManager.Builder(mRefreshLayout)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        // Tapping the empty layout restarts from page 1, like a pull-to-refresh.
                        current_page = 1;
                        mRefreshLayout.resetNoMoreData();
                        getP().getBlackList(getBlackListParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        getP().getBlackList(getBlackListParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                    }
                })
                .build();
    }

    private Map<String, String> getBlackListParams(){
        Map<String, String> params = new HashMap<>();
        // The page number is sent as a string; after two successful pages current_page is 3, so
        // the map is {currentPage=3}.
        params.put("currentPage", current_page + "");
        return params;
    }

    private Map<String, String> getRemoveBlackUserParams(String id){
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return params;
    }

    @Override
    public void handleBlackList(BlackListBean bean) {
        // Both refresh and load-more indicators are stopped on every reply, since either one may
        // have started this request.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if(bean.result == 1){
            // A page-1 reply replaces the list rather than appending to it.
            if(current_page == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addData(bean.data.list);
            // Advances only on result == 1, so a failed page is requested again with the same
            // number.
            current_page++;
            // With rows already shown, an empty page means the end: load-more shows no more data.
            // With nothing shown and an empty page, the empty layout appears. A page that has rows
            // triggers neither.
            if(mAdapter.getData().size() >= 1 && bean.data.list.size() <= 0){
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else if(mAdapter.getData().size() <= 0 && bean.data.list.size() <= 0)
                mStatusLayout.showEmptyLayout();
        }else {
            // A failed reply keeps any rows already shown and only shows the empty layout when the
            // list has nothing.
            if(mAdapter.getData().size() <= 0)
                mStatusLayout.showEmptyLayout();
        }
    }

    @Override
    public void handleRemoveBlackUser(BaseDataBean bean) {
        closeLoadingDialog();
        if(bean.result == 1){
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
            // Uses the index saved in confirm(); the row is only removed after the server reports
            // success.
            mAdapter.removeAt(removerIndex);
            if(mAdapter.getData().size() <= 0){
                // When the last row is removed, the next load starts again from page 1 and the
                // empty layout is shown.
                current_page = 1;
                mStatusLayout.showEmptyLayout();
            }
        }else
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
    }

    @Override
    public BlackListPresenter newP() {
        return new BlackListPresenter();
    }

    @Override
    public void showError(NetError error) {
        closeLoadingDialog();
        // Already loaded rows stay visible after a network error; the error layout, whose tap
        // retries, only covers an empty list.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        if(mAdapter.getData().size() <= 0)
            mStatusLayout.showErrorLayout();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blacklist;
    }
}
