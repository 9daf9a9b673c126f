/*
 * Shows one paged list of messages whose kind is fixed by the int passed to getInstance, and
 * reloads it through the presenter. The kind travels in the fragment arguments, is read in
 * initData, and is then given both to the adapter and to every request. Pull-to-refresh,
 * load-more, taps on the empty or error view, and onResume all send the same request built by
 * getMyMessageParams. The presenter answers through handleMyMessage or showError, which close the
 * refresh animations and pick which status layout to show. The page counter is shared by all of
 * these paths: it is reset to 1 before a fresh load and advanced after each successful reply.
 */
package com.cloud.zuhao.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.MessageAdapter;
import com.cloud.zuhao.mvp.bean.MessageListBean;
import com.cloud.zuhao.mvp.contract.ChildMessageContract;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.mvp.presenter.ChildMessagePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class ChildMessageFragment extends XFragment<ChildMessagePresenter> implements ChildMessageContract {
    /**
     * These values are sent as the isInteract request parameter and also passed to MessageAdapter.
     */
    public static final int INTERACTIVE_INFO = 1;
    public static final int TRADE_INFO = 0;
    private static final String TAG = "ChildMessageFragment";
    private static final String KEY_TYPE = "type";
    private static final String KEY_PAGE_SIZE = "page_size";
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Stays -1 until initData reads the argument, so it must be set before initRecyclerView
     * creates the adapter.
     */
    private int type = -1;
    private MessageAdapter mAdapter;
    /**
     * Next page to request: set back to 1 on refresh, on retry and when there is no token, and
     * incremented by handleMyMessage after every reply with result 1.
     */
    private int page = 1;
    private StatusLayoutManager mStatusLayout;
    private LinearLayout mLlParent;

    /**
     * Keeping the type in the arguments bundle lets the framework restore it when it recreates the
     * fragment.
     */
    public static ChildMessageFragment getInstance(int type) {
        Bundle bundle = new Bundle();
        ChildMessageFragment childMessageFragment = new ChildMessageFragment();
        bundle.putInt(KEY_TYPE, type);
        childMessageFragment.setArguments(bundle);
        return childMessageFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragmetn_child_message;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read before initView because the adapter built there takes this type.
        this.type = getArguments().getInt(KEY_TYPE);
        initView();
    }

    /**
     * The views are looked up first because the refresh, list and status setups all use them, and
     * the status manager wraps mLlParent; the loading layout stays until the first reply.
     */
    private void initView() {
        mLlParent = getView().findViewById(R.id.ll_parent);
        mRefreshLayout = getView().findViewById(R.id.refreshLayout);
        mRecyclerView = getView().findViewById(R.id.recyclerView);
        initRefresh();
        initRecyclerView();
        initStatusManager();
        mStatusLayout.showLoadingLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty token is treated as logged out: the list is cleared and the empty view shown
        // without any request.
        if (!TextUtils.isEmpty(SharedConstant.getToken())) {
            // Fetches only while the list is empty, so returning to the fragment keeps pages
            // already loaded.
            if (mAdapter.getData().size() == 0) {
                page = 1;
                getP().getMyMessage(getMyMessageParams());
            }
        } else {
            if (mAdapter != null) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            page = 1;
            mStatusLayout.showEmptyLayout();
        }

    }

    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        //刷新动画结束后，内容滚动到新出现的布局
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        //内容不满一页自动加载更多
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mRefreshLayout.resetNoMoreData();
                getP().getMyMessage(getMyMessageParams());
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is not reset here, so this requests the value left by the last successful
                // reply.
                getP().getMyMessage(getMyMessageParams());
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new MessageAdapter(type);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Retrying from the empty or error view starts again from page 1 and re-enables load-more.
     */
    private void initStatusManager() {
        // builder 建造者构造此类
        mStatusLayout = new StatusLayoutManager.Builder(mLlParent)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {

                    @Override
                    public void onEmptyChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        page = 1;
                        mRefreshLayout.resetNoMoreData();
                        getP().getMyMessage(getMyMessageParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        page = 1;
                        mRefreshLayout.resetNoMoreData();
                        getP().getMyMessage(getMyMessageParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }

    /**
     * 获取我的消息参数
     * isInteract     消息类型
     * currentPage    当前页码
     */
    private Map<String, String> getMyMessageParams() {
        // For example, type 1 and page 2 give isInteract "1" and currentPage "2".
        Map<String, String> map = new HashMap<>();
        map.put("isInteract", "" + type);
        map.put("currentPage", "" + page);
        return map;
    }


    @Override
    public void showError(NetError e) {
        Log.e(TAG, "showError: " + e.getMessage());
        // The success layout is shown first so items already loaded stay visible; the error layout
        // replaces it only when the list is empty.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showErrorLayout();
        }
    }

    @Override
    public void handleMyMessage(MessageListBean msg) {
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        // Only result 1 updates the list.
        if (msg.result == 1) {
            // A page-1 reply replaces the list instead of appending to it.
            if (page == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addData(msg.data);
            // Advanced even when the reply is empty.
            page++;
            // If items are already shown and the reply is empty, load-more is closed; if nothing
            // was ever loaded, the empty view is shown.
            if (mAdapter.getData().size() >= 1 && msg.data.size() <= 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else if (mAdapter.getData().size() <= 0 && msg.data.size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        } else {
            // Any other result shows the empty view only when no items are shown, so existing
            // items remain.
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }
    }

    @Override
    public ChildMessagePresenter newP() {
        return new ChildMessagePresenter();
    }
}
