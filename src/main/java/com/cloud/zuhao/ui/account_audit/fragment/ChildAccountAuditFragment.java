/*
 * Shows one status tab of the account review list. It pages through the server list for its type,
 * switches between loading, empty and error layouts, and reports the item count to
 * AccountAuditActivity for its tab title. Requests go through the presenter with currentPage and
 * type. Responses arrive in handleMasterToExamineList or showError, and both end the refresh and
 * load-more animations and choose the state layout. current_page is shared by refresh, load-more,
 * search and delete: each restarting path sets it to 1, and each successful list response advances
 * it by one. Instances are built through getInstance, because initData reads both of its
 * arguments.
 */
package com.cloud.zuhao.ui.account_audit.fragment;

import android.os.Bundle;
import android.view.Gravity;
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
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.AccountAuditAdapter;
import com.cloud.zuhao.mvp.bean.AccountAuditBean;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.contract.ChildAccountAuditContract;
import com.cloud.zuhao.mvp.events.NoticeSearchEvents;
import com.cloud.zuhao.mvp.events.SetIndicatorNumberEvents;
import com.cloud.zuhao.mvp.presenter.ChildAccountAuditPresenter;
import com.cloud.zuhao.ui.account_audit.AccountAuditActivity;
import com.cloud.zuhao.ui.home.dialog.TipsSelectDialog;
import com.cloud.zuhao.ui.publishing_editor.PublishOrEditorActivity;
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

public class ChildAccountAuditFragment extends XFragment<ChildAccountAuditPresenter> implements ChildAccountAuditContract {
    private static final String KEY_TYPE = "type";
    private static final String KEY_PAGE = "viewpager_page";

    private LinearLayout mLlParent;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private StatusLayoutManager mStatusLayout;

    private AccountAuditAdapter mAdapter;

    /**
     * Set true in onResume. searchContent fetches, and the list handler posts counts, only while
     * it is true.
     */
    private boolean isShow = false;//页面是否显示
    /**
     * List filter sent as "type". It comes from getInstance, which the activity calls with 0–2.
     */
    private int type = -1;//分类
    /**
     * Index of this fragment in the activity's ViewPager. It is compared with the pager's current
     * item before a count is posted, and it is used as the event position.
     */
    private int viewpager_page = -1;   //viewpager的位置
    /**
     * Next page to request. It starts at 1 and grows after each successful list response, so
     * load-more asks for the page after the last one received.
     */
    private int current_page = 1;//当前页码
    /**
     * Count shown on the tab. -1 means no successful response yet; onResume posts nothing while it
     * stays -1.
     */
    private int num = -1;

    /**
     * The type and page go into the argument Bundle, which initData reads back.
     */
    public static ChildAccountAuditFragment getInstance(int type, int viewpager_page) {
        Bundle bundle = new Bundle();
        ChildAccountAuditFragment fragment = new ChildAccountAuditFragment();
        bundle.putInt(KEY_TYPE, type);
        bundle.putInt(KEY_PAGE, viewpager_page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        type = getArguments().getInt(KEY_TYPE);
        viewpager_page = getArguments().getInt(KEY_PAGE);
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }

        initView();
    }

    private void initView() {
        mLlParent = (LinearLayout) getView().findViewById(R.id.ll_parent);
        mRefreshLayout = (SmartRefreshLayout) getView().findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);

        initRefresh();
        initRecyclerView();
        initStatusManager();
        // The loading layout stays until a response or an error replaces it. The first request is
        // sent from onResume.
        mStatusLayout.showLoadingLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        isShow = true;
        // Only an empty list triggers a load here, so resuming a tab that already holds rows does
        // not refetch it.
        if (mAdapter.getData().size() == 0) {
            current_page = 1;
            getP().getMasterToExamineList(getMasterToExamineListParams());
        }
        // Reposts the stored num once a response has set it, so this page's count goes back on its
        // title on every resume. Unlike the response handler, this path does not check which pager
        // page is current.
        if (num != -1) {
            // This posts the server total num, as the response handler does.
            EventBus.getDefault().post(new SetIndicatorNumberEvents(AccountAuditActivity.class.getName(), viewpager_page, "" + num));
        }
    }

    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                current_page = 1;//当前页码
                mRefreshLayout.resetNoMoreData();//恢复没有更多数据的原始状态 ;
                getP().getMasterToExamineList(getMasterToExamineListParams());
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends current_page unchanged, because the last success already
                // advanced it.
                getP().getMasterToExamineList(getMasterToExamineListParams());
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new AccountAuditAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_editor://重新发布
                        // Opens the editor in edit mode. The tapped item's game id, game name and
                        // goods id go as string extras.
                        Router.newIntent(context)
                                .to(PublishOrEditorActivity.class)
                                .putInt("key_type", PublishOrEditorActivity.VALUE_EDITOR)
                                .putString("key_game_id", "" + ((AccountAuditBean.DataBean.ListBean) mAdapter.getData().get(position)).gameId)
                                .putString("key_game_name", ((AccountAuditBean.DataBean.ListBean) mAdapter.getData().get(position)).gameName)
                                .putString("key_goods_id", "" + ((AccountAuditBean.DataBean.ListBean) mAdapter.getData().get(position)).id)
                                .launch();
                        break;
                    case R.id.tv_delete:
                        TipsSelectDialog mTipsDialog = new TipsSelectDialog(context, R.style.dialog_style);
                        mTipsDialog.show();
                        mTipsDialog.setContent(Gravity.CENTER, "确认删除该账号", "确定", "取消");
                        mTipsDialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
                            @Override
                            public void confirm() {
                                mTipsDialog.dismiss();
                                // Deletion goes through the presenter. handleDeleteNumber reloads
                                // the list from page 1 on success.
                                getP().deleteNumber(getDeleteNumberParams("" + ((AccountAuditBean.DataBean.ListBean) mAdapter.getData().get(position)).id));
                            }

                            @Override
                            public void cancel() {
                                mTipsDialog.dismiss();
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
                        // Retry from the empty layout restarts at page 1.
                        mStatusLayout.showLoadingLayout();
                        current_page = 1;
                        mRefreshLayout.resetNoMoreData();
                        getP().getMasterToExamineList(getMasterToExamineListParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        // Retry from the error layout keeps current_page, because a failed request
                        // never advanced it, so the same page is requested again.
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        getP().getMasterToExamineList(getMasterToExamineListParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                    }
                })
                .build();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchContent(NoticeSearchEvents events) {
        // The check compares class names, so every tab instance of this fragment reacts to the
        // same event.
        if (events.getClassName().equals(this.getClass().getName())) {
            mStatusLayout.showLoadingLayout();
            current_page = 1;
            mRefreshLayout.resetNoMoreData();
            // Before onResume has run, no request is sent here and the loading layout stays shown.
            if (isShow) {
                getP().getMasterToExamineList(getMasterToExamineListParams());
            }
        }
    }

    private Map<String, String> getMasterToExamineListParams() {
        Map<String, String> params = new HashMap<>();
        // Both values are sent as strings, for example {currentPage=2, type=1}.
        params.put("currentPage", "" + current_page);
        params.put("type", "" + type);
        return params;
    }

    private Map<String, String> getDeleteNumberParams(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return params;
    }

    @Override
    public void handleMasterToExamineList(AccountAuditBean bean) {
        // The success layout goes up first to drop the loading view. The empty layout may replace
        // it below.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (bean.result == 1) {
            // num starts at -1, so the first successful response always takes the server's num.
            if (bean.data.num >= num) {
                num = bean.data.num;
            }
            // Page 1 means a refresh or restart, so old rows are cleared before the new ones are
            // added.
            if (current_page == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addData(bean.data.list);
            // Advanced even when the page came back empty.
            current_page++;
            // Example: 20 rows loaded and an empty page returned closes load-more with no more
            // data. No rows loaded and an empty page shows the empty layout.
            if (mAdapter.getData().size() >= 1 && bean.data.list.size() <= 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else if (mAdapter.getData().size() <= 0 && bean.data.list.size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
            // This also lets num drop. With num 10, a server num of 8 and 8 rows loaded, num
            // becomes 8. With a server num of 5 and 8 rows loaded, it stays 10.
            if (bean.data.num >= num || bean.data.num >= mAdapter.getData().size()) {
                num = bean.data.num;
            }
            // Posts only when this page is the pager's current item, so a background tab's load
            // does not replace the count on the visible tab's title.
            if (isShow && ((ViewPager) getActivity().findViewById(R.id.viewPager)).getCurrentItem() == viewpager_page) {
                EventBus.getDefault().post(new SetIndicatorNumberEvents(AccountAuditActivity.class.getName(), viewpager_page, "" + num));
            }
        } else {
            // On any result other than 1, existing rows stay and current_page does not move. The
            // empty layout appears only when nothing is loaded.
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }
    }

    @Override
    public void handleDeleteNumber(BaseDataBean bean) {
        // A successful delete reloads the whole list from page 1, so rows and count reflect the
        // removal. Both branches show the server's info text.
        if (bean.result == 1) {
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
            mStatusLayout.showLoadingLayout();
            current_page = 1;
            mRefreshLayout.resetNoMoreData();
            getP().getMasterToExamineList(getMasterToExamineListParams());
        } else {
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public ChildAccountAuditPresenter newP() {
        return new ChildAccountAuditPresenter();
    }

    @Override
    public void showError(NetError e) {
        // showSuccessLayout drops the loading view. The error layout replaces it only when no rows
        // are loaded; otherwise the rows already shown stay visible.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showErrorLayout();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same guard as in initData, so onDestroy skips the unregister call if the fragment is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_child_account_audit;
    }
}
