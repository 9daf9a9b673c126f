/*
 * Lists the games an experience coupon can be exchanged for, in a three-column grid, and exchanges
 * the coupon for the game the user confirms. The coupon id comes from the intent, and the list is
 * loaded on start, on pull-to-refresh and on status-layout retry. Tapping a game opens a confirm
 * dialog; confirming shows a loading dialog and sends the coupon id and game id. On success the
 * app opens ExperienceOrderActivity and closes this screen; otherwise it shows a toast with the
 * server message.
 */
package com.cloud.zuhao.ui.experience_coupon;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.ChooseExperienceGamesAdapter;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.ChooseExperienceGamesBean;
import com.cloud.zuhao.mvp.contract.ChooseExperienceGamesContract;
import com.cloud.zuhao.mvp.presenter.ChooseExperienceGamesPresenter;
import com.cloud.zuhao.ui.home.dialog.TipsSelectDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * 选择体验券游戏
 */
public class ChooseExperienceGamesActivity extends XActivity<ChooseExperienceGamesPresenter> implements ChooseExperienceGamesContract, View.OnClickListener {

    /**
     * 体验券id
     */
    public static final String KEY_EXPERIENCE_COUPON_ID = "key_experience_coupon_id";

    private ImageView mIvBack;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private ChooseExperienceGamesAdapter mAdapter;

    private StatusLayoutManager mStatusLayout;

    /**
     * 体验券id
     */
    private String mExperienceCouponId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_experience_games;
    }

    @Override
    public ChooseExperienceGamesPresenter newP() {
        return new ChooseExperienceGamesPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true,0);

        // Is null if the caller omits the extra; it is sent as freeCardsId when an exchange is
        // made.
        mExperienceCouponId = getIntent().getStringExtra(KEY_EXPERIENCE_COUPON_ID);

        initView();
        initListener();

        // Runs after initView because the response handlers use mStatusLayout and mAdapter.
        getP().getExperienceCouponGameList();
    }

    /**
     * 初始化view
     */
    private void initView(){

        mIvBack = findViewById(R.id.iv_back);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);

        initRefresh();
        initRecyclerView();
        initStatusManager();
        mStatusLayout.showLoadingLayout();

    }

    /**
     * 监听事件
     */
    private void initListener(){
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                //返回
                finish();
                break;
        }
    }

    /**
     * 初始化刷新控件
     */
    private void initRefresh(){
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);

        //在这里写刷新和加载更多的逻辑，主要写刷新的逻辑
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getP().getExperienceCouponGameList();
            }
        });

        mRefreshLayout.setEnableLoadMore(false);
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mAdapter = new ChooseExperienceGamesAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {

                // A new dialog is built for each tap; the final position is captured so confirm
                // exchanges the game that was tapped.
                final TipsSelectDialog mDialog = new TipsSelectDialog(context, R.style.dialog_style);
                mDialog.show();
                mDialog.setContent(Gravity.CENTER,"您选择了" + mAdapter.getData().get(position).getName(),"确定","取消");
                mDialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
                    @Override
                    public void confirm() {
                        mDialog.dismiss();

                        // The loading dialog is closed in handleExperienceCouponExchangeGame or
                        // showError, whichever runs.
                        showLoadingDialog("兑换中",false);
                        // The game id is sent as a string together with the coupon id from the
                        // intent.
                        getP().experienceCouponExchangeGame(getParams(mAdapter.getData().get(position).getId() + ""));
                    }

                    @Override
                    public void cancel() {
                        mDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 初始化状态管理器
     */
    private void initStatusManager() {
        mStatusLayout = new StatusLayoutManager.Builder(mRefreshLayout)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // Empty and error layouts both retry by showing loading and requesting the
                        // game list again.
                        mStatusLayout.showLoadingLayout();
                        getP().getExperienceCouponGameList();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        getP().getExperienceCouponGameList();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                    }
                })
                .build();
    }

    /**
     * 配置兑换体验卡需要的参数
     */
    private Map<String, String> getParams(String id){
        Map<String, String> map = new HashMap<>();

        map.put("freeCardsId",mExperienceCouponId);
        map.put("gameId",id);

        return map;
    }

    /**
     * 处理获取体验券游戏列表
     */
    @Override
    public void handleExperienceCouponGameList(ChooseExperienceGamesBean bean) {
        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();

        // When result is not 1, the list and layout are left as they were and only a toast with
        // the server message is shown.
        if (bean.getResult() == 1) {

            // setNewInstance replaces the whole data list, so a refresh never appends duplicates.
            mAdapter.setNewInstance(bean.getData());
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }

        } else {//返回失败
            Toasty.info(context, bean.getInfo(), Toast.LENGTH_SHORT, false).show();
        }
    }

    /**
     * 处理兑换体验券游戏
     */
    @Override
    public void handleExperienceCouponExchangeGame(BaseDataBean bean) {
        closeLoadingDialog();

        if (bean.result == 1) {
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();

            // Opens the order screen and then finishes, so pressing back from the order screen
            // does not return here.
            Router.newIntent(context).to(ExperienceOrderActivity.class).launch();

            finish();
        } else {//返回失败
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    /**
     * 接口返回失败
     */
    @Override
    public void showError(NetError e) {
        // Serves both the list request and the exchange request, so it closes any loading dialog.
        // When the list is empty it shows the empty layout instead of an error, and that layout's
        // click retries.
        closeLoadingDialog();

        mStatusLayout.showSuccessLayout();
        mRefreshLayout.finishRefresh();

        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showEmptyLayout();
        }
    }
}
