/*
 * Shows a paged list from the presenter's getCollectionList and adds an edit mode that removes
 * rows through cancelCollectionList. The edit button switches the adapter into select mode and
 * shows the bottom toolbar. In that mode a tap toggles a row's check flag instead of opening
 * GoodsActivity. The cancel button stores the positions of the checked rows in cancelCollection
 * and sends their ids joined by commas. handleCancelCollectionList then removes those same
 * positions once the server confirms. Paging follows current_page: refresh and the empty retry
 * reset it to 1, and each successful list response advances it.
 */
package com.cloud.zuhao.ui.collection;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.CollectionAdapter;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.CollectionBean;
import com.cloud.zuhao.mvp.contract.CollectionContract;
import com.cloud.zuhao.mvp.presenter.CollectionPresenter;
import com.cloud.zuhao.ui.goods.GoodsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class CollectionActivity extends XActivity<CollectionPresenter> implements CollectionContract, View.OnClickListener {

    private final static String TAG = CollectionActivity.class.getSimpleName();
    /**
     * Adapter positions of the rows sent for removal. onClick fills it and
     * handleCancelCollectionList reads it, which requires the list not to change while the request
     * is pending.
     */
    private List<Integer> cancelCollection = new ArrayList<>();
    /**
     * Next page to request; set back to 1 by refresh, by the empty retry and when removal empties
     * the list.
     */
    private int current_page = 1;
    private SmartRefreshLayout mRefreshLayout;
    private StatusLayoutManager mStatusLayout;
    private RecyclerView mRecyclerView;
    private TextView mTvSelectNum;
    private TextView mTvEdit;
    private ImageView mIvBack;
    private RelativeLayout mLlBottomTool;
    private TextView mTvCancelCollection;
    private CollectionAdapter mAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        initView();
        initListener();
        getP().getCollectionList(getCollectionListParams());
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mTvSelectNum = (TextView) findViewById(R.id.tv_select_num);
        mTvEdit = (TextView) findViewById(R.id.tv_edit);
        mLlBottomTool = (RelativeLayout) findViewById(R.id.ll_bottom_tool);
        mTvCancelCollection = (TextView) findViewById(R.id.tv_cancel_collection);
        initRefresh();
        initRecyclerView();
        initStatusManager();
        mStatusLayout.showLoadingLayout();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvEdit.setOnClickListener(this);
        mTvCancelCollection.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // Edit mode is read from the button text. While it contains 编辑, a tap enters
                // select mode and shows the toolbar; otherwise the tap leaves select mode and
                // hides the toolbar.
                if (mTvEdit.getText().toString().contains("编辑")) {
                    //编辑
                    mTvEdit.setText("取消");
                    mLlBottomTool.setVisibility(View.VISIBLE);
                    mAdapter.switchSelectStatus(true);
                } else {
                    //取消
                    mTvEdit.setText("编辑");
                    mLlBottomTool.setVisibility(View.GONE);
                    mAdapter.switchSelectStatus(false);
                }
                break;
            case R.id.tv_cancel_collection:
                // Nothing is sent when no row is checked; a toast asks the user to choose one.
                if (mAdapter.getSelectCount() <= 0) {
                    Toasty.info(context, "请选择账号", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                // Positions from an earlier request are discarded, so only the rows checked now
                // are removed later.
                cancelCollection.clear();
                String idStr = "";
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).isCheck) {
                        cancelCollection.add(i);
                        idStr = idStr + mAdapter.getData().get(i).id + ",";
                    }
                }
                // Drops the trailing comma: checked ids 5 and 9 build "5,9," and send "5,9". The
                // length check keeps substring from failing on an empty string.
                String idList = (idStr.length() >= 1 ? idStr.substring(0, idStr.length() - 1) : idStr);
                // The dialog cannot be dismissed by the user. It is closed in
                // handleCancelCollectionList or showError.
                showLoadingDialog("取消中", false);
                getP().cancelCollectionList(getCancelCollectionParams(idList));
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
                // Resetting to page 1 makes the next response replace the list, including rows
                // left from edits.
                mRefreshLayout.resetNoMoreData();
                current_page = 1;
                getP().getCollectionList(getCollectionListParams());
            }
        });
        //上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // current_page already points at the next page after the last successful load.
                getP().getCollectionList(getCollectionListParams());
            }
        });
    }

    /**
     * 初始化收藏商品列表
     */
    private void initRecyclerView() {
        mAdapter = new CollectionAdapter();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // In select mode a tap flips isCheck, then updates the counter and redraws only
                // that row. Outside select mode the tap opens the goods page with the row's id.
                if (mAdapter.isSelectStatus) {
                    mAdapter.getData().get(position).isCheck = !mAdapter.getData().get(position).isCheck;
                    mTvSelectNum.setText("已选择：" + mAdapter.getSelectCount());
                    mAdapter.notifyItemChanged(position);
                } else {
                    Router.newIntent(context)
                            .to(GoodsActivity.class)
                            .putString("key_goods_id", "" + mAdapter.getData().get(position).id)
                            .launch();
                }
            }
        });
    }

    private void initStatusManager() {
        mStatusLayout = new StatusLayoutManager
                .Builder(mRefreshLayout)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        current_page = 1;
                        getP().getCollectionList(getCollectionListParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        // current_page is kept, because a failed request never advanced it, so the
                        // same page is asked for again.
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        getP().getCollectionList(getCollectionListParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }

    private Map<String, String> getCollectionListParams() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", "" + current_page);
        return map;
    }

    private Map<String, String> getCancelCollectionParams(String idList) {
        Map<String, String> map = new HashMap<>();
        map.put("idList", idList);
        return map;
    }

    @Override
    public void handleCollectionList(CollectionBean bean) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mStatusLayout.showSuccessLayout();
        if (bean.result == 1) {
            // Page 1 replaces the current rows instead of adding to them.
            if (current_page == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            // New rows start unchecked, so rows loaded while select mode is on are not counted as
            // selected.
            for (int i = 0; i < bean.data.list.size(); i++) {
                bean.data.list.get(i).isCheck = false;
            }
            mAdapter.addData(bean.data.list);
            current_page++;

            // A non-empty list plus an empty page means no more data. An empty list plus an empty
            // page shows the empty view.
            if (mAdapter.getData().size() >= 1 && bean.data.list.size() <= 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else if (mAdapter.getData().size() <= 0 && bean.data.list.size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        } else {
            // On a result other than 1, the rows already listed are kept; the empty view appears
            // only when nothing is listed.
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }
    }

    @Override
    public void handleCancelCollectionList(BaseDataBean bean) {
        closeLoadingDialog();
        if (bean.result == 1) {
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
            // Positions were collected in ascending order, and removing from the highest first
            // keeps the lower ones valid. With [1, 3], removing 1 first would shift the row at 3
            // to 2, so the wrong row would go.
            Collections.reverse(cancelCollection);
            for (int i = 0; i < cancelCollection.size(); i++) {
                mAdapter.removeAt(cancelCollection.get(i));
            }
            // The counter is refreshed because removing checked rows lowers the selected count.
            mTvSelectNum.setText("已选择：" + mAdapter.getSelectCount());

            // When every row is gone, the page is reset for the next load, the empty view is shown
            // and edit mode is left, restoring the 编辑 label and hiding the toolbar.
            if (mAdapter.getData().size() <= 0) {
                current_page = 1;
                mStatusLayout.showEmptyLayout();
                mTvEdit.setText("编辑");
                mLlBottomTool.setVisibility(View.GONE);
                mAdapter.switchSelectStatus(false);
            }
        } else {
            // On failure the server message is shown and no rows are removed, so the checked rows
            // stay selected.
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public CollectionPresenter newP() {
        return new CollectionPresenter();
    }

    @Override
    public void showError(NetError error) {
        // The dialog opened by a cancel request is closed on errors as well. The list stays
        // visible and is replaced by the error view only when empty.
        closeLoadingDialog();
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showErrorLayout();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection;
    }
}
