/*
 * Shows the user's account list for buying top placement, letting the user tick accounts, edit
 * each account's notes and buy a package for the ticked accounts. On start it asks the presenter
 * for a tip, the account list and the package list. Each reply returns through a handle callback,
 * which fills the adapter, switches the status layout or opens a dialog. A purchase runs in a
 * fixed order: tick accounts, run the isWaiting check, pick a package in the dialog, confirm, call
 * buyAccountTop, then reload the list and post events to the two order fragments. Two pieces of
 * state carry across requests: the package list in mBuySetMealBean, and a pending note edit held
 * in setRemarksIndex and setRemarksContent.
 */
package com.cloud.zuhao.ui.prop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.TopAccountAdapter;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.BuyTopSetMealListBean;
import com.cloud.zuhao.mvp.bean.GetIsWaitingBean;
import com.cloud.zuhao.mvp.bean.GetTopOrPopularityTipBean;
import com.cloud.zuhao.mvp.bean.SelectSetMealBean;
import com.cloud.zuhao.mvp.bean.TopOrPopularityAccountBean;
import com.cloud.zuhao.mvp.contract.TopAccountContract;
import com.cloud.zuhao.mvp.events.NoticeSearchEvents;
import com.cloud.zuhao.mvp.presenter.TopAccountPresenter;
import com.cloud.zuhao.ui.home.dialog.TipsSelectDialog;
import com.cloud.zuhao.ui.order_manager.dialog.RemarksDialog;
import com.cloud.zuhao.ui.order_manager.fragment.ChildMasterOrderManagerLowerFragment;
import com.cloud.zuhao.ui.order_manager.fragment.ChildMasterOrderManagerUpperFragment;
import com.cloud.zuhao.ui.prop.dialog.BuyTopAccountDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe：置顶账号
 */
public class TopAccountActivity extends XActivity<TopAccountPresenter> implements TopAccountContract, View.OnClickListener {
    private static final String TAG = "TopAccountActivity";
    //标题部分
    private ImageView mIvBack;
    private TextView mTvRecord;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout mLlAllSelect;
    private ImageView mIvStatusSelect;
    private ImageView mIvStatusUnselect;
    private TextView mTvBuyHot;
    private StatusLayoutManager mStatusLayout;
    private TopAccountAdapter mAdapter;
    /**
     * Stays null until handleTopSetMealList gets a successful reply, and the buy button refuses to
     * go on while it is null. A successful reply with no packages gives an empty list, not null.
     */
    private List<SelectSetMealBean> mBuySetMealBean;
    /**
     * Row position of the note edit whose request is in flight, read back by
     * handleSetNumberRemarks. It is -1 until the first edit is sent.
     */
    private int setRemarksIndex = -1;
    /**
     * Note text sent with that request, copied into the row only after the server accepts it.
     */
    private String setRemarksContent = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_top_account;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        // Views are looked up before initListener attaches handlers to them. The three requests
        // that follow are independent, so their replies may come back in any order.
        initView();
        initListener();
        getP().getTopOrPopularityTip(getTipParams());
        getP().getTopOrPopularityAccountList(getTipParams());
        getP().getTopSetMealList();
    }

    @Override
    public TopAccountPresenter newP() {
        return new TopAccountPresenter();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvRecord = (TextView) findViewById(R.id.tv_record);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLlAllSelect = (LinearLayout) findViewById(R.id.ll_all_select);
        mIvStatusSelect = (ImageView) findViewById(R.id.iv_status_select);
        mIvStatusUnselect = (ImageView) findViewById(R.id.iv_status_unselect);
        mTvBuyHot = (TextView) findViewById(R.id.tv_buy_hot);

        initRefresh();
        initRecyclerView();
        initStatusManager();
        // The loading layout stays up until handleTopOrPopularityAccountList or showError replaces
        // it.
        mStatusLayout.showLoadingLayout();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvRecord.setOnClickListener(this);
        mLlAllSelect.setOnClickListener(this);
        mTvBuyHot.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_record:
                Router.newIntent(context).to(TopAccountRecordActivity.class).launch();
                break;
            case R.id.ll_all_select:
                //全选
                boolean isCheck;
                // The select-all state lives only in which of the two icons is visible. If the
                // ticked icon is showing, a tap hides it and clears isCheck on every row;
                // otherwise it ticks every row. Tapping single rows does not update these icons.
                if (mIvStatusSelect.getVisibility() == View.VISIBLE) {
                    mIvStatusSelect.setVisibility(View.GONE);
                    mIvStatusUnselect.setVisibility(View.VISIBLE);
                    isCheck = false;
                } else {
                    mIvStatusSelect.setVisibility(View.VISIBLE);
                    mIvStatusUnselect.setVisibility(View.GONE);
                    isCheck = true;
                }
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getData().get(i).isCheck = isCheck;
                }
                // A full refresh is used because every row may have changed.
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_buy_hot:
                //购买置顶
                if (mBuySetMealBean == null) {
                    Toasty.info(context, "获取套餐失败，请稍后尝试", Toasty.LENGTH_SHORT, false).show();
                    return;
                }
                if (mAdapter.getSelectCount() < 1) {
                    Toasty.info(context, "请选择账号", Toasty.LENGTH_SHORT, false).show();
                } else {
                    // The loading dialog is closed in handleIsWaiting or in showError.
                    showLoadingDialog("加载中", false);
                    getP().isWaiting(getIsWaitingParams(mAdapter.getSelectIds()));
                }
                break;
            default:
                break;
        }
    }

    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        // Load-more is switched off below, and the list request carries no page number, so the
        // whole list comes from a single request.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getP().getTopOrPopularityAccountList(getTipParams());
            }
        });
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only ends the footer animation, because there is nothing further to load.
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new TopAccountAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the notes view inside a row opens the dialog; other child views are
                // ignored.
                if (view.getId() == R.id.tv_remarks) {
                    //打开备注弹窗
                    RemarksDialog dialog = new RemarksDialog(context, R.style.dialog_style);
                    dialog.show();
                    // A null or empty note is shown as an empty field.
                    dialog.setInitRemarks(TextUtils.isEmpty(mAdapter.getData().get(position).notes) ? "" : mAdapter.getData().get(position).notes);
                    dialog.setOnRemarksListener(new RemarksDialog.OnRemarksListener() {
                        @Override
                        public void callBackRemarks(String remarks) {
                            //设置备注
                            setRemarksIndex = position;
                            setRemarksContent = remarks;
                            getP().setNumberRemarks(getRemarksParams(mAdapter.getData().get(position).id + "", remarks));
                        }
                    });
                }
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Flips the row's tick and redraws only that row.
                if (mAdapter.getData().get(position).isCheck) {
                    mAdapter.getData().get(position).isCheck = false;
                } else {
                    mAdapter.getData().get(position).isCheck = true;
                }
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    private void initStatusManager() {
        // The status views wrap the refresh layout. Both the empty and the error retry show
        // loading, clear the no-more-data state and request the list again.
        mStatusLayout = new StatusLayoutManager.Builder(mRefreshLayout)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        getP().getTopOrPopularityAccountList(getTipParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        getP().getTopOrPopularityAccountList(getTipParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }

    /**************************************************************** 参数 *****************************************************************/
    private Map<String, String> getTipParams() {
        // The same type value is sent with both the tip request and the account list request.
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        return params;
    }

    private Map<String, String> getRemarksParams(String id, String remarks) {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", id);
        params.put("notes", remarks);
        return params;
    }

    /**
     * All three values come straight from the BuyTopAccountDialog callback.
     */
    private Map<String, String> getBuyParams(String amount, String idList, String topId) {
        Map<String, String> params = new HashMap<>();
        params.put("amount", amount);
        params.put("idList", idList);
        params.put("topId", topId);
        return params;
    }

    private Map<String, String> getIsWaitingParams(String idList) {
        Map<String, String> params = new HashMap<>();
        params.put("idList", idList);
        return params;
    }

    /**************************************************************** 回调 *****************************************************************/

    @Override
    public void handleTopOrPopularityTip(GetTopOrPopularityTipBean beans) {
        // The tip dialog opens only when result is 1 and showTip is 1. Both of its buttons just
        // close it.
        if (beans.result == 1) {
            if (beans.data.showTip == 1) {
                TipsSelectDialog mDialog = new TipsSelectDialog(context, R.style.dialog_style);
                mDialog.show();
                mDialog.setContent(Gravity.CENTER, beans.data.tipMsg, "确定", "取消");
                mDialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
                    @Override
                    public void confirm() {
                        mDialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                        mDialog.dismiss();
                    }
                });
            }
        }
    }

    @Override
    public void handleTopOrPopularityAccountList(TopOrPopularityAccountBean beans) {
        // Both animations are ended because this reply can follow a pull-to-refresh or a status
        // retry. The success layout is shown first and then swapped for the empty layout when
        // there are no rows.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mStatusLayout.showSuccessLayout();
        if (beans.result == 1) {
            // Replaces the whole data set, so ticks and notes take whatever values the reply
            // carries.
            mAdapter.setNewInstance(beans.data.list);
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        } else {
            // On a failed reply any rows already shown stay visible; the empty view appears only
            // when nothing is loaded.
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }
    }

    @Override
    public void handleSetNumberRemarks(BaseDataBean beans) {
        if (beans.result == 1) {
            // The server has accepted the note, so the row is updated in place without reloading
            // the list.
            mAdapter.getData().get(setRemarksIndex).notes = setRemarksContent;
            mAdapter.notifyItemChanged(setRemarksIndex);
        } else {
            Toasty.info(context, beans.info, Toasty.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleTopSetMealList(BuyTopSetMealListBean beans) {
        if (beans.result == 1) {
            // Turns each package into a SelectSetMealBean with a string id, and marks only the
            // first one as chosen (i == 0). For example, three packages give true, false, false.
            List<SelectSetMealBean> list = new ArrayList<>();
            for (int i = 0; i < beans.data.size(); i++) {
                list.add(new SelectSetMealBean(beans.data.get(i).id + "", beans.data.get(i).name,
                        beans.data.get(i).amount, i == 0));
            }
            mBuySetMealBean = list;
        } else {
            Toasty.info(context, beans.info, Toasty.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleBuyAccountTop(BaseDataBean beans) {
        // On success it shows the server message, tells both order fragments through EventBus,
        // reloads the list behind a loading view and resets the select-all icon to the unticked
        // state.
        if (beans.result == 1) {
            Toasty.info(context, beans.info, Toasty.LENGTH_SHORT, false).show();
            //通知订单管理-订单列表
            EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerLowerFragment.class.getName(), ""));
            EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerUpperFragment.class.getName(), ""));
            //刷新置顶数据
            mStatusLayout.showLoadingLayout();
            getP().getTopOrPopularityAccountList(getTipParams());
            mIvStatusSelect.setVisibility(View.GONE);
            mIvStatusUnselect.setVisibility(View.VISIBLE);
        } else {
            Toasty.info(context, beans.info, Toasty.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleIsWaiting(GetIsWaitingBean baseDataBean) {
        // Closes the loading dialog that was opened by the buy button.
        closeLoadingDialog();
        if (baseDataBean.getResult() == 1) {
            BuyTopAccountDialog mDialog = new BuyTopAccountDialog(context, R.style.dialog_style);
            mDialog.show();
            // The selected ids and count are read from the adapter again at this point, not from
            // the earlier click.
            mDialog.setData(mBuySetMealBean, mAdapter.getSelectIds(), mAdapter.getSelectCount());
            mDialog.setOnCallBackListener(new BuyTopAccountDialog.OnCallBackListener() {
                @Override
                public void callback(String amount, String accountIds, String setMealId) {
                    TipsSelectDialog mTipDialog = new TipsSelectDialog(context, R.style.dialog_style);
                    mTipDialog.show();
                    // When isWindow is 1, the server's result text plus a comma is put in front of
                    // the confirm question; otherwise only the question is shown.
                    mTipDialog.setContent(Gravity.CENTER, (
                            baseDataBean.getData().getIsWindow() == 1 ? baseDataBean.getData().getResult() + "，" : ""
                    )
                            + "确定购买置顶吗？", "确定", "取消");
                    mTipDialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
                        @Override
                        public void confirm() {
                            // Confirm closes both dialogs before sending the purchase. Cancel
                            // closes only the confirm dialog, so the package dialog stays open for
                            // another choice.
                            mTipDialog.dismiss();
                            mDialog.dismiss();
                            getP().buyAccountTop(getBuyParams(amount, accountIds, setMealId));
                        }

                        @Override
                        public void cancel() {
                            mTipDialog.dismiss();
                        }
                    });
                }
            });
        } else {
            Toasty.info(context, baseDataBean.getInfo(), Toasty.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void showError(NetError error) {
        // Also closes the loading dialog in case the isWaiting request failed. The error view
        // replaces the list only when no rows are loaded.
        closeLoadingDialog();
        //结束动画
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mStatusLayout.showSuccessLayout();
        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showErrorLayout();
        }
    }
}
