/*
 * Hosts the renter's refund list. On first creation it puts a ChildTenantRefundManagerFragment
 * into fl_content, and that fragment does the loading, the cancelling and the move to the details
 * page. The activity only sets the status bar, closes on the back arrow and creates its presenter.
 * showError is empty because the activity sends no request.
 */
package com.cloud.zuhao.ui.order_manager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.contract.TenantRefundManagerContract;
import com.cloud.zuhao.mvp.presenter.TenantRefundManagerPresenter;
import com.cloud.zuhao.ui.order_manager.fragment.ChildTenantRefundManagerFragment;

/**
 * 租客的退款管理：列表在 ChildTenantRefundManagerFragment 中
 */
public class TenantRefundManagerActivity extends XActivity<TenantRefundManagerPresenter> implements TenantRefundManagerContract, View.OnClickListener {

    private ImageView mIvBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tenant_refund_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        mIvBack = findViewById(R.id.iv_back);
        // onClick checks the id, so only iv_back closes the screen even though the activity is the
        // listener.
        mIvBack.setOnClickListener(this);
        // A restored activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, new ChildTenantRefundManagerFragment())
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
    public TenantRefundManagerPresenter newP() {
        return new TenantRefundManagerPresenter();
    }

    @Override
    public void showError(Exception error) {

    }
}
