/*
 * Collects a feedback message and a star rating and submits them through the presenter. initData
 * looks up the views, then fills a list of four preset phrases; tapping a phrase copies it into
 * the text box. The confirm click checks the trimmed text, shows a loading dialog and sends a map
 * with the keys message and starNum. Either handleFeedback or showError later closes that dialog,
 * and only a result of 1 closes the screen.
 */
package com.cloud.zuhao.ui.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.FeedbackAdapter;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.FeedbackBean;
import com.cloud.zuhao.mvp.contract.FeedbackContract;
import com.cloud.zuhao.mvp.presenter.FeedbackPresenter;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends XActivity<FeedbackPresenter> implements FeedbackContract, View.OnClickListener {

    private ImageView mIvBack;
    private EditText mEtContent;
    private RecyclerView mRecyclerView;
    private FeedbackAdapter mAdapter;
    private SimpleRatingBar mSimpRatingBar;
    private TextView mTvConfirm;

    /**
     * initView must run before initListener, because the listeners are attached to views that
     * initView looks up; in the other order the fields would still be null.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        initView();
        initListener();
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mEtContent = findViewById(R.id.et_content);
        mRecyclerView = findViewById(R.id.recyclerView);
        mSimpRatingBar = findViewById(R.id.simpRatingBar);
        mTvConfirm = findViewById(R.id.tv_confirm);
        initRecyclerView();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_confirm) {
            // Trimming first means whitespace-only input counts as empty, so it is rejected before
            // any request is made.
            if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                Toasty.info(context, "请输入反馈内容", Toast.LENGTH_SHORT, false).show();
                return;
            }
            // The limit counts characters of the trimmed text: 61 characters shows a toast and
            // returns, while exactly 60 goes through.
            if (mEtContent.getText().toString().trim().length() > 60) {
                Toasty.info(context, "反馈内容不可大于60字", Toast.LENGTH_SHORT, false).show();
                return;
            }
            // The dialog stays open until handleFeedback or showError closes it.
            showLoadingDialog("反馈中", false);
            getP().feedback(getFeedbackParams());
        }
    }

    /**
     * 初始化adapter
     */
    private void initRecyclerView() {
        mAdapter = new FeedbackAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The position indexes the adapter data in the order the presets are added below.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // This replaces the whole text box content with the tapped phrase rather than
                // appending to it.
                mEtContent.setText(mAdapter.getData().get(position).getContent());
            }
        });
        mAdapter.addData(new FeedbackBean("功能全面，五星好评"));
        mAdapter.addData(new FeedbackBean("一般一般，世界第三"));
        mAdapter.addData(new FeedbackBean("页面优美，UI超棒"));
        mAdapter.addData(new FeedbackBean("为技术人员点赞QAQ"));
    }

    /**
     * 获取反馈的参数
     */
    private Map<String, String> getFeedbackParams() {
        Map<String, String> map = new HashMap<>();
        map.put("message", mEtContent.getText().toString().trim());
        // The float rating is cast to int, which truncates, so 4.5 stars is sent as "4";
        // concatenating with "" turns the number into a string.
        map.put("starNum", (int) mSimpRatingBar.getRating() + "");
        return map;
    }

    /**
     * 处理反馈的信息
     */
    @Override
    public void handleFeedback(BaseDataBean baseDataBean) {
        closeLoadingDialog();
        // Only result 1 counts as success. The server's info is toasted and the screen closes; for
        // any other value the same toast shows but the screen stays so the text can be edited and
        // sent again.
        if (baseDataBean.result == 1) {
            Toasty.info(context, baseDataBean.info, Toast.LENGTH_SHORT, false).show();
            finish();
        } else {
            Toasty.info(context, baseDataBean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public FeedbackPresenter newP() {
        return new FeedbackPresenter();
    }

    @Override
    public void showError(NetError error) {
        // The dialog is closed here too, so a network failure does not leave the screen blocked.
        closeLoadingDialog();
        Toasty.info(context, "请检查网络后重试", Toast.LENGTH_SHORT, false).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }
}
