/*
 * Shows a paged, searchable list of completed rental orders in one ViewPager tab, and offers
 * remark editing, complaint and blocking for each row. Every list request is built by
 * getRentalCompletedListParams, so current_page and searchContent are the state shared by refresh,
 * load-more, search events and status retries. These handlers either reset that state or rely on
 * its current value before they call the presenter. The presenter replies through
 * handleMasterOrderManagerRentalCompleted, which appends rows, advances the page and posts the
 * count to the host activity's tab indicator over EventBus. The first load waits until onResume
 * finds an empty adapter.
 */
package com.cloud.zuhao.ui.order_manager.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.cloud.zuhao.mvp.adapter.MasterOrderManagerRentalCompletedAdapter;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.MasterOrderManagerRentalCompletedBean;
import com.cloud.zuhao.mvp.contract.ChildMasterOrderManagerRentalCompletedContract;
import com.cloud.zuhao.mvp.events.NoticeSearchEvents;
import com.cloud.zuhao.mvp.events.SetIndicatorNumberEvents;
import com.cloud.zuhao.mvp.presenter.ChildMasterOrderManagerRentalCompletedPresenter;
import com.cloud.zuhao.ui.goods.GoodsActivity;
import com.cloud.zuhao.ui.home.dialog.TipsSelectDialog;
import com.cloud.zuhao.ui.order_manager.ComplaintsTenantsActivity;
import com.cloud.zuhao.ui.order_manager.MasterOrderManagerActivity;
import com.cloud.zuhao.ui.order_manager.dialog.ComplainAboutBlackmailDialog;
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

public class ChildMasterOrderManagerRentalCompletedFragment extends XFragment<ChildMasterOrderManagerRentalCompletedPresenter> implements ChildMasterOrderManagerRentalCompletedContract {
    /**
     * Argument key under which getInstance stores the tab index and initData reads it back.
     */
    private static final String KEY_PAGE = "current_page";
    private LinearLayout mLlParent;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private MasterOrderManagerRentalCompletedAdapter mAdapter;
    private StatusLayoutManager mStatusLayout;
    /**
     * Index of this tab in the host ViewPager, used to address indicator events and to test
     * whether this tab is the visible one; stays -1 until initData runs.
     */
    private int viewpager_page = -1;
    /**
     * Next page to request, starting at 1. Each successful list response increments it, and
     * refresh, search and empty-view retry reset it to 1 so the next response replaces the rows
     * instead of appending.
     */
    private int current_page = 1;
    /**
     * Count taken from the last list response; -1 means no response has arrived yet, which keeps
     * onResume from posting a count.
     */
    private int num = -1;
    private String searchContent = "";
    /**
     * Becomes true once onResume has made its first request; before that, search events only store
     * the keyword and leave the fetch to onResume.
     */
    private boolean isShow = false;
    /**
     * Row index and text of the most recent remark request, kept because the response handler gets
     * only a BaseDataBean and needs them to update that row.
     */
    private int setRemarksIndex = -1;
    private String setRemarksContent = "";

    /**
     * Puts the tab index into the fragment arguments, which Android restores when it re-creates
     * the fragment.
     */
    public static ChildMasterOrderManagerRentalCompletedFragment getInstance(int current_page) {
        Bundle bundle = new Bundle();
        ChildMasterOrderManagerRentalCompletedFragment fragment = new ChildMasterOrderManagerRentalCompletedFragment();
        bundle.putInt(KEY_PAGE, current_page);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_child_master_order_manager;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // getArguments is dereferenced directly, so the fragment must be created through
        // getInstance.
        viewpager_page = getArguments().getInt(KEY_PAGE);
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // initData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    private void initView() {
        // Views are looked up through getView, so this must run after the fragment's view exists.
        mLlParent = getView().findViewById(R.id.ll_parent);
        mRefreshLayout = getView().findViewById(R.id.refreshLayout);
        mRecyclerView = getView().findViewById(R.id.recyclerView);
        initRefresh();
        initRecyclerView();
        initStatusManager();
        // The loading layout stays until the first response or error replaces it.
        mStatusLayout.showLoadingLayout();
    }

    //当viewpager滑到此页时才获取数据
    @Override
    public void onResume() {
        super.onResume();
        // Only an empty list triggers a fetch, so returning to a tab that already holds rows keeps
        // them instead of reloading.
        if (mAdapter.getData().size() == 0) {
            current_page = 1;
            isShow = true;
            getP().getMasterOrderManagerRentalCompletedList(getRentalCompletedListParams());
        }
        // Re-announce the count when the tab returns. This path posts num, the server's order
        // total.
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
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing the no-more-data flag lets load-more work again after an earlier page
                // came back empty.
                mRefreshLayout.resetNoMoreData();
                current_page = 1;
                getP().getMasterOrderManagerRentalCompletedList(getRentalCompletedListParams());
            }
        });
        // Load-more sends current_page unchanged, because the previous successful response already
        // advanced it.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // 获取订单列表-已完结
                getP().getMasterOrderManagerRentalCompletedList(getRentalCompletedListParams());
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new MasterOrderManagerRentalCompletedAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        // Item点击事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the goods page for the tapped row, passing its accountId as a string under
                // key_goods_id.
                Router.newIntent(context).to(GoodsActivity.class).putString("key_goods_id", "" + mAdapter.getData().get(position).accountId).launch();
            }
        });

        // Item-Btn 点击事件
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_remarks: {
                        RemarksDialog dialog = new RemarksDialog(context, R.style.dialog_style);
                        dialog.show();
                        // The dialog is filled with the row's notes, and null or empty notes
                        // become "".
                        dialog.setInitRemarks(TextUtils.isEmpty(mAdapter.getData().get(position).notes) ? "" : mAdapter.getData().get(position).notes);
                        // 号主回调设置备注
                        dialog.setOnRemarksListener(new RemarksDialog.OnRemarksListener() {
                            @Override
                            public void callBackRemarks(String notes) {
                                // 设置备注
                                setRemarksIndex = position;
                                setRemarksContent = notes;
                                // Position and text are stored before the request so that
                                // handleSetNumberRemarks can write the accepted text into that
                                // row.
                                getP().setNumberRemarks(getRemarksParams("" + mAdapter.getData().get(position).accountId, notes));
                            }
                        });
                    }
                    break;
                    case R.id.tv_more: {
                        // Complaint opens ComplaintsTenantsActivity with the order id under
                        // key_order_id; block first asks for confirmation and calls blockTenant
                        // only on confirm.
                        ComplainAboutBlackmailDialog dialog = new ComplainAboutBlackmailDialog(context, R.style.dialog_style);
                        dialog.show();
                        dialog.setOnOperationListener(new ComplainAboutBlackmailDialog.OnOperationListener() {
                            @Override
                            public void complaint() {
                                Router.newIntent(context).to(ComplaintsTenantsActivity.class).putString("key_order_id", "" + mAdapter.getData().get(position).id).launch();
                            }

                            @Override
                            public void block() {
                                TipsSelectDialog mDialog = new TipsSelectDialog(context, R.style.dialog_style);
                                mDialog.show();
                                mDialog.setContent(17, "确定拉黑该用户至黑名单？", "确定", "取消");
                                mDialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
                                    @Override
                                    public void confirm() {
                                        mDialog.dismiss();
                                        // Both buttons dismiss the dialog; only confirm sends the
                                        // block request, with the row's userId.
                                        getP().blockTenant(getBlockTenantParams("" + mAdapter.getData().get(position).userId));
                                    }

                                    @Override
                                    public void cancel() {
                                        mDialog.dismiss();
                                    }
                                });
                            }
                        });
                    }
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
                        // Retry from the empty view behaves like pull-to-refresh: it restarts at
                        // page 1 and clears the no-more-data state.
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        current_page = 1;
                        getP().getMasterOrderManagerRentalCompletedList(getRentalCompletedListParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        // Retry from the error view keeps current_page, so it repeats the page
                        // that was last requested.
                        mStatusLayout.showLoadingLayout();
                        getP().getMasterOrderManagerRentalCompletedList(getRentalCompletedListParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }

    /**
     * 获取搜索内容
     *
     * @param events
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchContent(NoticeSearchEvents events) {
        // Events carry a target class name, and only those naming this class are handled, so a
        // search meant for another tab is ignored.
        if (events.getClassName().equals(this.getClass().getName())) {
            mStatusLayout.showLoadingLayout();
            // Page and no-more-data are reset so the filtered result replaces the list when it
            // arrives.
            current_page = 1;
            mRefreshLayout.resetNoMoreData();
            searchContent = events.getSearchContent();
            if (isShow) {
                getP().getMasterOrderManagerRentalCompletedList(getRentalCompletedListParams());
            }
        }
    }

    /**
     * 参数集合-租号订单-租赁完结
     *
     * @return
     */
    private Map<String, String> getRentalCompletedListParams() {
        Map<String, String> map = new HashMap<>();
        // currentPage and keyWord are always sent; keyWord is "" until a search event sets it.
        map.put("currentPage", "" + current_page);
        map.put("keyWord", searchContent);
        return map;
    }

    /**
     * 参数集合-租号订单-租赁完结-设置备注
     *
     * @param accountId
     * @param notes
     * @return
     */
    private Map<String, String> getRemarksParams(String accountId, String notes) {
        Map<String, String> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("notes", notes);
        return map;
    }

    /**
     * 参数集合-租号订单-租赁完结-拉黑租户
     *
     * @param id
     * @return
     */
    private Map<String, String> getBlockTenantParams(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        return map;
    }

    /**
     * 获取订单-租号管理-租赁完结
     *
     * @param bean
     */
    @Override
    public void handleMasterOrderManagerRentalCompleted(MasterOrderManagerRentalCompletedBean bean) {
        // Spinners are finished and the content layout is shown before the result is checked, so a
        // non-success result still clears the loading UI.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mStatusLayout.showSuccessLayout();
        if (bean.result == 1) {
            // Page 1 means a first load, refresh or search, so old rows are cleared; for example,
            // with three pages loaded, a refresh sets current_page to 1 and this branch replaces
            // every row.
            if (current_page == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addData(bean.data.list);
            // The page advances even when the response is empty. For example, page 1 returns 10
            // rows and current_page becomes 2; page 2 then returns 0 rows, no-more-data is set and
            // current_page becomes 3.
            current_page++;
            if (mAdapter.getData().size() >= 1 && bean.data.list.size() <= 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // The empty layout appears only when the list holds no rows and this response
                // added none.
                if (mAdapter.getData().size() <= 0 && bean.data.list.size() <= 0) {
                    mStatusLayout.showEmptyLayout();
                }
            }
            // num takes the new value unless that value is smaller than both the previous num and
            // the number of rows shown. Trace: num -1 and a response of 25 gives 25; a response of
            // 20 with 30 rows shown keeps 25; a response of 20 with 10 rows shown gives 20.
            if (bean.data.num >= num || bean.data.num >= mAdapter.getData().size()) {
                num = bean.data.num;
            }
            // The count is posted only while this tab is the ViewPager's current item, so a tab
            // loading in the background does not overwrite the visible indicator.
            if (isShow && ((ViewPager) getActivity().findViewById(R.id.viewPager)).getCurrentItem() == viewpager_page) {
                EventBus.getDefault().post(new SetIndicatorNumberEvents(MasterOrderManagerActivity.class.getName(), viewpager_page, "" + num));
            }
        } else {
            // On a non-success result, existing rows are kept, and the empty layout appears only
            // when there are none.
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }
    }

    /**
     * 设置备注
     *
     * @param bean
     */
    @Override
    public void handleSetNumberRemarks(BaseDataBean bean) {
        if (bean.result == 1) {
            // Uses the index stored when the request was sent and updates that single row locally
            // instead of reloading the list.
            mAdapter.getData().get(setRemarksIndex).notes = setRemarksContent;
            mAdapter.notifyItemChanged(setRemarksIndex);
        } else {
            // On failure the row keeps its old notes, and the server's info text is shown.
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    /**
     * 拉黑租户
     *
     * @param bean
     */
    @Override
    public void handleBlockTenant(BaseDataBean bean) {
        // Both outcomes show the server's info text, and the list is left unchanged.
        if (bean.result == 1) {
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
        } else {
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public ChildMasterOrderManagerRentalCompletedPresenter newP() {
        return new ChildMasterOrderManagerRentalCompletedPresenter();
    }

    @Override
    public void showError(NetError error) {
        // On a network failure a fixed toast is shown and the spinners are finished. The empty
        // layout appears only when no rows are shown, so its retry restarts at page 1.
        Toasty.info(context, "请检查网络后重试", Toast.LENGTH_SHORT, false).show();
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showEmptyLayout();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in initData, so EventBus no longer
        // delivers events to this fragment once it is destroyed.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
