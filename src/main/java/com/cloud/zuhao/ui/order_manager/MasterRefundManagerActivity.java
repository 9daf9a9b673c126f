/*
 * Hosts the owner's refund list screen. On first creation it adds one
 * ChildMasterRefundManagerFragment into the fl_content container, and that fragment does all
 * loading and paging. The activity itself only sets the status bar and closes on the back arrow.
 * The presenter comes from newP, and showError is empty because no request starts here.
 */
package com.cloud.zuhao.ui.order_manager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.contract.MasterRefundManagerContract;
import com.cloud.zuhao.mvp.presenter.MasterRefundManagerPresenter;
import com.cloud.zuhao.ui.order_manager.fragment.ChildMasterRefundManagerFragment;

/**
 * 待我退款列表：号主账号的退款申请与号主的申诉，列表在 ChildMasterRefundManagerFragment 中
 */
public class MasterRefundManagerActivity extends XActivity<MasterRefundManagerPresenter> implements MasterRefundManagerContract, View.OnClickListener {

    private ImageView mIvBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_master_refund_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        mIvBack = findViewById(R.id.iv_back);
        // The activity is its own click listener, and onClick checks the view id, so only iv_back
        // closes the screen.
        mIvBack.setOnClickListener(this);
        // A restored activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, new ChildMasterRefundManagerFragment())
                    .commit();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public MasterRefundManagerPresenter newP() {
        return new MasterRefundManagerPresenter();
    }

    @Override
    public void showError(Exception error) {

    }
}
