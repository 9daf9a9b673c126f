/*
 * Lists the storage, phone-state and camera permissions with their grant states, and sends the
 * user to the permission settings page when a row is tapped, through XXPermissions. Grant states
 * are read in onResume rather than once at creation, so returning from the settings page shows any
 * change made there.
 */
package com.cloud.zuhao.ui.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.contract.PrivacySettingsContract;
import com.cloud.zuhao.mvp.presenter.PrivacySettingsPresenter;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

/**
 * @Description: 隐私设置页面
 */
public class PrivacySettingsActivity extends XActivity<PrivacySettingsPresenter> implements PrivacySettingsContract, View.OnClickListener {

    private static final String TAG = "PrivacySettingsActivity";

    private ImageView mIvBack;
    private RelativeLayout mRlPermissionStore;
    private TextView mTvPermissionStoreState;
    private RelativeLayout mRlPermissionPhone;
    private TextView mTvPermissionPhoneState;
    private RelativeLayout mRlPermissionCamera;
    private TextView mTvPermissionCameraState;

    /**
     * Views must be found before initListener attaches this activity to them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, Color.TRANSPARENT);

        initView();
        initListener();
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mRlPermissionStore = findViewById(R.id.rl_permission_store);
        mTvPermissionStoreState = findViewById(R.id.tv_permission_store_state);
        mRlPermissionPhone = findViewById(R.id.rl_permission_phone);
        mTvPermissionPhoneState = findViewById(R.id.tv_permission_phone_state);
        mRlPermissionCamera = findViewById(R.id.rl_permission_camera);
        mTvPermissionCameraState = findViewById(R.id.tv_permission_camera_state);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mRlPermissionStore.setOnClickListener(this);
        mRlPermissionPhone.setOnClickListener(this);
        mRlPermissionCamera.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_permission_store:
                // Each row opens the settings page for exactly one permission; no result is
                // handled here, and the new state is picked up in onResume.
                XXPermissions.startPermissionActivity(this, new String[]{Permission.WRITE_EXTERNAL_STORAGE});
                break;
            case R.id.rl_permission_phone:
                XXPermissions.startPermissionActivity(this, new String[]{Permission.READ_PHONE_STATE});
                break;
            case R.id.rl_permission_camera:
                XXPermissions.startPermissionActivity(this, new String[]{Permission.CAMERA});
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each label is recomputed on every resume from an independent single-permission query: a
        // granted permission shows 已允许, otherwise 已禁止.
        mTvPermissionStoreState.setText(XXPermissions.isGranted(this, new String[]{Permission.WRITE_EXTERNAL_STORAGE}) ? "已允许" : "已禁止");
        mTvPermissionPhoneState.setText(XXPermissions.isGranted(this, new String[]{Permission.READ_PHONE_STATE}) ? "已允许" : "已禁止");
        mTvPermissionCameraState.setText(XXPermissions.isGranted(this, new String[]{Permission.CAMERA}) ? "已允许" : "已禁止");
    }

    @Override
    public void showError(NetError error) {

    }

    @Override
    public PrivacySettingsPresenter newP() {
        return new PrivacySettingsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_settings;
    }

}
