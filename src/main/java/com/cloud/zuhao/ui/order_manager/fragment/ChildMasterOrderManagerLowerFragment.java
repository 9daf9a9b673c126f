/*
 * Shows one ViewPager tab of an account list, fetched page by page through the presenter with the
 * current page number and a search keyword, and lets the user act on each row through dialogs:
 * refresh, price change, putting on the shelves, password change, edit, delete and remarks.
 * Pull-to-refresh, load-more, the status layout's retry buttons and NoticeSearchEvents all reset
 * or advance current_page and call the same list request, whose answer arrives in
 * handleMasterOrderManagerLowerList. Each row action calls a presenter method whose result comes
 * back in a matching handle method. Most successful actions post NoticeSearchEvents to this class
 * and to ChildMasterOrderManagerUpperFragment so both lists reload. The total count from the
 * server is kept in num and posted to the host activity's tab indicator through
 * SetIndicatorNumberEvents.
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

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.android.l.core.QQSdkConfig;
import com.android.qsf.checkacclib.qlmsdk;
import com.android.smds.sdkloginlib.d.LoginByOuterOrderManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.MasterOrderManagerLowerAdapter;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.IsNeedPreheatBean;
import com.cloud.zuhao.mvp.bean.MasterOrderManagerLowerBean;
import com.cloud.zuhao.mvp.contract.ChildMasterOrderManagerLowerContract;
import com.cloud.zuhao.mvp.events.NoticeSearchEvents;
import com.cloud.zuhao.mvp.events.SetIndicatorNumberEvents;
import com.cloud.zuhao.mvp.presenter.ChildMasterOrderManagerLowerPresenter;
import com.cloud.zuhao.ui.goods.GoodsActivity;
import com.cloud.zuhao.ui.home.dialog.TipsSelectDialog;
import com.cloud.zuhao.ui.order_manager.MasterOrderManagerActivity;
import com.cloud.zuhao.ui.order_manager.dialog.GoodsOperationDialog;
import com.cloud.zuhao.ui.order_manager.dialog.PriceChangeDialog;
import com.cloud.zuhao.ui.order_manager.dialog.RemarksDialog;
import com.cloud.zuhao.ui.order_manager.dialog.UpdatePasswordDialog;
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

public class ChildMasterOrderManagerLowerFragment extends XFragment<ChildMasterOrderManagerLowerPresenter> implements ChildMasterOrderManagerLowerContract {
    /**
     * Argument key holding the ViewPager tab index of this instance; it is read in initData and
     * compared with the pager's current item before the count is posted.
     */
    private static final String KEY_PAGE = "current_page";
    private static final String TAG = "ChildMasterOrderManager";

    private RecyclerView mRecyclerView;
    private MasterOrderManagerLowerAdapter mAdapter;

    /**
     * Stays -1 until initData reads the index from the arguments.
     */
    private int viewpager_page = -1;
    /**
     * Page number sent with the next list request. It is 1 whenever the next answer must replace
     * the list, and each successful answer adds one. For example, a refresh requests page 1, its
     * answer sets this to 2, and the next load-more requests page 2.
     */
    private int current_page = 1;
    /**
     * Last total count taken from a successful list answer; -1 means no total has been received
     * yet, so onResume posts nothing.
     */
    private int num = -1;
    /**
     * Keyword sent as keyWord with every list request; empty by default and replaced only by a
     * NoticeSearchEvents aimed at this class.
     */
    private String searchContent = "";

    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout mLlParent;

    private StatusLayoutManager mStatusLayout;
    /**
     * Last successful list answer; price_change does nothing while it is still null.
     */
    private MasterOrderManagerLowerBean mOrderBean;

    /**
     * Becomes true only in onResume when the list is empty. Until then a search event only stores
     * its keyword without fetching, and the later onResume fetch picks the keyword up. It also
     * gates posting the count after a list answer.
     */
    private boolean isShow = false;

    /**
     * Puts the tab index into the arguments bundle, which Android keeps across fragment
     * recreation, so initData can always read it back.
     */
    public static ChildMasterOrderManagerLowerFragment getInstance(int page) {
        Bundle bundle = new Bundle();
        ChildMasterOrderManagerLowerFragment fragment = new ChildMasterOrderManagerLowerFragment();
        bundle.putInt(KEY_PAGE, page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() is only filled when the fragment was built through getInstance.
        viewpager_page = getArguments().getInt(KEY_PAGE);
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it is already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    private void initView() {
        // The views are found through getView(), so the layout must already be inflated when
        // initData runs.
        mLlParent = getView().findViewById(R.id.ll_parent);
        mRefreshLayout = getView().findViewById(R.id.refreshLayout);
        mRecyclerView = getView().findViewById(R.id.recyclerView);

        // This order matters: mAdapter and mStatusLayout must exist before the loading layout is
        // shown and before onResume reads the adapter.
        initRefresh();
        initRecyclerView();
        initStatusManager();

        // The loading layout stays until a list answer or showError replaces it.
        mStatusLayout.showLoadingLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A list that already has rows is kept across resumes; only an empty one is fetched again,
        // starting from page 1 so the answer replaces the list.
        if (mAdapter.getData().size() == 0) {
            current_page = 1;
            isShow = true;
            getP().getMasterOrderManagerLowerList(getLowerListParams());
        }

        // Once a total has been received, resuming posts the server total kept in num to the tab
        // indicator.
        if (num != -1) {
            EventBus.getDefault().post(new SetIndicatorNumberEvents(MasterOrderManagerActivity.class.getName(), viewpager_page, num + ""));
        }
    }

    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(true);//开启越界回弹功能
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//开启加载更多回弹效果
        //内容不满一页时开启上拉加载功能
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears any earlier no-more-data state so load-more works again after the list is
                // reloaded from page 1.
                mRefreshLayout.resetNoMoreData();
                current_page = 1;
                getP().getMasterOrderManagerLowerList(getLowerListParams());
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses current_page as it stands, which the last successful answer has already
                // moved to the next page.
                getP().getMasterOrderManagerLowerList(getLowerListParams());
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new MasterOrderManagerLowerAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping a row opens GoodsActivity with the row's id passed as a string under
                // key_goods_id.
                Router.newIntent(context)
                        .to(GoodsActivity.class)
                        .putString("key_goods_id", mAdapter.getData().get(position).id + "")
                        .launch();
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_more:
                        GoodsOperationDialog operationDialog = new GoodsOperationDialog(context, R.style.dialog_style);
                        operationDialog.show();
                        // Which actions the dialog offers depends on loginType. Rows with
                        // loginType 1 get refresh and price change, and all other rows get
                        // password change instead.
                        operationDialog.setShowTopNumber(mAdapter.getData().get(position).loginType == 1);
                        operationDialog.setShowUpdateMoney(mAdapter.getData().get(position).loginType == 1);
                        operationDialog.setShowUpdatePassword(mAdapter.getData().get(position).loginType != 1);
                        operationDialog.setOnOperationListener(new GoodsOperationDialog.OnOperationListener() {
                            @Override
                            public void top_number() {
                                //一键刷新
                                getP().oneKeyTopNumber(getOneKeyTopNumberParams(mAdapter.getData().get(position).id + ""));
                            }

                            @Override
                            public void price_change() {
                                // Prices cannot be edited until at least one list answer has been
                                // received.
                                if (mOrderBean == null) {
                                    return;
                                }
                                PriceChangeDialog priceDialog = new PriceChangeDialog(context, R.style.dialog_style);
                                priceDialog.show();
                                // For gameId 4 the dialog is told to hide its upper option.
                                priceDialog.setHideUpper(mAdapter.getData().get(position).gameId == 4);
                                // Each stored price is parsed as a double and shown with two
                                // decimals, so "12.5" becomes "12.50". The fields must hold
                                // numeric strings, because Double.valueOf throws otherwise.
                                priceDialog.setInitMoney(String.format("%.2f", Double.valueOf(mAdapter.getData().get(position).oneHour)),
                                        String.format("%.2f", Double.valueOf(mAdapter.getData().get(position).fiveHour)),
                                        String.format("%.2f", Double.valueOf(mAdapter.getData().get(position).tenHour)),
                                        String.format("%.2f", Double.valueOf(mAdapter.getData().get(position).dayHour)),
                                        String.format("%.2f", Double.valueOf(mAdapter.getData().get(position).weekHour)));
                                priceDialog.setOnPriceChangeListener(new PriceChangeDialog.OnPriceChangeListener() {
                                    @Override
                                    public void money(String oneHourMoney, String fiveHourMoney, String tenHourMoney, String dayMoney, String weekMoney, boolean isPushUpper) {
                                        // For gameId 4 a request is sent only when isPushUpper is
                                        // true, and then always with type "0". Every other game
                                        // always sends, with type "1" when isPushUpper is true and
                                        // "0" when it is false.
                                        if (mAdapter.getData().get(position).gameId == 4) {
                                            if (isPushUpper) {
                                                getP().updateNumberAmount(getUpdateNumberAmountParams(mAdapter.getData().get(position).id + "",
                                                        oneHourMoney, fiveHourMoney, tenHourMoney, dayMoney, weekMoney, "0"));
                                            }
                                        } else {
                                            getP().updateNumberAmount(getUpdateNumberAmountParams(mAdapter.getData().get(position).id + "",
                                                    oneHourMoney, fiveHourMoney, tenHourMoney, dayMoney, weekMoney, isPushUpper ? "1" : "0"));
                                        }
                                    }
                                });
                            }

                            @Override
                            public void put_on_the_shelves() {
                                //上架
                                showLoadingDialog("上架中",false);
                                // Asks the server first whether the item needs preheating. The
                                // actual shelf change is requested from
                                // handleIsUpperOrLowerNeedPreheat, and the loading dialog opened
                                // just before this call is closed there, in handleUpperOrLower or
                                // in showError.
                                getP().isUpperOrLowerNeedPreheat(getIsPreheatParams(mAdapter.getData().get(position).id + ""));
                            }

                            @Override
                            public void update_password() {
                                //修改密码
                                UpdatePasswordDialog updatePasswordDialog = new UpdatePasswordDialog(context, R.style.dialog_style);
                                updatePasswordDialog.show();
                                // The dialog is pre-filled with the row's username.
                                updatePasswordDialog.setInfo(mAdapter.getData().get(position).username);
                                updatePasswordDialog.setOnUpdateListener(new UpdatePasswordDialog.OnUpdateListener() {
                                    @Override
                                    public void confirm(String pswd, boolean isSize) {
                                        // The isSize flag is sent as type "1" or "0"; the answer
                                        // arrives in handleUpdateNumberPassword.
                                        getP().updateNumberPassword(getUpdateNumberPasswordParams(mAdapter.getData().get(position).id + "", pswd, isSize ? "1" : "0"));
                                    }
                                });
                            }

                            @Override
                            public void editor() {
                                //编辑
                                Router.newIntent(context)
                                        .to(PublishOrEditorActivity.class)
                                        .putInt("key_type", PublishOrEditorActivity.VALUE_EDITOR)
                                        .putString("key_game_id", mAdapter.getData().get(position).gameId + "")
                                        .putString("key_game_name", mAdapter.getData().get(position).gameName)
                                        .putString("key_goods_id", mAdapter.getData().get(position).id + "")
                                        .putBoolean("key_is_go_editor_api", true)
                                        .launch();
                            }

                            @Override
                            public void delete() {
                                //删除
                                TipsSelectDialog mTipsDialog = new TipsSelectDialog(context, R.style.dialog_style);
                                mTipsDialog.show();
                                mTipsDialog.setContent(17, "确认删除该账号", "确定", "取消");
                                mTipsDialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
                                    @Override
                                    public void confirm() {
                                        // The dialog is closed before the delete request goes out;
                                        // the answer arrives in handleDeleteNumber.
                                        mTipsDialog.dismiss();
                                        //删除
                                        getP().deleteNumber(getDeleteNumberParams(mAdapter.getData().get(position).id + ""));
                                    }

                                    @Override
                                    public void cancel() {
                                        mTipsDialog.dismiss();
                                    }
                                });
                            }
                        });
                        break;
                    case R.id.tv_remarks:
                        RemarksDialog remarksDialog = new RemarksDialog(context, R.style.dialog_style);
                        remarksDialog.show();
                        // Null or empty notes are shown as an empty text.
                        remarksDialog.setInitRemarks(TextUtils.isEmpty(mAdapter.getData().get(position).notes) ? "" : mAdapter.getData().get(position).notes);
                        remarksDialog.setOnRemarksListener(new RemarksDialog.OnRemarksListener() {
                            @Override
                            public void callBackRemarks(String remarks) {
                                // The row index and new text are kept in fields because the server
                                // answer arrives later in handleSetNumberRemarks, which writes the
                                // text into that row. Only the latest pending remark is held.
                                setRemarksIndex = position;
                                setRemarksContent = remarks;
                                getP().setNumberRemarks(getRemarksParams(mAdapter.getData().get(position).id + "", remarks));
                            }
                        });
                        break;
                }
            }
        });
    }

    private void initStatusManager() {
        // Wraps mLlParent so the loading, empty and error layouts replace it, each drawn on a
        // transparent background.
        mStatusLayout = new StatusLayoutManager.Builder(mLlParent)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // Retrying from the empty layout starts over from page 1 and clears the
                        // no-more-data state.
                        mStatusLayout.showLoadingLayout();
                        mRefreshLayout.resetNoMoreData();
                        current_page = 1;
                        getP().getMasterOrderManagerLowerList(getLowerListParams());
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        // Retrying from the error layout keeps current_page, so the same page is
                        // requested again.
                        mStatusLayout.showLoadingLayout();
                        getP().getMasterOrderManagerLowerList(getLowerListParams());
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }

    /**
     * Runs on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchContent(NoticeSearchEvents noticeSearchEvents) {
        // Events name the class they are meant for. Only events naming this class are handled,
        // which is why the handle methods below post one event for each of the two list classes.
        if (noticeSearchEvents.getClassName().equals(getClass().getName())) {
            mStatusLayout.showLoadingLayout();
            current_page = 1;
            mRefreshLayout.resetNoMoreData();
            searchContent = noticeSearchEvents.getSearchContent();
            if (isShow) {
                getP().getMasterOrderManagerLowerList(getLowerListParams());
            }
        }
    }

    /**
     * Row index and text of the remark edit awaiting its server answer; the index is -1 until a
     * remark is first submitted.
     */
    private int setRemarksIndex = -1;
    private String setRemarksContent = "";

    /**
     * Builds the list request from current_page and searchContent; it is shared by refresh,
     * load-more, retries, search and onResume.
     */
    private Map<String, String> getLowerListParams() {
        Map<String, String> lowerParams = new HashMap<>();
        lowerParams.put("currentPage", current_page + "");
        lowerParams.put("keyWord", searchContent);
        return lowerParams;
    }

    private Map<String, String> getRemarksParams(String accountId, String notes) {
        Map<String, String> remarksParams = new HashMap<>();
        remarksParams.put("accountId", accountId);
        remarksParams.put("notes", notes);
        return remarksParams;
    }

    private Map<String, String> getUpperOrLowerParams(String id) {
        Map<String, String> upperOrLowerParams = new HashMap<>();
        upperOrLowerParams.put("id", id);
        return upperOrLowerParams;
    }

    /**
     * The type value is the "1" or "0" that the password dialog's isSize flag produced.
     */
    private Map<String, String> getUpdateNumberPasswordParams(String id, String pswd, String type) {
        Map<String, String> updateNumberPasswordParams = new HashMap<>();
        updateNumberPasswordParams.put("id", id);
        updateNumberPasswordParams.put("pswd", pswd);
        updateNumberPasswordParams.put("type", type);
        return updateNumberPasswordParams;
    }

    /**
     * Carries the five prices exactly as the price dialog returned them, plus the type flag chosen
     * in the price_change listener.
     */
    private Map<String, String> getUpdateNumberAmountParams(String accountId, String oneHour,
                                                            String fiveHour, String tenHour,
                                                            String dayHour, String weekHour,
                                                            String type) {
        Map<String, String> updateNumberAmountParams = new HashMap<>();
        updateNumberAmountParams.put("accountId", accountId);
        updateNumberAmountParams.put("oneHour", oneHour);
        updateNumberAmountParams.put("fiveHour", fiveHour);
        updateNumberAmountParams.put("tenHour", tenHour);
        updateNumberAmountParams.put("dayHour", dayHour);
        updateNumberAmountParams.put("weekHour", weekHour);
        updateNumberAmountParams.put("type", type);
        return updateNumberAmountParams;
    }

    private Map<String, String> getDeleteNumberParams(String id) {
        Map<String, String> deleteNumberParams = new HashMap<>();
        deleteNumberParams.put("id", id);
        return deleteNumberParams;
    }

    private Map<String, String> getIsPreheatParams(String id) {
        Map<String, String> isPreheatParams = new HashMap<>();
        isPreheatParams.put("id", id);
        return isPreheatParams;
    }

    private Map<String, String> getOneKeyTopNumberParams(String accountId) {
        Map<String, String> oneKeyTopNumberParams = new HashMap<>();
        oneKeyTopNumberParams.put("accountId", accountId);
        return oneKeyTopNumberParams;
    }

    @Override
    public void handleMasterOrderManagerLowerList(MasterOrderManagerLowerBean mMasterOrderManagerLowerBean) {
        // The same handler answers both refresh and load-more, so both indicators are stopped
        // here.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mStatusLayout.showSuccessLayout();
        // A result of 1 means success. Any other value leaves the list as it is and shows the
        // empty layout only when no rows are loaded.
        if (mMasterOrderManagerLowerBean.result == 1) {
            mOrderBean = mMasterOrderManagerLowerBean;
            // A page-1 answer replaces the rows instead of adding to them.
            if (current_page == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addData(mMasterOrderManagerLowerBean.data.list);

            // The page advances only on success, so a failed page is requested again on the next
            // attempt.
            current_page += 1;

            // An empty page with rows already loaded marks the end of the list. For example, with
            // 40 rows loaded and page 3 returning nothing, load-more is switched off. An empty
            // page with no rows loaded at all shows the empty layout.
            if (mAdapter.getData().size() >= 1 && mMasterOrderManagerLowerBean.data.list.size() <= 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else if (mAdapter.getData().size() <= 0 && mMasterOrderManagerLowerBean.data.list.size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }

            // The new total is kept if it is not below the previous total or not below the number
            // of loaded rows. For example, with num 20 and 15 rows loaded, a reported 18 is kept
            // (18 >= 15), but a reported 10 is not, so num stays 20.
            if (mMasterOrderManagerLowerBean.data.num >= num || mMasterOrderManagerLowerBean.data.num >= mAdapter.getData().size()) {
                num = mMasterOrderManagerLowerBean.data.num;
            }

            //判断当前fragment是否是能看到的
            if (isShow) {
                // The count is posted only when the host activity's viewPager currently shows this
                // tab.
                if (((ViewPager) getActivity().findViewById(R.id.viewPager)).getCurrentItem() == viewpager_page) {
                    EventBus.getDefault().post(new SetIndicatorNumberEvents(MasterOrderManagerActivity.class.getName(), viewpager_page, num + ""));
                }
            }
        } else {
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }
    }

    @Override
    public void handleSetNumberRemarks(BaseDataBean baseDataBean) {
        if (baseDataBean.result == 1) {
            // Writes the stored text into the stored row and refreshes only that row, without
            // reloading the list.
            mAdapter.getData().get(setRemarksIndex).notes = setRemarksContent;
            mAdapter.notifyItemChanged(setRemarksIndex);
        } else {
            Toasty.info(context, baseDataBean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleUpperOrLower(BaseDataBean baseDataBean) {
        // Closes the loading dialog opened by put_on_the_shelves, whatever the result.
        closeLoadingDialog();
        if (baseDataBean.result == 1) {
            Toasty.info(context, baseDataBean.info, Toast.LENGTH_SHORT, false).show();
            // An empty keyword makes both list fragments reload from page 1 and clears any active
            // search.
            EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerLowerFragment.class.getName(), ""));
            EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerUpperFragment.class.getName(), ""));
        } else {
            Toasty.info(context, baseDataBean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleIsUpperOrLowerNeedPreheat(IsNeedPreheatBean baseDataBean) {
        if (baseDataBean.getResult() == 1) {
            // Preheating is skipped when the answer has no third-party game or that game's status
            // is 0. In that case the shelf change is requested at once, using the account id from
            // this answer.
            if (baseDataBean.getData().getThirdPartyGame() == null || baseDataBean.getData().getThirdPartyGame().getStatus() == 0) {
                //不需要预热 - 继续刷新
                getP().updateUpperOrLower(getUpperOrLowerParams(baseDataBean.getData().getAccount().getId() + ""));
            } else {
                //需要预热-逻辑
                //qlm初始化
                qlmsdk.init("https://gamelogin-api.xubei.com/");
                // Preheat input: the account id as goodsId, the third-party game id, and the game
                // account name and password from the check answer.
                HashMap<String, String> preheatMap = new HashMap<>();
                preheatMap.put("goodsId", baseDataBean.getData().getAccount().getId() + "");
                preheatMap.put("gameId", baseDataBean.getData().getThirdPartyGame().getThirdPartyGameId() + "");
                preheatMap.put("businessNo", "YOUR_BUSINESS_NO");
                preheatMap.put("gameAccount", baseDataBean.getData().getAccount().getUsername());
                preheatMap.put("gamePassword", baseDataBean.getData().getAccount().getPassword());
                // On success the shelf change is requested just as in the no-preheat branch. On
                // failure the loading dialog is closed and the check answer's info text is shown,
                // while failMsg is only logged.
                new qlmsdk().startPutAway(context, preheatMap, new qlmsdk.Callback() {
                    @Override
                    public void onResult(boolean isSuc, String failMsg) {
                        XLog.e(TAG, "预热结果onResult " + isSuc + "," + failMsg);
                        if (isSuc) {
                            getP().updateUpperOrLower(getUpperOrLowerParams(baseDataBean.getData().getAccount().getId() + ""));
                        } else {
                            closeLoadingDialog();
                            Toasty.info(context, baseDataBean.getInfo(), Toast.LENGTH_SHORT, false).show();
                        }
                    }

                    @Override
                    public void showLoading() {
                        XLog.e(TAG, "预热中");
                    }

                    @Override
                    public void dismissLoading() {
                        XLog.e(TAG, "结束预热弹窗消失");
                    }
                });
            }
        } else {
            // A failed check ends the flow here, so the loading dialog must be closed.
            closeLoadingDialog();
            Toasty.info(context, baseDataBean.getInfo(), Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleOneKeyTopNumber(BaseDataBean baseDataBean) {
        // On success the answer's info text is passed as the third argument to
        // LoginByOuterOrderManager.startLogin after the SDK config is set up. Errors are shown as
        // code:msg, and completion does nothing further.
        if (baseDataBean.result == 1) {
            QQSdkConfig.init("https://gamelogin-api.xubei.com/");
            LoginByOuterOrderManager.startLogin(context, "YOUR_BUSINESS_NO", baseDataBean.info, new LoginByOuterOrderManager.Callback() {
                @Override
                public void onError(String code, String msg) {
                    Toasty.info(context, code + ":" + msg, Toast.LENGTH_SHORT, false).show();
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            Toasty.info(context, baseDataBean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleUpdateNumberPassword(BaseDataBean baseDataBean) {
        // On success both list fragments reload through search events; every result's info text is
        // shown either way.
        if (baseDataBean.result == 1) {
            Toasty.info(context, baseDataBean.info, Toast.LENGTH_SHORT, false).show();
            EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerLowerFragment.class.getName(), ""));
            EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerUpperFragment.class.getName(), ""));
        } else {
            Toasty.info(context, baseDataBean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleUpdateNumberAmount(BaseDataBean baseDataBean) {
        // Same pattern as the password answer: success reloads both lists, and the info text is
        // always shown.
        if (baseDataBean.result == 1) {
            Toasty.info(context, baseDataBean.info, Toast.LENGTH_SHORT, false).show();
            EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerLowerFragment.class.getName(), ""));
            EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerUpperFragment.class.getName(), ""));
        } else {
            Toasty.info(context, baseDataBean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleDeleteNumber(BaseDataBean baseDataBean) {
        // Same pattern: a successful delete reloads both lists so the removed row disappears.
        if (baseDataBean.result == 1) {
            Toasty.info(context, baseDataBean.info, Toast.LENGTH_SHORT, false).show();
            EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerLowerFragment.class.getName(), ""));
            EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerUpperFragment.class.getName(), ""));
        } else {
            Toasty.info(context, baseDataBean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public ChildMasterOrderManagerLowerPresenter newP() {
        return new ChildMasterOrderManagerLowerPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_child_master_order_manager;
    }

    @Override
    public void showError(NetError error) {
        // Any network error shows a generic message, closes the loading dialog and stops both
        // indicators. The empty layout, not the error layout, is then shown when no rows are
        // loaded.
        Toasty.info(context, "请检查网络后重试", Toast.LENGTH_SHORT, false).show();
        closeLoadingDialog();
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
        // Unregisters the subscriber registered in initData; the check keeps this step from
        // running for a fragment that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
