/*
 * Shows one tab of a tenant's order list inside a ViewPager, loading orders from the presenter
 * page by page into a quick adapter with pull-to-refresh and load-more. initData reads the tab's
 * arguments, registers with EventBus and builds the views, and onResume fetches page 1 whenever
 * the list is empty. Each result reaches handleTenantOrderManagerList, which replaces or appends
 * rows, advances current_page and reports the total count to the host activity when this tab is
 * showing. Row buttons copy credentials, open detail, refund or renewal screens, or cancel a
 * refund, and a successful cancel posts a NoticeSearchEvents that reloads the list from page 1.
 */
package com.cloud.zuhao.ui.order_manager.fragment;

import android.os.Bundle;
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
import com.cloud.zuhao.mvp.adapter.TenantOrderManagerAdapter;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.TenantOrderManagerBean;
import com.cloud.zuhao.mvp.contract.ChildTenantOrderManagerContract;
import com.cloud.zuhao.mvp.events.NoticeSearchEvents;
import com.cloud.zuhao.mvp.events.SetIndicatorNumberEvents;
import com.cloud.zuhao.mvp.post.CancelRefundZuhaowanBean;
import com.cloud.zuhao.mvp.presenter.ChildTenantOrderManagerPresenter;
import com.cloud.zuhao.ui.confirm_order.RenewalOrderActivity;
import com.cloud.zuhao.ui.home.dialog.TipsSelectDialog;
import com.cloud.zuhao.ui.order_details.OrderDetailsActivity;
import com.cloud.zuhao.ui.order_manager.ApplyForARefundActivity;
import com.cloud.zuhao.ui.order_manager.RefundDetailsActivity;
import com.cloud.zuhao.ui.order_manager.TenantOrderManagerActivity;
import com.cloud.zuhao.utils.ClipboardUtils;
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
 * 描述:租客订单管理子类
 */
public class ChildTenantOrderManagerFragment extends XFragment<ChildTenantOrderManagerPresenter> implements ChildTenantOrderManagerContract {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout mLlParent;
    /**
     * Swaps loading, empty and error views over mLlParent; built in initStatusManager, so it is
     * null until initView runs.
     */
    private StatusLayoutManager mStatusLayout;

    private TenantOrderManagerAdapter mAdapter;

    /**
     * Set true in onResume; searchContent ignores events while it is false, so a tab that has
     * never been resumed does not reload.
     */
    private boolean isShow = false;

    /**
     * Order category of this tab, sent as the "index" request parameter.
     */
    private int type = -1;
    /**
     * This tab's position in the host ViewPager, compared with the pager's current item and sent
     * with every count event.
     */
    private int viewpager_page = -1;

    private static final String KEY_TYPE = "type";
    private static final String KEY_PAGE = "current_page";

    /**
     * Next page to request; the value 1 makes the next successful result replace the list instead
     * of appending, and each successful result adds one.
     */
    private int current_page = 1;
    /**
     * Last total the server reported; -1 means no result has arrived yet, so onResume posts no
     * count.
     */
    private int num = -1;

    /**
     * Both values go into the fragment arguments, which initData reads back, so a fragment built
     * another way has no arguments to read.
     */
    public static ChildTenantOrderManagerFragment getInstance(int type, int current_page) {
        Bundle bundle = new Bundle();
        ChildTenantOrderManagerFragment fragment = new ChildTenantOrderManagerFragment();
        bundle.putInt(KEY_TYPE, type);
        bundle.putInt(KEY_PAGE, current_page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 获取类型
        type = getArguments().getInt(KEY_TYPE);
        // 获取pager值
        viewpager_page = getArguments().getInt(KEY_PAGE);
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // initData from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView looks up widgets through getView(), so the layout must already be inflated when
        // initData runs.
        initView();
    }

    private void initView() {
        // 获取控件
        mLlParent = getView().findViewById(R.id.ll_parent);
        mRefreshLayout = getView().findViewById(R.id.refreshLayout);
        mRecyclerView = getView().findViewById(R.id.recyclerView);
        initRefresh();
        initRecyclerView();
        // The status manager's retry listeners use mRefreshLayout and fetch through the presenter,
        // and it must exist before the next line shows the loading view.
        initStatusManager();
        mStatusLayout.showLoadingLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 界面已显示
        isShow = true;
        // 若界面列表为空
        if (mAdapter.getData().size() == 0) {
            current_page = 1;
            // 获取租客订单管理列表
            getP().getTenantOrderManagerList(getTenantOrderManagerListParams());
        }
        // 刷新一次本界面条目数量
        if (num != -1) EventBus.getDefault().post(new SetIndicatorNumberEvents(TenantOrderManagerActivity.class.getName(), viewpager_page, num + ""));
    }

    // 初始化刷新
    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(true);// 是否启用越界回弹
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能

        // 设置下拉刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the handler clear old rows; resetNoMoreData re-enables
                // load-more after an earlier end-of-data state.
                current_page = 1;
                mRefreshLayout.resetNoMoreData();
                // 获取租客订单管理列表
                getP().getTenantOrderManagerList(getTenantOrderManagerListParams());
            }
        });

        // 设置上拉加载更多监听
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            // No reset here: current_page already points one past the last page loaded, so this
            // requests the following page.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 获取租客订单管理列表
                getP().getTenantOrderManagerList(getTenantOrderManagerListParams());
            }
        });
    }

    // 初始化列表
    private void initRecyclerView() {
        // Rows are read back from mAdapter.getData() by position in every click handler below.
        mAdapter = new TenantOrderManagerAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        // 设置列表Item单击
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Only rows with orderState 0 open the detail screen; taps on rows in other states
                // do nothing.
                if (mAdapter.getData().get(position).orderState == 0) {
                    // 跳转到订单详情
                    Router.newIntent(context).to(OrderDetailsActivity.class)
                            .putString("key_order_id", mAdapter.getData().get(position).id + "")
                            .launch();
                }
            }
        });

        // 设置列表Item子件单击
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each child button acts on the row at position; what tv_refund and tv_renewal do
                // depends on that row's orderState.
                switch (view.getId()) {
                    case R.id.tv_password:// 密码
                        // 复制密码
                        ClipboardUtils.copyText(context, mAdapter.getData().get(position).password);
                        Toasty.info(context, "已复制密码", Toast.LENGTH_SHORT, false).show();
                        break;
                    case R.id.tv_username:// 账号
                        // 复制账号
                        ClipboardUtils.copyText(context, mAdapter.getData().get(position).username);
                        Toasty.info(context, "已复制账号", Toast.LENGTH_SHORT, false).show();
                        break;
                    case R.id.tv_refund:// 退款，取消退款
                        // State 0 opens the refund application with the order id and account
                        // source; state 2 asks to cancel the pending refund; any other state does
                        // nothing.
                        if (mAdapter.getData().get(position).orderState == 0) {
                            // 跳转到申请退款
                            Router.newIntent(context).to(ApplyForARefundActivity.class)
                                    .putString("key_order_id", mAdapter.getData().get(position).id + "")
                                    .putInt("key_platform_id", mAdapter.getData().get(position).accountSource)
                                    .launch();
                        } else if (mAdapter.getData().get(position).orderState == 2) {
                            // 创建确认对话框
                            TipsSelectDialog mDialog = new TipsSelectDialog(context, R.style.dialog_style);
                            mDialog.show();
                            mDialog.setContent(Gravity.CENTER, "您确定要取消申请退款吗？", "确定", "取消");
                            // On confirm, accountSource 0, 1 or 2 picks the plain, Zuhaowan or
                            // XuBei cancel call; any other value sends no request after the dialog
                            // closes.
                            mDialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
                                @Override
                                public void confirm() {
                                    mDialog.dismiss();
                                    // 按账号来源选择取消退款接口
                                    if (mAdapter.getData().get(position).accountSource == 0) {
                                        // 取消退款
                                        getP().tenantCancelRefund(getTenantCancelRefundParams(mAdapter.getData().get(position).id + ""));
                                    } else if (mAdapter.getData().get(position).accountSource == 1) {
                                        // 取消退款，Zuhaowan
                                        getP().tenantCancelRefundZuhaowan(getTenantCancelRefundZuhaowanParams(mAdapter.getData().get(position).id + ""));
                                    } else if (mAdapter.getData().get(position).accountSource == 2) {
                                        // 取消退款，XuBei
                                        getP().tenantCancelRefundXuBei(getTenantCancelRefundXuBeiParams(mAdapter.getData().get(position).id + ""));
                                    }
                                }

                                @Override
                                public void cancel() {
                                    mDialog.dismiss();
                                }
                            });
                        }
                        break;
                    case R.id.tv_renewal:// 续租，退款进度
                        // State 0 opens renewal, passing accountId as key_order_id and the order
                        // id as key_renewal_id; states 2 and 3 open refund progress with the order
                        // id and refundLogId.
                        if (mAdapter.getData().get(position).orderState == 0) {
                            // 跳转到续租订单
                            Router.newIntent(context).to(RenewalOrderActivity.class)
                                    .putString("key_order_id", mAdapter.getData().get(position).accountId + "")
                                    .putString("key_renewal_id", mAdapter.getData().get(position).id + "")
                                    .launch();
                        } else if (mAdapter.getData().get(position).orderState == 2 ||
                                mAdapter.getData().get(position).orderState == 3) {
                            // 跳转到退款进度
                            Router.newIntent(context).to(RefundDetailsActivity.class)
                                    .putString("key_id", mAdapter.getData().get(position).id + "")
                                    .putString("key_log_id", mAdapter.getData().get(position).refundLogId + "")
                                    .launch();
                        }
                        break;
                }
            }
        });

    }

    // 初始化状态管理器
    private void initStatusManager() {
        // Status views are laid over mLlParent with a transparent background, so the page behind
        // shows through.
        mStatusLayout = new StatusLayoutManager.Builder(mLlParent)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // Retry from the empty view restarts at page 1, so the result replaces the
                        // list.
                        mStatusLayout.showLoadingLayout();
                        current_page = 1;
                        mRefreshLayout.resetNoMoreData();
                        // 获取租客订单管理列表
                        getP().getTenantOrderManagerList(getTenantOrderManagerListParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        // Retry from the error view keeps current_page: a failed request never
                        // advanced it, so the same page is asked for again.
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        // 获取租客订单管理列表
                        getP().getTenantOrderManagerList(getTenantOrderManagerListParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }

    /**
     * EventBus
     * 搜索内容
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchContent(NoticeSearchEvents events) {
        // 若界面未显示
        if (!isShow) return;
        // 若为本类的事件
        if (events.getClassName().equals(getClass().getName())) {
            // A matching event reloads from scratch: loading view, page 1 and load-more
            // re-enabled.
            mStatusLayout.showLoadingLayout();
            current_page = 1;
            mRefreshLayout.resetNoMoreData();
            // 获取租客订单管理列表
            getP().getTenantOrderManagerList(getTenantOrderManagerListParams());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_child_tenant_order_manager;
    }

    @Override
    public ChildTenantOrderManagerPresenter newP() {
        return new ChildTenantOrderManagerPresenter();
    }

    /**
     * 获取租客订单管理列表 - 参数
     */
    private Map<String, String> getTenantOrderManagerListParams() {
        // For example, type 2 and current_page 3 give {"index":"2","currentPage":"3"}.
        Map<String, String> params = new HashMap<>();
        params.put("index", type + "");
        params.put("currentPage", current_page + "");
        return params;
    }

    /**
     * 租客端取消退款 - 参数
     */
    private Map<String, String> getTenantCancelRefundParams(String id) {
        // Body for the cancel call used when accountSource is 0.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return params;
    }

    /**
     * 租客端取消退款，XuBei - 参数
     */
    private Map<String, String> getTenantCancelRefundXuBeiParams(String id) {
        // Same shape as the plain cancel parameters, but passed to the XuBei cancel call.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return params;
    }

    /**
     * 租客端取消退款，Zuhaowan - 参数
     */
    private CancelRefundZuhaowanBean getTenantCancelRefundZuhaowanParams(String id) {
        // The Zuhaowan cancel call takes a request bean instead of a string map.
        CancelRefundZuhaowanBean params = new CancelRefundZuhaowanBean(id);
        return params;
    }

    @Override
    public void handleTenantOrderManagerList(TenantOrderManagerBean bean) {
        // The handler does not know whether a refresh or a load-more started the request, so it
        // ends both and shows the list before it may switch to the empty view.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (bean.result == 1) {// 成功
            // Page 1 means a fresh load, so old rows are cleared before the new ones are added.
            if (current_page == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addData(bean.data.list);
            // pager已更新
            current_page++;
            // 若加载更多，并止之后没有更多数据
            if (mAdapter.getData().size() >= 1 && bean.data.list.size() <= 0) {
                // An empty page after rows are already shown marks the end of data; e.g. page 1
                // brings 10 rows and current_page becomes 2, then page 2 brings none, so load-more
                // stops while current_page still rises to 3.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else if (mAdapter.getData().size() <= 0 && bean.data.list.size() <= 0) {// 若列表为空
                // Nothing loaded and nothing returned shows the empty view instead of a blank
                // list.
                mStatusLayout.showEmptyLayout();
            }
            // 更新
            if(bean.data.num >= num || bean.data.num >= mAdapter.getData().size()){
                // The stored count changes when the server's total is at least the old count or at
                // least the rows shown; e.g. with num 12 and 5 rows, a total of 8 is kept, but 3
                // leaves 12. The count is then posted only if this tab is the pager's current
                // item, otherwise onResume posts it later.
                num = bean.data.num;
            }

            // 获取当前activity的ViewPager
            ViewPager mViewPager = getActivity().findViewById(R.id.viewPager);
            // 如果当前页面是该页面
            if (mViewPager.getCurrentItem() == viewpager_page) {
                // 对条目设置相应页数 刷新一次
                EventBus.getDefault().post(new SetIndicatorNumberEvents(TenantOrderManagerActivity.class.getName(), viewpager_page, num + ""));
            }
        } else {
            // A non-success result keeps any rows already shown and does not advance current_page;
            // only an empty list switches to the empty view.
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }
    }

    @Override
    public void handleTenantCancelRefund(BaseDataBean bean) {
        // The server's message is shown whether or not the cancel succeeded.
        Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
        // On success the posted event names this class, so searchContent on the main thread
        // reloads every instance whose isShow is set.
        if (bean.result == 1) {
            // 刷新界面列表
            EventBus.getDefault().post(new NoticeSearchEvents(ChildTenantOrderManagerFragment.class.getName(), ""));
        }
    }

    @Override
    public void handleTenantCancelRefundXuBei(BaseDataBean bean) {
        // Same flow as the plain cancel: show the message, then reload through the search event on
        // success.
        Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
        if (bean.result == 1) {
            // 刷新界面列表
            EventBus.getDefault().post(new NoticeSearchEvents(ChildTenantOrderManagerFragment.class.getName(), ""));
        }
    }

    @Override
    public void handleTenantCancelRefundZuhaowan(BaseDataBean bean) {
        // Same flow as the plain cancel: show the message, then reload through the search event on
        // success.
        Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
        if (bean.result == 1) {
            // 刷新界面列表
            EventBus.getDefault().post(new NoticeSearchEvents(ChildTenantOrderManagerFragment.class.getName(), ""));
        }
    }

    @Override
    public void showError(NetError error) {
        // Ends both refresh gestures so the spinners stop even though no data arrived.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // The error view appears only when nothing is loaded; rows that are already shown stay
        // visible after a failed page.
        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showErrorLayout();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so EventBus no longer delivers events to a
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }
}
