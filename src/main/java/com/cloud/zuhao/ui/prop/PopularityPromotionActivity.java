/*
 * Shows the user's accounts for the popularity promotion, lets them tick accounts one by one or
 * all at once, edit each account's notes, and buy a package for the ticked ones. initData sends
 * three presenter requests: the tip, the account list and the package lists. Each result comes
 * back through its own handle method. The buy button needs the package lists to have arrived, so
 * it checks the three list fields first. A note edit saves the row index and text in fields, and
 * handleSetNumberRemarks patches that row once the server accepts.
 */
package com.cloud.zuhao.ui.prop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.PopularityPromotionAdapter;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.BuyPopularitySetMealListBean;
import com.cloud.zuhao.mvp.bean.GetTopOrPopularityTipBean;
import com.cloud.zuhao.mvp.bean.SelectSetMealBean;
import com.cloud.zuhao.mvp.bean.TopOrPopularityAccountBean;
import com.cloud.zuhao.mvp.contract.PopularityPromotionContract;
import com.cloud.zuhao.mvp.events.NoticeSearchEvents;
import com.cloud.zuhao.mvp.presenter.PopularityPromotionPresenter;
import com.cloud.zuhao.ui.home.dialog.TipsSelectDialog;
import com.cloud.zuhao.ui.order_manager.dialog.RemarksDialog;
import com.cloud.zuhao.ui.order_manager.fragment.ChildMasterOrderManagerLowerFragment;
import com.cloud.zuhao.ui.order_manager.fragment.ChildMasterOrderManagerUpperFragment;
import com.cloud.zuhao.ui.prop.dialog.BuyPopularityPromotionDialog;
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
 * 热度推广
 */
public class PopularityPromotionActivity extends XActivity<PopularityPromotionPresenter> implements PopularityPromotionContract, View.OnClickListener {
    private static final String TAG = PopularityPromotionActivity.class.getSimpleName();
    private ImageView mIvBack;
    private TextView mTvRecord;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout mLlAllSelect;
    private ImageView mIvStatusSelect;
    private ImageView mIvStatusUnselect;
    private TextView mTvBuyHot;
    private PopularityPromotionAdapter mAdapter;
    private StatusLayoutManager mStatusLayout;
    /**
     * Row position of the note being saved; it stays -1 until a note is submitted, and
     * handleSetNumberRemarks writes setRemarksContent into this row.
     */
    private int setRemarksIndex = -1;
    private String setRemarksContent = "";//设置备注的内容
    /**
     * The three package lists stay null until handlePopularitySetMealList gets result 1, so a null
     * here means the packages are not loaded yet.
     */
    private List<SelectSetMealBean> mOneDayList;//一天套餐列表
    private List<SelectSetMealBean> mSevenDayList;//7天套餐列表
    private List<SelectSetMealBean> mThirtyDayList;//30天套餐列表

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        initView();
        initListener();
        getP().getTopOrPopularityTip(getTipParams());
        getP().getTopOrPopularityAccountList(getTipParams());
        getP().getPopularitySetMealList();
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvRecord = findViewById(R.id.tv_record);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mLlAllSelect = findViewById(R.id.ll_all_select);
        mIvStatusSelect = findViewById(R.id.iv_status_select);
        mIvStatusUnselect = findViewById(R.id.iv_status_unselect);
        mTvBuyHot = findViewById(R.id.tv_buy_hot);
        // initStatusManager wraps mRefreshLayout, so the refresh layout must already be found and
        // set up; the loading layout stays until the first account response or showError replaces
        // it.
        initRefresh();
        initRecyclerView();
        initStatusManager();
        mStatusLayout.showLoadingLayout();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvRecord.setOnClickListener(this);
        mLlAllSelect.setOnClickListener(this);
        mTvBuyHot.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_record://热度记录
                Router.newIntent(context).to(PopularityPromotionRecordActivity.class).launch();
                break;
            case R.id.ll_all_select://全选
                // The visible icon holds the all-select state: if the selected icon is showing,
                // this click clears every row, otherwise it ticks every row. For example, with 3
                // rows and the unselected icon showing, all 3 get isCheck true and the selected
                // icon is shown.
                boolean isCheck;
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
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_buy_hot://购买热度
                // Any null list means the package response has not arrived or failed, so the buy
                // dialog is not opened.
                if (mOneDayList == null || mSevenDayList == null || mThirtyDayList == null) {
                    Toasty.info(context, "获取套餐失败，请稍后尝试", Toast.LENGTH_SHORT, false).show();
                } else {
                    // At least one account must be ticked; the dialog receives the three package
                    // lists plus the ticked ids and count from the adapter.
                    if (mAdapter.getSelectCount() >= 1) {
                        BuyPopularityPromotionDialog mDialog = new BuyPopularityPromotionDialog(context, R.style.dialog_style);
                        mDialog.show();
                        mDialog.setData(mOneDayList, mSevenDayList, mThirtyDayList, mAdapter.getSelectIds(), mAdapter.getSelectCount());
                        mDialog.setOnCallBackListener(new BuyPopularityPromotionDialog.OnCallBackListener() {
                            @Override
                            public void callback(String amount, String accountIds, String setMealId) {
                                TipsSelectDialog mTipDialog = new TipsSelectDialog(context, R.style.dialog_style);
                                mTipDialog.show();
                                mTipDialog.setContent(17, "确定购买热度吗？", "确定", "取消");
                                mTipDialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
                                    @Override
                                    public void confirm() {
                                        // On confirm both dialogs are closed first and then the
                                        // purchase is sent; cancel closes only the confirmation,
                                        // so the user can pick again in the buy dialog.
                                        mTipDialog.dismiss();
                                        mDialog.dismiss();
                                        getP().buyAccountPopularity(getBuyAccountPopularityParams(amount, accountIds, setMealId));
                                    }

                                    @Override
                                    public void cancel() {
                                        mTipDialog.dismiss();
                                    }
                                });
                            }
                        });
                    } else {
                        Toasty.info(context, "请选择账号", Toast.LENGTH_SHORT, false).show();
                    }
                }
                break;
        }
    }

    private void initRefresh() {
        // Pull-to-refresh and load-more both request the full account list with the same
        // parameters, so either one replaces the list rather than adding a page.
        mRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getP().getTopOrPopularityAccountList(getTipParams());
            }
        });
        // Load-more is turned off; the account request carries no page number, so each response is
        // already the whole list.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getP().getTopOrPopularityAccountList(getTipParams());
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new PopularityPromotionAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the notes button is handled; the dialog opens with the row's current notes,
                // or an empty string when they are null or empty.
                switch (view.getId()) {
                    case R.id.tv_remarks://设置备注
                        RemarksDialog dialog = new RemarksDialog(context, R.style.dialog_style);
                        dialog.show();
                        dialog.setInitRemarks(TextUtils.isEmpty(mAdapter.getData().get(position).notes) ? "" : mAdapter.getData().get(position).notes);
                        dialog.setOnRemarksListener(new RemarksDialog.OnRemarksListener() {
                            @Override
                            public void callBackRemarks(String str) {
                                // Position and text are stored before the request because the
                                // response holds only a result code; the row id is sent as a
                                // string accountId.
                                setRemarksIndex = position;
                                setRemarksContent = str;
                                getP().setNumberRemarks(getRemarksParams(mAdapter.getData().get(position).id + "", str));
                            }
                        });
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping a row flips only that row's tick and redraws just that item; the
                // all-select icon is left as it is.
                mAdapter.getData().get(position).isCheck = !mAdapter.getData().get(position).isCheck;
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    private void initStatusManager() {
        // The status layouts are placed over mRefreshLayout. Both the empty and the error retry
        // show loading, clear the no-more-data flag and request the list again.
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

    private Map<String, String> getTipParams() {
        // The tip request and the account list request both use this same single-entry map.
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        return map;
    }

    private Map<String, String> getRemarksParams(String accountId, String notes) {
        Map<String, String> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("notes", notes);
        return map;
    }

    /**
     * The package id from the dialog goes out under the key tradingVolumeId, and the account ids
     * under idList.
     */
    private Map<String, String> getBuyAccountPopularityParams(String amount, String idList, String tradingVolumeId) {
        Map<String, String> map = new HashMap<>();
        map.put("amount", amount);
        map.put("idList", idList);
        map.put("tradingVolumeId", tradingVolumeId);
        return map;
    }

    @Override
    public void handleTopOrPopularityTip(GetTopOrPopularityTipBean bean) {
        // A tip dialog appears only when the request succeeds and showTip is 1; both of its
        // buttons just close it.
        if (bean.result == 1) {
            if (bean.data.showTip == 1) {
                TipsSelectDialog mDialog = new TipsSelectDialog(context, R.style.dialog_style);
                mDialog.show();
                mDialog.setContent(17, bean.data.tipMsg, "确定", "取消");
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
    public void handleTopOrPopularityAccountList(TopOrPopularityAccountBean bean) {
        // Spinners are stopped and the success layout is shown before the result is checked, so a
        // failed response does not leave a spinner running. On success the list is replaced and an
        // empty list switches to the empty layout; on failure the old rows stay, and the empty
        // layout shows only if there are none.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mStatusLayout.showSuccessLayout();
        if (bean.result == 1) {
            mAdapter.setNewInstance(bean.data.list);
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        } else {
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }
    }

    @Override
    public void handleSetNumberRemarks(BaseDataBean bean) {
        // On success the saved index gets the saved text and only that row is redrawn; on failure
        // the server message is shown and the row keeps its old notes.
        if (bean.result == 1) {
            mAdapter.getData().get(setRemarksIndex).notes = setRemarksContent;
            mAdapter.notifyItemChanged(setRemarksIndex);
        } else {
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handlePopularitySetMealList(BuyPopularitySetMealListBean bean) {
        // The three lists are rebuilt from scratch on each success: fiveHundredList fills
        // mOneDayList, oneThousandList fills mSevenDayList and twoThousandList fills
        // mThirtyDayList. Each entry's id is turned into a string and its last flag starts false.
        if (bean.result == 1) {
            mOneDayList = new ArrayList<>();
            mSevenDayList = new ArrayList<>();
            mThirtyDayList = new ArrayList<>();
            for (int i = 0; i < bean.data.fiveHundredList.size(); i++) {
                mOneDayList.add(new SelectSetMealBean(bean.data.fiveHundredList.get(i).id + "", bean.data.fiveHundredList.get(i).name, bean.data.fiveHundredList.get(i).amount, bean.data.fiveHundredList.get(i).tradingVolume, bean.data.fiveHundredList.get(i).validDate, false));
            }
            for (int i = 0; i < bean.data.oneThousandList.size(); i++) {
                mSevenDayList.add(new SelectSetMealBean(bean.data.oneThousandList.get(i).id + "", bean.data.oneThousandList.get(i).name, bean.data.oneThousandList.get(i).amount, bean.data.oneThousandList.get(i).tradingVolume, bean.data.oneThousandList.get(i).validDate, false));
            }
            for (int i = 0; i < bean.data.twoThousandList.size(); i++) {
                mThirtyDayList.add(new SelectSetMealBean(bean.data.twoThousandList.get(i).id + "", bean.data.twoThousandList.get(i).name, bean.data.twoThousandList.get(i).amount, bean.data.twoThousandList.get(i).tradingVolume, bean.data.twoThousandList.get(i).validDate, false));
            }
        } else {
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleBuyAccountPopularity(BaseDataBean bean) {
        // After a successful purchase, a NoticeSearchEvents with an empty second value is posted
        // to each of the two order-manager fragments, named by class. The account list is then
        // reloaded behind a loading layout, and the all-select icon is put back to unselected.
        if (bean.result == 1) {
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
            EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerLowerFragment.class.getName(), ""));
            EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerUpperFragment.class.getName(), ""));
            mStatusLayout.showLoadingLayout();
            getP().getTopOrPopularityAccountList(getTipParams());
            mIvStatusSelect.setVisibility(View.GONE);
            mIvStatusUnselect.setVisibility(View.VISIBLE);
        } else {
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public PopularityPromotionPresenter newP() {
        return new PopularityPromotionPresenter();
    }

    @Override
    public void showError(NetError error) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mStatusLayout.showSuccessLayout();
        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showErrorLayout();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_popularity_promotion;
    }
}
