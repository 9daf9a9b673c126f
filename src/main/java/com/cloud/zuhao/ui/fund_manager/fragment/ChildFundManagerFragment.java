/*
 * Shows one paged list of fund records for a given type, with a total amount, in a pull-to-refresh
 * list wrapped by a status layout for loading, empty and error states. Each request goes through
 * the presenter with a map built from the type, current_page and the time range. The contract
 * callbacks handleGetFundManagement and showError consume the replies: the first replaces or
 * appends rows and advances current_page. A time-range event from EventBus resets paging and
 * reloads, but only after onResume has once found the list empty. The subscription lasts from
 * initData to onDestroy.
 */
package com.cloud.zuhao.ui.fund_manager.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.FundManagerAdapter;
import com.cloud.zuhao.mvp.bean.FundManagerBean;
import com.cloud.zuhao.mvp.contract.ChildFundManagerContract;
import com.cloud.zuhao.mvp.events.FundManagerNoticeTimeEvents;
import com.cloud.zuhao.mvp.presenter.ChildFundManagerPresenter;
import com.cloud.zuhao.utils.TimeUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChildFundManagerFragment extends XFragment<ChildFundManagerPresenter> implements ChildFundManagerContract {
    //类型
    private int type=-1;
    private StatusLayoutManager mStatusLayout;
    private FundManagerAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private LinearLayout mLlParent;
    private TextView mTvTotalMoney;

    /**
     * Argument key written by getInstance and read back in initData, so the type also survives the
     * system recreating the fragment.
     */
    private static final String KEY_TYPE="type";
    private static final String KEY_PAGE="current_page";
    private SmartRefreshLayout mRefreshLayout;

    //当前页面
    private int current_page=1;
    /**
     * Sent with every request. Both bounds stay empty until an updateFundManager event supplies
     * them, and then hold the converted stamps as text.
     */
    private String startTime="";
    private String endTime ="";
    /**
     * Set in onResume when the list is empty and never cleared. It lets later time-range events
     * send a request; events that arrive earlier only store the range, which the onResume request
     * then uses.
     */
    private boolean isShow=false;

    public static ChildFundManagerFragment getInstance(int type){
        Bundle bundle=new Bundle();
        ChildFundManagerFragment fragment=new ChildFundManagerFragment();
        bundle.putInt(KEY_TYPE,type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // Expects the fragment to come from getInstance; otherwise getArguments returns null and
        // this line throws.
        type=getArguments().getInt(KEY_TYPE);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initView();
    }

    private void initView() {
        mLlParent = (LinearLayout)getView().findViewById(R.id.ll_parent);
        mTvTotalMoney = (TextView)getView().findViewById(R.id.tv_total_money);
        mRefreshLayout = (SmartRefreshLayout) getView().findViewById(R.id.refreshLayout);
        mRecyclerView=(RecyclerView)getView().findViewById(R.id.recyclerView);
        initRefresh();
        initRecyclerView();
        initStatusManager();
        // Must follow initStatusManager, which builds mStatusLayout; the first request itself is
        // sent from onResume.
        mStatusLayout.showLoadingLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only while no rows are shown, so coming back to a fragment that already has data
        // does not reload it.
        if(mAdapter.getData().size()==0){
            isShow=true;
            getP().getFundManagerList(getFundManagerParams());

        }
    }

    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the reply replace the rows instead of appending to
                // them.
                current_page=1;
                getP().getFundManagerList(getFundManagerParams());
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // current_page already points at the next page, because each successful reply
                // advances it.
                getP().getFundManagerList(getFundManagerParams());
            }
        });
    }

    private void initRecyclerView() {
        mAdapter=new FundManagerAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL,false));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initStatusManager() {
        // Wraps mLlParent so the status views replace the whole content. Clicking the empty or
        // error view clears the no-more-data state and reloads from page 1.
        mStatusLayout = new StatusLayoutManager.Builder(mLlParent)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        current_page=1;
                        getP().getFundManagerList(getFundManagerParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        current_page=1;
                        getP().getFundManagerList(getFundManagerParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                }).build();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFundManager(FundManagerNoticeTimeEvents events){
        mStatusLayout.showLoadingLayout();
        // Appending 00:00 to the start day and 23:59:59 to the end day covers both whole days. The
        // stamps are kept as text for the request map.
        startTime=""+ TimeUtils.dateToStamp(events.getStartTime()+" 00:00","yyyy.MM.dd HH:mm");
        endTime=""+TimeUtils.dateToStamp(events.getEndTime()+" 23:59:59","yyyy.MM.dd HH:mm:ss");
        current_page=1;
        if(isShow){
            getP().getFundManagerList(getFundManagerParams());
        }
    }

    private Map<String,String> getFundManagerParams(){
        Map<String,String> params=new HashMap<>();
        params.put("startTime",""+startTime);
        params.put("endTime",""+endTime);
        params.put("index",""+type);
        params.put("currentPage",""+current_page);
        return params;
    }

    @Override
    public void handleGetFundManagement(FundManagerBean mFundManagerBean) {
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // result 1 marks success. Example: page 1 returns ten rows, so the adapter is cleared, ten
        // rows are added and current_page becomes 2. If page 2 then returns no rows, the adapter
        // still holds ten and load more closes with no more data. If page 1 itself returns none,
        // the empty view shows.
        if(mFundManagerBean.result==1){
                mTvTotalMoney.setText(mFundManagerBean.data.allMoney);
                if(current_page==1){
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                }
                mAdapter.addData(mFundManagerBean.data.list);
                current_page++;
                if(mAdapter.getData().size()>=1&& mFundManagerBean.data.list.size()<=0){
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }else if(mAdapter.getData().size()<=0&& mFundManagerBean.data.list.size()<=0){
                    mStatusLayout.showEmptyLayout();
                }
        }else{
            // A non-success result leaves current_page unchanged, so the next load more asks for
            // the same page again. The empty view appears only when nothing is listed.
            if(mAdapter.getData().size()<=0){
                mStatusLayout.showEmptyLayout();
            }
        }
    }

    @Override
    public ChildFundManagerPresenter newP() {
        return new ChildFundManagerPresenter();
    }

    @Override
    public void showError(NetError error) {
        // Stops both refresh animations. Rows already shown stay on screen, and only an empty list
        // falls back to the empty view.
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        if(mAdapter.getData().size()<=0){
            mStatusLayout.showEmptyLayout();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_child_fund_manager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so that events stop reaching a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
