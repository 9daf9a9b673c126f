/*
 * Shows a static about screen with a back button that closes it. Two text views display the
 * installed package's version name, one of them prefixed with the app name and " v". No method in
 * this activity calls the presenter, so the screen never waits on a network answer.
 */
package com.cloud.zuhao.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.contract.AboutUsContract;
import com.cloud.zuhao.mvp.presenter.AboutUsPresenter;

public class AboutUsActivity extends XActivity<AboutUsPresenter> implements AboutUsContract, View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvVersion,mTvAppVersion;

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        initView();
        initListener();
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvAppVersion = findViewById(R.id.tv_app_version);
        mTvVersion = findViewById(R.id.tv_version);
        // With an app name "X" and version name "1.2.0", this renders "X v1.2.0", while the next
        // line shows the bare "1.2.0".
        mTvAppVersion.setText(getResources().getString(R.string.app_name) + " v" + Kits.Package.getVersionName(context));
        mTvVersion.setText(Kits.Package.getVersionName(context));
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
    }


    /**
     * Left empty because nothing on this screen sends a request whose failure would need showing.
     */
    @Override
    public void showError(Exception e) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public AboutUsPresenter newP() {
        return new AboutUsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }
}
