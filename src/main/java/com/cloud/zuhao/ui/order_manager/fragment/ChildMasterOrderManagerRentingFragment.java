/*
 * Shows one tab of a paged, searchable list of orders, each row carrying an order id, account id,
 * user id and notes, inside a ViewPager hosted by MasterOrderManagerActivity. Pull-to-refresh,
 * load-more, status-layout retries and search events all build a request from current_page and
 * searchContent and hand it to the presenter. The presenter answers through the handle* callbacks,
 * which fill the adapter, advance the page and post the total count to the activity's tab
 * indicator. initData must run before onResume, because onResume reads mAdapter, which initView
 * creates.
 */
package com.cloud.zuhao.ui.order_manager.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.cloud.zuhao.mvp.adapter.MasterOrderManagerRentingAdapter;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.MasterOrderManagerRentingBean;
import com.cloud.zuhao.mvp.contract.ChildMasterOrderManagerRentingContract;
import com.cloud.zuhao.mvp.events.NoticeSearchEvents;
import com.cloud.zuhao.mvp.events.SetIndicatorNumberEvents;
import com.cloud.zuhao.mvp.presenter.ChildMasterOrderManagerRentingPresenter;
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

public class ChildMasterOrderManagerRentingFragment extends XFragment<ChildMasterOrderManagerRentingPresenter> implements ChildMasterOrderManagerRentingContract {
    /**
     * Argument key for the tab index; getInstance writes the same literal, so both must stay in
     * step.
     */
    private static final String                        KEY_PAGE      = "current_page";
    /**
     * Position of this fragment's tab in the ViewPager, used to address indicator events; -1 until
     * initData reads the argument.
     */
    private            int                             viewpager_page = -1;
    private            StatusLayoutManager             mStatusLayout;
    private            LinearLayout                    mLlParent;
    private            SmartRefreshLayout              mRefreshLayout;
    private            RecyclerView                    mRecyclerView;
    private            MasterOrderManagerRentingAdapter mAdapter;
    /**
     * Next page to request: reset to 1 before a fresh load and incremented after each successful
     * response, so after page 1 arrives it holds 2 for load-more.
     */
    private            int                             current_page  = 1;
    /**
     * Total count reported by the server; -1 means no successful response yet, so onResume posts
     * nothing.
     */
    private            int                             num         = -1;
    /**
     * Keyword sent with every list request; replaced by matching search events.
     */
    private            String                          searchContent = "";
    /**
     * Set true in onResume; searchContent fetches immediately only when this is true.
     */
    private            boolean                         isShow      = false;
    /**
     * Row position and text of the remark being saved, held until handleSetNumberRemarks writes
     * them into that row.
     */
    private            int                             setRemarksIndex   = -1;
    private            String                          setRemarksContent = "";


    /**
     * Creates the fragment with its tab index stored in the arguments bundle, which initData later
     * reads.
     */
    public static ChildMasterOrderManagerRentingFragment getInstance(int page) {
        Bundle                            bundle = new Bundle();
        ChildMasterOrderManagerRentingFragment fragment = new ChildMasterOrderManagerRentingFragment();
        bundle.putInt("current_page", page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assumes the fragment was built by getInstance; otherwise getArguments has no bundle to
        // read.
        viewpager_page = getArguments().getInt(KEY_PAGE);

        // The guard prevents a second registration if initData runs again for the same instance.
        if(!EventBus.getDefault().isRegistered(this)){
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

        // The loading layout stays visible until the first response or error replaces it.
        mStatusLayout.showLoadingLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        isShow = true;

        // Fetches only when the list is empty, so returning to a filled tab keeps its rows and
        // position; the first resume triggers the initial load.
        if(mAdapter.getData().size() == 0){
            current_page = 1;
            getP().getMasterOrderManagerRenting(getRentingListParams());
        }

        // Re-announces the last known total whenever the tab resumes, so the indicator shows this
        // tab's count.
        if(num != -1){
            EventBus.getDefault().post(new SetIndicatorNumberEvents(MasterOrderManagerActivity.class.getName(), viewpager_page, num+""));
        }
    }

    private void initRefresh(){
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        /**
         * 刷新
         */
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears any earlier no-more-data state so load-more works again after a full
                // reload.
                mRefreshLayout.resetNoMoreData();
                current_page = 1;
                getP().getMasterOrderManagerRenting(getRentingListParams());
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends current_page unchanged, because the last successful response
                // already advanced it.
                getP().getMasterOrderManagerRenting(getRentingListParams());
            }
        });
    }

    private void initRecyclerView(){
        mAdapter = new MasterOrderManagerRentingAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A row tap opens the goods screen, passing the row's accountId as the goods id.
                Router.newIntent(context).to(GoodsActivity.class).putString("key_goods_id", ""+ mAdapter.getData().get(position).accountId).launch();
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()){
                    case R.id.tv_remarks:
                        RemarksDialog mRemarksDialog = new RemarksDialog(context, R.style.dialog_style);
                        mRemarksDialog.show();
                        // Prefills the dialog with the row's existing notes, or an empty string
                        // when they are null or empty.
                        mRemarksDialog.setInitRemarks(TextUtils.isEmpty(mAdapter.getData().get(position).notes) ? "" : mAdapter.getData().get(position).notes);
                        mRemarksDialog.setOnRemarksListener(new RemarksDialog.OnRemarksListener() {
                            @Override
                            public void callBackRemarks(String setRemarks) {
                                // Remembers which row and what text were sent, since the response
                                // only reports success and the row must then be updated locally.
                                setRemarksIndex = position;
                                setRemarksContent = setRemarks;
                                getP().setNumberRemarks(getRemarksParams(""+mAdapter.getData().get(position).accountId, setRemarks));
                            }
                        });
                        break;
                    case R.id.tv_more:
                        ComplainAboutBlackmailDialog mComplainAboutBlackmailDialog = new ComplainAboutBlackmailDialog(context, R.style.dialog_style);
                        mComplainAboutBlackmailDialog.show();
                        mComplainAboutBlackmailDialog.setOnOperationListener(new ComplainAboutBlackmailDialog.OnOperationListener() {
                            @Override
                            public void complaint() {
                                // A complaint opens the complaint screen keyed by the row's order
                                // id, not its account id.
                                Router.newIntent(context).to(ComplaintsTenantsActivity.class).putString("key_order_id", ""+mAdapter.getData().get(position).id).launch();
                            }

                            @Override
                            public void block() {
                                TipsSelectDialog mDialog = new TipsSelectDialog(context, R.style.dialog_style);
                                mDialog.show();
                                // Blocking asks for confirmation first; only confirm() sends the
                                // request, carrying the row's userId.
                                mDialog.setContent(17, "确定拉黑该用户至黑名单？", "确定", "取消");
                                mDialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
                                    @Override
                                    public void confirm() {
                                        mDialog.dismiss();
                                        getP().blockTenant(getBlockTenantParams(""+mAdapter.getData().get(position).userId));
                                    }

                                    @Override
                                    public void cancel() {
                                        mDialog.dismiss();
                                    }
                                });
                            }
                        });
                        break;
                }
            }
        });
    }

    private void initStatusManager(){
        mStatusLayout = new StatusLayoutManager.Builder(mLlParent)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // An empty-view tap restarts from page 1 with no-more-data cleared.
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        current_page = 1;
                        getP().getMasterOrderManagerRenting(getRentingListParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        // An error-view tap retries the same page, since a failed request did not
                        // advance current_page.
                        mStatusLayout.showLoadingLayout();
                        getP().getMasterOrderManagerRenting(getRentingListParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {


                    }
                })
                .build();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchContent(NoticeSearchEvents events){
        // Matching on class name lets one event type address a single fragment class; events for
        // other classes are ignored.
        if(events.getClassName().equals(this.getClass().getName())) {
            mStatusLayout.showLoadingLayout();
            current_page = 1;
            mRefreshLayout.resetNoMoreData();
            searchContent = events.getSearchContent();

            // When the tab has not been shown yet, only the keyword and page are stored and the
            // next request uses them.
            if(isShow){
                getP().getMasterOrderManagerRenting(getRentingListParams());
            }
        }
    }

    /**
     * Builds list-request parameters: currentPage as text plus the current keyword, which is empty
     * unless a search has set it.
     */
    private Map<String, String> getRentingListParams(){
        Map<String,String> map = new HashMap<>();
        map.put("currentPage", ""+current_page);
        map.put("keyWord", searchContent);
        return map;
    }

    private Map<String, String> getRemarksParams(String accountId, String setRemarks){
        Map<String,String> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("notes", setRemarks);
        return map;
    }

    private Map<String, String> getBlockTenantParams(String id){
        Map<String,String> map = new HashMap<>();
        map.put("id", id);
        return map;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_child_master_order_manager;
    }

    @Override
    public ChildMasterOrderManagerRentingPresenter newP() {
        return new ChildMasterOrderManagerRentingPresenter();
    }

    @Override
    public void handleMasterOrderManagerRenting(MasterOrderManagerRentingBean masterOrderManagerRenting) {
        // Both spinners are stopped, because either a refresh or a load-more could have started
        // this request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mStatusLayout.showSuccessLayout();

        if(masterOrderManagerRenting.result == 1){
            // A page-1 response replaces the list rather than appending to it.
            if(current_page == 1){
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }

            mAdapter.addData(masterOrderManagerRenting.data.list);
            // The page advances after every successful response, even one that returns no rows.
            current_page++;

            // With 10 rows shown and an empty page returned, load-more is marked finished; with no
            // rows shown and an empty page returned, the empty layout appears instead.
            if(mAdapter.getData().size() >= 1 && masterOrderManagerRenting.data.list.size() <=0){
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                if (mAdapter.getData().size() <= 0 && masterOrderManagerRenting.data.list.size() <= 0) {
                    mStatusLayout.showEmptyLayout();
                }
            }

            // The total is accepted if it is at least the previous total or at least the row
            // count. Starting from -1, a reported 5 is stored; later, a reported 3 with 4 rows
            // loaded fails both tests and 5 is kept.
            if(masterOrderManagerRenting.data.num >= num || masterOrderManagerRenting.data.num >= mAdapter.getData().size()){
                num = masterOrderManagerRenting.data.num;
            }

            // Posts the count only while this tab is the ViewPager's current item, looking up the
            // pager by id in the host activity, so hidden tabs do not overwrite the indicator.
            if(isShow && ((ViewPager)getActivity().findViewById(R.id.viewPager)).getCurrentItem() == viewpager_page) {
                EventBus.getDefault().post(new SetIndicatorNumberEvents(MasterOrderManagerActivity.class.getName(), viewpager_page, num + ""));
            }
        }else{
            // A non-success result keeps any existing rows and shows the empty layout only when
            // there are none.
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }
    }

    @Override
    public void handleSetNumberRemarks(BaseDataBean mSetNumberRemarks) {
        if(mSetNumberRemarks.result == 1) {
            // On success the saved text is written straight into the remembered row and only that
            // item is redrawn, with no list reload.
            mAdapter.getData().get(setRemarksIndex).notes = setRemarksContent;
            mAdapter.notifyItemChanged(setRemarksIndex);
        } else {
            Toasty.info(context, mSetNumberRemarks.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleBlockTenant(BaseDataBean mBaseDataBean) {
        // Both branches show the server's info message; the list is not changed after a block.
        if(mBaseDataBean.result == 1) {
            Toasty.info(context, mBaseDataBean.info, Toast.LENGTH_SHORT, false).show();
        } else {
            Toasty.info(context, mBaseDataBean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void showError(NetError error) {
        Toasty.info(context, "请检查网络后重试", Toast.LENGTH_SHORT, false).show();
        // Success layout first, then empty layout if no rows exist, so a failure leaves existing
        // rows visible and current_page unchanged for a retry.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showEmptyLayout();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the destroyed fragment no longer receives
        // search events.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
