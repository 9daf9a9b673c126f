/*
 * Shows the user's own weekly-task screen. On start it builds the views, wires clicks, shows a
 * loading dialog and asks the presenter for the task tiers; the presenter then calls back
 * handleWeekTaskList or showError, and both close that dialog. A successful reply becomes one
 * MyWeeklyTasksBean per tier for the red-envelope list, plus a numbered rule text; any other
 * result toasts the server's info. The progress list gets five empty rows at setup and is not
 * touched by the reply. Clicks go back, open the record screen, or post a home-page jump event and
 * close the other activities.
 */
package com.cloud.zuhao.ui.weekly_tasks;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.MyWeeklyTasksAdapter;
import com.cloud.zuhao.mvp.adapter.MyWeeklyTasksProgressAdapter;
import com.cloud.zuhao.mvp.bean.MyWeeklyTasksBean;
import com.cloud.zuhao.mvp.bean.MyWeeklyTasksProgressBean;
import com.cloud.zuhao.mvp.bean.UserWeekTaskListBean;
import com.cloud.zuhao.mvp.contract.MyWeeklyTasksContract;
import com.cloud.zuhao.mvp.events.HomePageJumpEvents;
import com.cloud.zuhao.mvp.presenter.MyWeeklyTasksPresenter;
import com.cloud.zuhao.ui.home.HomeActivity;
import com.dyhdyh.manager.ActivityManager;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @function: 我的周任务
 */
public class MyWeeklyTasksActivity extends XActivity<MyWeeklyTasksPresenter> implements MyWeeklyTasksContract, View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvRecord;
    private RecyclerView mRecyclerViewRedEnvelope;
    private TextView mTvGoRent;
    private RecyclerView mRecyclerViewProgress;
    private TextView mTvRule;
    private MyWeeklyTasksAdapter mWeeklyTasksAdapter;
    private MyWeeklyTasksProgressAdapter mWeeklyTasksProgressAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        initView();
        // initView must run first, because the listeners are attached to views it looks up.
        initListener();
        //查询任务列表
        showLoadingDialog("加载中", false);
        // The dialog shown above is closed only in handleWeekTaskList or showError, so this
        // request has to end in one of those callbacks.
        getP().getWeekTaskList();
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvRecord = findViewById(R.id.tv_record);
        mRecyclerViewRedEnvelope = findViewById(R.id.recyclerView_red_envelope);
        mTvGoRent = findViewById(R.id.tv_go_rent);
        mRecyclerViewProgress = findViewById(R.id.recyclerView_progress);
        mTvRule = findViewById(R.id.tv_rule);
        // Both adapters exist before initData sends the request, so handleWeekTaskList can call
        // setNewInstance on them.
        initMyWeeklyTasksRecyclerView();
        initMyWeeklyTasksProgressRecyclerView();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvRecord.setOnClickListener(this);
        mTvGoRent.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_weekly_tasks;
    }

    @Override
    public MyWeeklyTasksPresenter newP() {
        return new MyWeeklyTasksPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.tv_record: //周任务记录
                Router.newIntent(context).to(WeeklyTasksRecordActivity.class).launch();
                break;
            case R.id.tv_go_rent: //去租号
                // Posts the jump event with argument 1, then asks ActivityManager to finish
                // activities with HomeActivity on the whitelist.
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
    private void initMyWeeklyTasksRecyclerView() {
        mWeeklyTasksAdapter = new MyWeeklyTasksAdapter();
        mRecyclerViewRedEnvelope.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRecyclerViewRedEnvelope.setAdapter(mWeeklyTasksAdapter);
    }

    /**
     * 初始化进度列表
     */
    private void initMyWeeklyTasksProgressRecyclerView() {
        mWeeklyTasksProgressAdapter = new MyWeeklyTasksProgressAdapter();
        mRecyclerViewProgress.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRecyclerViewProgress.setAdapter(mWeeklyTasksProgressAdapter);
        // Always five placeholder rows, whatever number of tiers the server later returns.
        for (int i = 0; i < 5; i++) {
            mWeeklyTasksProgressAdapter.addData(new MyWeeklyTasksProgressBean());
        }
    }

    @Override
    public void handleWeekTaskList(UserWeekTaskListBean userWeekTaskListBean) {
        closeLoadingDialog();
        // A result of 1 marks success; any other value shows getInfo() in the else branch.
        if (userWeekTaskListBean.getResult() == 1) { //请求成功
            //红包任务
            List<MyWeeklyTasksBean> data = new ArrayList<>();
            // getIsReceive() is read with the same index i as getList(), so it needs at least as
            // many entries as the list. The amount and weekAmount values are cast to int, which
            // drops the fraction: 9.9 becomes 9.
            for (int i = 0; i < userWeekTaskListBean.getData().getList().size(); i++) {
                MyWeeklyTasksBean myWeeklyTasksBean = new MyWeeklyTasksBean(
                        userWeekTaskListBean.getData().getList().get(i).getId(),
                        userWeekTaskListBean.getData().getList().get(i).getInImg(),
                        (int) userWeekTaskListBean.getData().getList().get(i).getAmount(),
                        userWeekTaskListBean.getData().getIsReceive().get(i).getIsReceive(),
                        userWeekTaskListBean.getData().getList().get(i).getCount(),
                        (int) userWeekTaskListBean.getData().getList().get(i).getWeekAmount());
                data.add(myWeeklyTasksBean);
            }
            // setNewInstance replaces whatever the adapter held with the freshly built list.
            mWeeklyTasksAdapter.setNewInstance(data);

            //任务规则
            String str = "";
            for (int i = 0; i < userWeekTaskListBean.getData().getList().size(); i++) {
                // One segment per tier, joined with two spaces and no line break. Example: tier 1
                // with count 3, weekAmount 100.0 and amount 5.5 gives
                // "1级：周租3单，且订单金额≥100元即可获得5元租号红包  ".
                str += (i + 1) + "级："
                        + "周租" + userWeekTaskListBean.getData().getList().get(i).getCount() + "单" + "，且订单金额≥" + (int) userWeekTaskListBean.getData().getList().get(i).getWeekAmount() + "元即可获得" + (int) userWeekTaskListBean.getData().getList().get(i).getAmount() + "元租号红包  ";
            }
            // The tier segments go into section 2; the other sections are fixed text.
            mTvRule.setText("1.活动时间：即日起凡租号侠用户，每周（自然周）每人累计完成租号订单达到指定标准，即可领取周任务活动红包\n"
                    + "\n"
                    + "2.活动红包发放规则:\n"
                    + str
                    + "   参与人数、红包总金额上不封顶\n"
                    + "\n"
                    + "3.每个自然周结束后，达成用户将收到短信提醒，请确保通讯畅通，红包领取有效期为任务达成后的一周内"
                    + "\n"
                    + "\n"
                    + "4.不同周期内，用户可重复参加");
        } else {
            Toasty.info(context, userWeekTaskListBean.getInfo(), Toasty.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void showError(NetError error) {
        closeLoadingDialog();
        // The NetError detail is not shown; the user only sees a generic retry message.
        Toasty.info(context, "请检查网络或重试", Toasty.LENGTH_SHORT, false).show();
    }

}
