/*
 * Security settings screen that wires a back button and two setting rows in initData and sends
 * every click through one onClick switch. Back closes the screen. The password row and the ID-card
 * row each open their own activity through the Router, with no extras passed and no result read
 * back. The presenter built in newP is never called from here, and showError does nothing.
 */
package com.cloud.zuhao.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.contract.SecuritySettingContract;
import com.cloud.zuhao.mvp.presenter.SecuritySettingPresenter;
import com.cloud.zuhao.views.SettingsView;

public class SecuritySettingActivity extends XActivity<SecuritySettingPresenter> implements SecuritySettingContract, View.OnClickListener{

    private ImageView mIvBack;
    private SettingsView mSvUpdatePassword;
    private SettingsView mSvBindIdCard;

    /**
     * Order matters here: initListener uses the fields that initView fills, so running it first
     * would call setOnClickListener on null views.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true,0);
        initView();
        initListener();
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mSvUpdatePassword = findViewById(R.id.sv_update_password);
        mSvBindIdCard = findViewById(R.id.sv_bind_id_card);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mSvUpdatePassword.setOnClickListener(this);
        mSvBindIdCard.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case matches the view id that initListener registered; a clicked view whose id is
        // not listed falls through and does nothing.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.sv_update_password:
                Router.newIntent(context).to(ChangePasswordActivity.class).launch();
                break;
            case R.id.sv_bind_id_card:
                Router.newIntent(context).to(BindIDCardActivity.class).launch();
                break;
        }
    }

    @Override
    public void showError(Exception e) {

    }

    @Override
    public SecuritySettingPresenter newP() {
        return new SecuritySettingPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_security_setting;
    }
}
