/*
 * Shows a paged, searchable list of listed accounts in one ViewPager tab. Pages are fetched
 * through the presenter, shown with a quick adapter, and wrapped in a pull-to-refresh layout and a
 * status layout for loading, empty and error views. A refresh, a tap on the empty view, a search
 * event or the first resume with an empty list each set current_page to 1 and request again;
 * load-more reuses the current number. handleMasterOrderManagerUpperList clears the list on page
 * 1, appends the rows, then advances current_page. Row taps open the goods screen, unlist the
 * account after confirmation, or edit a note, and the server count num is posted to the activity's
 * tab indicator.
 */
package com.cloud.zuhao.ui.order_manager.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.MasterOrderManagerUpperAdapter;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.MasterOrderManagerUpperBean;
import com.cloud.zuhao.mvp.contract.ChildMasterOrderManagerUpperContract;
import com.cloud.zuhao.mvp.events.NoticeSearchEvents;
import com.cloud.zuhao.mvp.events.SetIndicatorNumberEvents;
import com.cloud.zuhao.mvp.presenter.ChildMasterOrderManagerUpperPresenter;
import com.cloud.zuhao.ui.goods.GoodsActivity;
import com.cloud.zuhao.ui.home.dialog.TipsSelectDialog;
import com.cloud.zuhao.ui.order_manager.MasterOrderManagerActivity;
import com.cloud.zuhao.ui.order_manager.dialog.RemarksDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description <p> -上架- fragment </p>
 */
public class ChildMasterOrderManagerUpperFragment extends XFragment<ChildMasterOrderManagerUpperPresenter> implements ChildMasterOrderManagerUpperContract {

    private LinearLayout mLlParent;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MasterOrderManagerUpperAdapter mAdapter;
    private StatusLayoutManager mStatusLayout;

    /**
     * Index of this fragment's tab inside the activity's ViewPager, read from the arguments in
     * initData and -1 until then. It tags indicator events and is compared with the pager's
     * current item.
     */
    private int viewpager_page = -1;
    private static final String KEY_PAGE = "current_page";
    /**
     * Next page to request. It starts at 1, is reset to 1 for a fresh list, and is incremented
     * only after a successful response.
     */
    private int current_page = 1;

    private int num = -1; //上架数量
    private String searchContent = ""; //搜索的内容
    /**
     * Becomes true on the first resume that finds the list empty. A search received before that
     * only stores the keyword and shows loading, without sending a request.
     */
    private boolean isShow = false; //是否是显示状态

    /**
     * Row position and note text of the pending remark request, kept so handleSetNumberRemarks can
     * patch that row once the server confirms.
     */
    private int setRemarksIndex = -1;
    private String setRemarksContent = "";

    /**
     * Stores the tab index in the arguments bundle, and initData reads it back from there, so the
     * fragment must be created through this method.
     */
    public static ChildMasterOrderManagerUpperFragment getInstance(int current_page) {
        Bundle bundle = new Bundle();
        ChildMasterOrderManagerUpperFragment fragment = new ChildMasterOrderManagerUpperFragment();
        bundle.putInt(KEY_PAGE, current_page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_child_master_order_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        viewpager_page = getArguments().getInt(KEY_PAGE);
        // 注册事件组件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    private void initView() {
        mLlParent = getView().findViewById(R.id.ll_parent);
        mRefreshLayout = getView().findViewById(R.id.refreshLayout);
        mRecyclerView = getView().findViewById(R.id.recyclerView);
        initRefresh();
        initRecyclerView();
        initStatusManager();
        // The loading view stays until the first response or error replaces it.
        mStatusLayout.showLoadingLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when the adapter is empty, so coming back to the tab keeps an already loaded
        // list instead of fetching it again.
        if (mAdapter.getData().size() == 0) {
            current_page = 1;
            isShow = true;
            getP().getMasterOrderManagerUpperList(getUpperListParams());
        }

        // The count is only re-sent after a successful load. It uses the server count num.
        if (num != -1) {
            EventBus.getDefault().post(new SetIndicatorNumberEvents(MasterOrderManagerActivity.class.getName(), viewpager_page, "" + num));
        }
    }

    private void initRefresh() {

        mRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state set by finishLoadMoreWithNoMoreData, so load-more
                // works again once the list restarts from page 1.
                mRefreshLayout.resetNoMoreData();
                current_page = 1;
                getP().getMasterOrderManagerUpperList(getUpperListParams());
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No increment here, because current_page already points at the next page after
                // each successful load.
                getP().getMasterOrderManagerUpperList(getUpperListParams());
            }
        });
    }

    /**
     * 初始化 recyclerView
     */
    private void initRecyclerView() {
        mAdapter = new MasterOrderManagerUpperAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Router.newIntent(context).to(GoodsActivity.class).putString("key_goods_id", "" + mAdapter.getData().get(position).id).launch();
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_more: //下架
                        TipsSelectDialog mTipsDialog = new TipsSelectDialog(context, R.style.dialog_style);
                        mTipsDialog.show();
                        mTipsDialog.setContent(Gravity.CENTER, "确认下架此账号吗", "确认", "取消");

                        mTipsDialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
                            @Override
                            public void confirm() {
                                mTipsDialog.dismiss();
                                // The row id is read with the position captured at tap time; the
                                // list is refetched through the search events posted in
                                // handleUpperOrLower.
                                getP().updateUpperOrLower(getUpperOrLowerParams("" + mAdapter.getData().get(position).id));
                            }

                            @Override
                            public void cancel() {
                                mTipsDialog.dismiss();
                            }
                        });
                        break;

                    case R.id.tv_remarks: //备注
                        RemarksDialog dialog = new RemarksDialog(context, R.style.dialog_style);
                        dialog.show();

                        // A null or empty note is passed as "", so the dialog starts blank.
                        dialog.setInitRemarks(TextUtils.isEmpty(mAdapter.getData().get(position).notes) ? "" : mAdapter.getData().get(position).notes);

                        dialog.setOnRemarksListener(new RemarksDialog.OnRemarksListener() {
                            @Override
                            public void callBackRemarks(String remarks) {
                                // Stored before the request because the response carries only a
                                // result code and message, not the row it was for.
                                setRemarksIndex = position;
                                setRemarksContent = remarks;
                                getP().setNumberRemarks(getRemarksParams("" + mAdapter.getData().get(position).id, remarks));
                            }
                        });
                        break;
                }

            }
        });
    }

    private void initStatusManager() {
        mStatusLayout = new StatusLayoutManager.Builder(mLlParent)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        current_page = 1;
                        getP().getMasterOrderManagerUpperList(getUpperListParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        // Retries with the current page number and keyword unchanged, unlike the
                        // empty-view tap, which restarts from page 1.
                        mStatusLayout.showLoadingLayout();
                        getP().getMasterOrderManagerUpperList(getUpperListParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                    }
                })
                .build();
    }

    /**
     * 搜索
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchContent(NoticeSearchEvents events) {
        // Search events are broadcast, and each fragment acts only on events addressed with its
        // own class name.
        if (events.getClassName().equals(getClass().getName())) {
            mStatusLayout.showLoadingLayout();
            current_page = 1;
            mRefreshLayout.resetNoMoreData();
            searchContent = events.getSearchContent();

            if (isShow)
                getP().getMasterOrderManagerUpperList(getUpperListParams());
        }
    }

    //获取请求参数
    private Map<String, String> getUpperListParams() {
        Map map = new HashMap();
        // The page to fetch and the search keyword, which stays "" until a search event arrives.
        map.put("currentPage", "" + current_page);
        map.put("keyWord", searchContent);
        return map;
    }

    //添加备注
    private Map<String, String> getRemarksParams(String accountId, String notes) {
        Map<String, String> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("notes", notes);
        return map;
    }

    //下架
    private Map<String, String> getUpperOrLowerParams(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        return map;
    }

    @Override
    public void handleMasterOrderManagerUpperList(MasterOrderManagerUpperBean upperData) {
        // Refresh and load-more are both finished, whichever one started the request. The status
        // view switches to content before the empty check below can override it.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mStatusLayout.showSuccessLayout();

        if (upperData.result == 1) {
            // Page 1 replaces the list and later pages append to it. For example, a refresh with
            // 10 rows on screen clears them, adds the new rows and sets current_page to 2.
            if (current_page == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }

            mAdapter.addData(upperData.data.list);
            current_page++;

            // An empty page after earlier rows marks the end of the list. An empty page with no
            // rows at all shows the empty view instead.
            if (mAdapter.getData().size() >= 1 && upperData.data.list.size() <= 0)
                mRefreshLayout.finishLoadMoreWithNoMoreData();

            if (mAdapter.getData().size() <= 0 && upperData.data.list.size() <= 0)
                mStatusLayout.showEmptyLayout();

            // num is replaced when the server count is at least the current num or at least the
            // number of rows shown. Example: with num at 12 and 15 rows shown, a server count of
            // 10 meets neither test, so num stays 12; a server count of 15 would set num to 15.
            if (upperData.data.num >= num || upperData.data.num >= mAdapter.getData().size())
                num = upperData.data.num;

            // The indicator is updated only while this tab is the pager's visible page; onResume
            // posts the count again when the tab is shown.
            if (isShow && ((ViewPager) getActivity().findViewById(R.id.viewPager)).getCurrentItem() == viewpager_page)
                EventBus.getDefault().post(new SetIndicatorNumberEvents(MasterOrderManagerActivity.class.getName(), viewpager_page, "" + num));
        } else {
            // A failed result keeps the rows already shown and shows the empty view only when no
            // row is loaded.
            if (mAdapter.getData().size() <= 0)
                mStatusLayout.showEmptyLayout();
        }
    }

    @Override
    public void handleSetNumberRemarks(BaseDataBean baseDataBean) {
        if (baseDataBean.result == 1) {
            // Patches the stored row in place and redraws only that row instead of reloading the
            // list.
            mAdapter.getData().get(setRemarksIndex).notes = setRemarksContent;
            mAdapter.notifyItemChanged(setRemarksIndex);
        } else {
            Toasty.info(context, baseDataBean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleUpperOrLower(BaseDataBean baseDataBean) {
        if (baseDataBean.result == 1) {
            Toasty.info(context, baseDataBean.info, Toast.LENGTH_SHORT, false).show();
            // On success, both the lower and upper tabs are sent a search event with an empty
            // keyword, so each one refetches from page 1.
            EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerLowerFragment.class.getName(), ""));
            EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerUpperFragment.class.getName(), ""));
        } else {
            Toasty.info(context, baseDataBean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public ChildMasterOrderManagerUpperPresenter newP() {
        return new ChildMasterOrderManagerUpperPresenter();
    }

    @Override
    public void showError(NetError error) {
        // Ends any refresh or load-more animation and shows the empty view only when no row is
        // loaded, so earlier results stay visible after a network error.
        Toasty.info(context, "请检查网络后重试", Toast.LENGTH_SHORT, false).show();
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mAdapter.getData().size() <= 0)
            mStatusLayout.showEmptyLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
