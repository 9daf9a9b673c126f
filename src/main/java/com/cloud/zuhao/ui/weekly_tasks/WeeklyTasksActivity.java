/*
 * Runs the weekly-task landing page. At start it sends three presenter requests under one loading
 * dialog: this week's order totals, the task tiers, and the participation ticker. Each callback
 * closes the dialog, so it disappears on the first reply or error rather than the last. The tiers
 * fill a three-column grid of red envelopes and the rule text. Tapping an envelope asks for
 * confirmation in TipsSelectDialog and, on confirm, sends that envelope's id to
 * receiveRedEnvelopes, whose reply is toasted. Participation entries feed SmoothScrollLayout as
 * two parallel lists. Other clicks go back, open MyWeeklyTasksActivity, or post the home jump
 * event and finish the other activities.
 */
package com.cloud.zuhao.ui.weekly_tasks;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.WeeklyTasksRedEnvelopeAdapter;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.UserWeekTaskListBean;
import com.cloud.zuhao.mvp.bean.WeekMoneyAndOrderCountBean;
import com.cloud.zuhao.mvp.bean.WeeklyTasksParticipateListBean;
import com.cloud.zuhao.mvp.bean.WeeklyTasksRedEnvelopeListBean;
import com.cloud.zuhao.mvp.contract.WeeklyTasksContract;
import com.cloud.zuhao.mvp.events.HomePageJumpEvents;
import com.cloud.zuhao.mvp.presenter.WeeklyTasksPresenter;
import com.cloud.zuhao.ui.home.HomeActivity;
import com.cloud.zuhao.ui.home.dialog.TipsSelectDialog;
import com.cloud.zuhao.views.SmoothScrollLayout;
import com.dyhdyh.manager.ActivityManager;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * @function: 周任务页面
 */
public class WeeklyTasksActivity extends XActivity<WeeklyTasksPresenter> implements WeeklyTasksContract, View.OnClickListener {

    private ImageView mIvBack;
private TextView mTvMaxAmount;
    private TextView mTvOrderCount;
    private TextView mTvAmountCount;
    private TextView mTvSeeWeekTask;
    private RecyclerView mRecyclerViewRedEnvelope;
    private WeeklyTasksRedEnvelopeAdapter mWeeklyTasksRedEnvelopeAdapter;
    private SmoothScrollLayout mSslScrollView;
    private TextView mTvParticipateRent;
    private TextView mTvRule;

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        initView();
        initListener();
        //获取本周订单总金额和总数
        showLoadingDialog("加载中", false);
        // The three requests share this single dialog, and each handler calls closeLoadingDialog.
        // The dialog can therefore close while the other two replies are still pending.
        getP().getWeekMoneyAndOrderCount();
        //获取周任务列表
        getP().getWeekTaskList();
        //获取参与任务列表
        getP().getWeekTaskParticipateList(getParticipateParams());
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvMaxAmount = findViewById(R.id.tv_max_amount);
        mTvOrderCount = findViewById(R.id.tv_order_count);
        mTvAmountCount = findViewById(R.id.tv_amount_count);
        mTvSeeWeekTask = findViewById(R.id.tv_see_week_task);
        mTvParticipateRent = findViewById(R.id.tv_participate_rent);
        mRecyclerViewRedEnvelope = findViewById(R.id.recyclerView_red_envelope);
        mSslScrollView = findViewById(R.id.ssl_scrollView);
        mTvRule = findViewById(R.id.tv_rule);
        // The adapter and its item click handler are set up here, before any data arrives.
        initWeeklyTasksRedEnvelope();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvSeeWeekTask.setOnClickListener(this);
        mTvParticipateRent.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_weekly_tasks;
    }

    @Override
    public WeeklyTasksPresenter newP() {
        return new WeeklyTasksPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.tv_see_week_task: //查看周任务
                Router.newIntent(context).to(MyWeeklyTasksActivity.class).launch();
                break;
            case R.id.tv_participate_rent: //立即参与
                EventBus.getDefault().post(new HomePageJumpEvents(1));
                ActivityManager.getInstance().finishAllActivityByWhitelist(HomeActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化红包列表
     */
    private void initWeeklyTasksRedEnvelope() {
        mWeeklyTasksRedEnvelopeAdapter = new WeeklyTasksRedEnvelopeAdapter();
        mRecyclerViewRedEnvelope.setAdapter(mWeeklyTasksRedEnvelopeAdapter);
        // Three spans per row, so tiers wrap: four tiers give a row of three and a row of one.
        mRecyclerViewRedEnvelope.setLayoutManager(new GridLayoutManager(context,3));
        mWeeklyTasksRedEnvelopeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                // A new dialog is built for each tap and dismissed by either button.
                TipsSelectDialog mDialog = new TipsSelectDialog(context, R.style.dialog_style);
                mDialog.show();
                mDialog.setContent(Gravity.CENTER, "确定领取该红包吗？", "确定", "取消");
                mDialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
                    @Override
                    public void confirm() {
                        mDialog.dismiss();
                        // The id sent is the adapter item's id at the tapped position, read when
                        // confirm runs. In handleWeekTaskList that id is taken from the
                        // getIsReceive() entry, not from the task list entry.
                        showLoadingDialog("领取中",false);
                        //领取任务奖励
                        getP().receiveRedEnvelopes(getReceiveRedEnvelopesParams(mWeeklyTasksRedEnvelopeAdapter.getData().get(position).getId()+""));
                    }

                    @Override
                    public void cancel() {
                        // Cancel only closes the dialog; no request is sent.
                        mDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 领取红包参数
     */
    private Map<String, String> getReceiveRedEnvelopesParams(String id) {
        // The server receives only the envelope id, passed as a string.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return params;
    }

    /**
     * 获取参与任务列表参数（滚动字幕）
     */
    private Map<String, String> getParticipateParams() {
        Map<String, String> params = new HashMap<>();
        // The ticker request always sends type "1".
        params.put("type", "1");
        return params;
    }

    @Override
    public void handleWeekMoneyAndOrderCount(WeekMoneyAndOrderCountBean weekMoneyAndOrderCountBean) {
        closeLoadingDialog();
        if (weekMoneyAndOrderCountBean.getResult() == 1) {
            // Formats with two decimals in the device's default locale: 12.5 becomes "12.50元". A
            // non-1 result leaves both fields unchanged and shows nothing.
            mTvAmountCount.setText(String.format("%.2f", weekMoneyAndOrderCountBean.getData().getAmount())+"元");
            mTvOrderCount.setText(weekMoneyAndOrderCountBean.getData().getOrderNum()+"单");
        }
    }

    @Override
    public void handleWeekTaskList(UserWeekTaskListBean userWeekTaskListBean) {
        closeLoadingDialog();
        if (userWeekTaskListBean.getResult() == 1) { //请求成功
            //红包任务
            List<WeeklyTasksRedEnvelopeListBean> data = new ArrayList<>();
            for (int i = 0; i < userWeekTaskListBean.getData().getList().size(); i++) {
                // Unlike MyWeeklyTasksActivity, the id comes from getIsReceive().get(i) and the
                // image from getOutImg(). getIsReceive() is indexed by i, so it must be at least
                // as long as getList(). Amounts are cast to int, dropping fractions.
                WeeklyTasksRedEnvelopeListBean weeklyTasksRedEnvelopeListBean = new WeeklyTasksRedEnvelopeListBean(
                        userWeekTaskListBean.getData().getIsReceive().get(i).getId(),
                        userWeekTaskListBean.getData().getList().get(i).getOutImg(),
                        (int)userWeekTaskListBean.getData().getList().get(i).getAmount(),
                        userWeekTaskListBean.getData().getIsReceive().get(i).getIsReceive(),
                        userWeekTaskListBean.getData().getList().get(i).getCount(),
                        (int)userWeekTaskListBean.getData().getList().get(i).getWeekAmount());
                data.add(weeklyTasksRedEnvelopeListBean);
            }
            // Replaces any previous grid contents with the newly built tiers.
            mWeeklyTasksRedEnvelopeAdapter.setNewInstance(data);

            //任务规则
            String str="";
            for (int i = 0; i < userWeekTaskListBean.getData().getList().size(); i++) {
                // Same rule text as the user's task screen. For example, count 2, weekAmount 50.0
                // and amount 3.0 give "1级：周租2单，且订单金额≥50元即可获得3元租号红包  ".
                str += (i+1)+"级："
                        +"周租"+userWeekTaskListBean.getData().getList().get(i).getCount()+"单"+"，且订单金额≥"+(int)userWeekTaskListBean.getData().getList().get(i).getWeekAmount()+"元即可获得"+(int)userWeekTaskListBean.getData().getList().get(i).getAmount()+"元租号红包  ";
            }
            mTvRule.setText("1.活动时间：即日起凡租号侠用户，每周（自然周）每人累计完成租号订单达到指定标准，即可领取周任务活动红包\n"
                    +"\n"
                    +"2.活动红包发放规则:\n"
                    + str
                    + "   参与人数、红包总金额上不封顶\n"
                    +"\n"
                    + "3.每个自然周结束后，达成用户将收到短信提醒，请确保通讯畅通，红包领取有效期为任务达成后的一周内"
                    +"\n"
                    +"\n"
                    +"4.不同周期内，用户可重复参加");
        } else {
            Toasty.info(context, userWeekTaskListBean.getInfo(), Toasty.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleWeekTaskParticipateList(WeeklyTasksParticipateListBean weeklyTasksParticipateListBean) {
        closeLoadingDialog();
        if (weeklyTasksParticipateListBean.getResult() == 1) { //请求成功
            List<String> name = new ArrayList<>();
            List<String> prompt = new ArrayList<>();
            // Each entry adds its info to name and its amount to prompt at the same index, so the
            // two lists stay the same length and paired.
            for (int i = 0; i < weeklyTasksParticipateListBean.getData().getWeeklyTask().size(); i++) {
                name.add(weeklyTasksParticipateListBean.getData().getWeeklyTask().get(i).getInfo());
                prompt.add(weeklyTasksParticipateListBean.getData().getWeeklyTask().get(i).getAmount());
            }
            // SmoothScrollLayout receives both lists together, with the pairing made above.
            mSslScrollView.setData(name, prompt);
        } else {
            Toasty.info(context, weeklyTasksParticipateListBean.getInfo(), Toasty.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleReceiveRedEnvelopes(BaseDataBean baseDataBean) {
        closeLoadingDialog();
        // Success and failure both toast the server's info. Neither branch reloads the task list,
        // so the grid keeps the received state from the last load.
        if (baseDataBean.result == 1) {
            Toasty.info(context, baseDataBean.info, Toasty.LENGTH_SHORT, false).show();
        } else {
            Toasty.info(context, baseDataBean.info, Toasty.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void showError(NetError error) {
        closeLoadingDialog();
        // Any of the four requests can land here. The loading dialog is closed and a generic
        // message is shown.
        Toasty.info(context, "请检查网络或重试", Toasty.LENGTH_SHORT, false).show();
    }

}
