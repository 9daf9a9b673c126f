/*
 * Shows a static screen that follows publishing, and its back arrow and finish button both just
 * close the activity. Views are looked up before listeners are attached, and nothing here calls
 * the presenter created in newP.
 */
package com.cloud.zuhao.ui.publishing_editor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.contract.PublishPendingReviewContract;
import com.cloud.zuhao.mvp.presenter.PublishPendingReviewPresenter;

public class PublishPendingReviewActivity extends XActivity<PublishPendingReviewPresenter> implements PublishPendingReviewContract, View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvFinish;


    /**
     * Order matters here: the status bar is tinted first, then initView fills the fields, and only
     * then does initListener attach clicks, which would fail on null fields if run earlier.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        initView();
        initListener();
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvFinish = findViewById(R.id.tv_finish);
    }


    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_finish:
                finish();
                break;
        }
    }

    @Override
    public PublishPendingReviewPresenter newP() {
        return new PublishPendingReviewPresenter();
    }

    @Override
    public void showError(Exception msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_pending_review;
    }
}
