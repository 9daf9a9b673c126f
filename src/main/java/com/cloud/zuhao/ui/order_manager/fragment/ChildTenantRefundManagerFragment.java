/*
 * Lists the renter's refund records page by page and lets a pending request be cancelled. initData
 * only builds the refresh layout, the list and the status layout; onResume fetches page 1 while
 * the list is empty. Refresh and the empty layout reload from page 1, while load more and the
 * error layout ask for current_page. The cancel button asks for confirmation in a dialog, then
 * calls one of three presenter cancel requests chosen by the row's accountSource. All three
 * answers meet in handleCancel, which reloads this list and posts NoticeSearchEvents for
 * ChildTenantOrderManagerFragment.
 */
package com.cloud.zuhao.ui.order_manager.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.TenantRefundManagerAdapter;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.TenantRefundManagerBean;
import com.cloud.zuhao.mvp.contract.ChildTenantRefundManagerContract;
import com.cloud.zuhao.mvp.events.NoticeSearchEvents;
import com.cloud.zuhao.mvp.post.CancelRefundZuhaowanBean;
import com.cloud.zuhao.mvp.presenter.ChildTenantRefundManagerPresenter;
import com.cloud.zuhao.ui.home.dialog.TipsSelectDialog;
import com.cloud.zuhao.ui.order_manager.RefundDetailsActivity;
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

/**
 * 租客的退款列表：分页加载，待审核的申请可取消，可查看退款详情
 */
public class ChildTenantRefundManagerFragment extends XFragment<ChildTenantRefundManagerPresenter> implements ChildTenantRefundManagerContract {

    private LinearLayout mLlParent;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private TenantRefundManagerAdapter mAdapter;

    private StatusLayoutManager mStatusLayout;

    /**
     * The next page to request, from 1.
     */
    private int current_page = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        // ll_parent is what the status layout wraps, so its loading, empty and error views cover
        // the list.
        mLlParent = getView().findViewById(R.id.ll_parent);
        mRefreshLayout = getView().findViewById(R.id.refreshLayout);
        mRecyclerView = getView().findViewById(R.id.recyclerView);
        initRefresh();
        initRecyclerView();
        initStatusManager();
        // No request is sent here; onResume sends the first one because the list is still empty.
        mStatusLayout.showLoadingLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while the list is empty, so coming back from a details page keeps the rows.
        if (mAdapter.getData().size() == 0) {
            current_page = 1;
            getP().getRefundManagerList(getRefundListParams());
        }
    }

    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reload();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // This asks for current_page, which has already moved past the last page that
                // loaded.
                getP().getRefundManagerList(getRefundListParams());
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new TenantRefundManagerAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read once, before the switch, so both buttons and the dialog callback
                // use the same bean.
                TenantRefundManagerBean.DataBean.ListBean bean = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_cancel_apply:
                        // A new dialog is made for each tap, and both confirm and cancel dismiss
                        // it before doing anything else.
                        TipsSelectDialog mDialog = new TipsSelectDialog(context, R.style.dialog_style);
                        mDialog.show();
                        mDialog.setContent(Gravity.CENTER, "您确定要取消申请退款吗？", "确定", "取消");
                        mDialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
                            @Override
                            public void confirm() {
                                mDialog.dismiss();
                                // 按账号来源选择取消退款接口
                                Map<String, String> params = new HashMap<>();
                                params.put("id", bean.orderId + "");
                                // accountSource 1 sends the order id wrapped in a request object.
                                // Source 2 and every other value send the map with "id", each to
                                // its own presenter call, and all of the answers reach
                                // handleCancel.
                                if (bean.accountSource == 1) {
                                    getP().tenantCancelRefundZuhaowan(new CancelRefundZuhaowanBean(bean.orderId + ""));
                                } else if (bean.accountSource == 2) {
                                    getP().tenantCancelRefundXuBei(params);
                                } else {
                                    getP().tenantCancelRefund(params);
                                }
                            }

                            @Override
                            public void cancel() {
                                mDialog.dismiss();
                            }
                        });
                        break;
                    case R.id.tv_info:
                        Router.newIntent(context).to(RefundDetailsActivity.class)
                                .putString("key_id", bean.orderId + "")
                                .putString("key_log_id", bean.logId + "")
                                .launch();
                        break;
                }
            }
        });
    }

    private void initStatusManager() {
        mStatusLayout = new StatusLayoutManager.Builder(mLlParent).setDefaultLayoutsBackgroundColor(android.R.color.transparent).setOnStatusChildClickListener(new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                mStatusLayout.showLoadingLayout();
                // The empty layout restarts from page 1, while the error retry below repeats the
                // page that failed.
                reload();
            }

            @Override
            public void onErrorChildClick(View view) {
                mStatusLayout.showLoadingLayout();
                getP().getRefundManagerList(getRefundListParams());
            }

            @Override
            public void onCustomerChildClick(View view) {
            }
        }).build();
    }

    private void reload() {
        // resetNoMoreData turns load more back on after the list had reached its end.
        mRefreshLayout.resetNoMoreData();
        current_page = 1;
        getP().getRefundManagerList(getRefundListParams());
    }

    private Map<String, String> getRefundListParams() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", current_page + "");
        return map;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_child_tenant_order_manager;
    }

    @Override
    public void handleRefundManagerList(TenantRefundManagerBean result) {
        // Refresh and load more both end here, so both indicators are closed whatever started the
        // request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mStatusLayout.showSuccessLayout();
        if (result.result == 1) {
            // Page 1 replaces the list, and later pages append to it.
            if (current_page == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addData(result.data.list);
            // Example: after page 1, current_page is 2. If page 2 comes back empty, it becomes 3,
            // the rows stay and load more is closed.
            current_page++;
            // An empty page after rows ends load more; no rows at all shows the empty layout.
            if (mAdapter.getData().size() >= 1 && result.data.list.size() <= 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        } else if (mAdapter.getData().size() <= 0) {
            // A result other than 1 keeps existing rows and shows the empty layout only when there
            // are none.
            mStatusLayout.showEmptyLayout();
        }
    }

    /**
     * The three cancel variants answer alike: the list reloads, and so do the order lists.
     */
    private void handleCancel(BaseDataBean bean) {
        // The server's info text is shown for success and failure alike, and only result 1
        // reloads.
        Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
        if (bean.result == 1) {
            // reload starts at page 1, so the whole list is fetched again from the top.
            reload();
            // The empty text carries no keyword, and only subscribers that check for this class
            // name act on the event.
            EventBus.getDefault().post(new NoticeSearchEvents(ChildTenantOrderManagerFragment.class.getName(), ""));
        }
    }

    @Override
    public void handleTenantCancelRefund(BaseDataBean bean) {
        handleCancel(bean);
    }

    @Override
    public void handleTenantCancelRefundXuBei(BaseDataBean bean) {
        handleCancel(bean);
    }

    @Override
    public void handleTenantCancelRefundZuhaowan(BaseDataBean bean) {
        handleCancel(bean);
    }

    @Override
    public ChildTenantRefundManagerPresenter newP() {
        return new ChildTenantRefundManagerPresenter();
    }

    @Override
    public void showError(NetError error) {
        // current_page is unchanged, so the next load asks for the same page again.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Rows already shown stay after a failure. Only an empty list switches to the error
        // layout, and a tap on it repeats the same page.
        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showErrorLayout();
        }
    }
}
