/*
 * Shows a QQ-number entry screen built on the same XActivity and presenter pattern as the other
 * settings screens; the back arrow finishes the activity, and the field and confirm view are
 * looked up in initView.
 */
package com.cloud.zuhao.ui.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.contract.ModifyQQContract;
import com.cloud.zuhao.mvp.presenter.ModifyQQPresenter;

/**
 * @Description: 修改QQ页面
 */
public class ModifyQQActivity extends XActivity<ModifyQQPresenter> implements ModifyQQContract, View.OnClickListener {

    private ImageView mIvBack;
    private EditText mEtQQ;
    private TextView mTvConfirm;

    /**
     * The status bar is set first, then views are found, then listeners are attached, which needs
     * the views to be found already.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, Color.TRANSPARENT);

        initView();
        initListener();
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvConfirm = findViewById(R.id.tv_confirm);

        mEtQQ = findViewById(R.id.et_qq);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow's id is matched; clicks from any other view fall through the switch
        // without effect.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void showError(Exception e) {

    }

    @Override
    public ModifyQQPresenter newP() {
        return new ModifyQQPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_qq;
    }

}
