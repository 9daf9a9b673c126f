/*
 * Collects the old password and a new password typed twice, then asks the presenter to change the
 * password online. Before sending, it checks locally that no field is empty and that the two new
 * entries match after trimming. The answer comes back through handleUpdatePassword, which closes
 * the loading dialog and closes the screen on success. Network failures arrive in showError
 * instead. A separate link opens the forgot-password screen.
 */
package com.cloud.zuhao.ui.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.contract.ChangePasswordContract;
import com.cloud.zuhao.mvp.presenter.ChangePasswordPresenter;
import com.cloud.zuhao.ui.login_register_forget.ForgetThePasswordActivity;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordActivity extends XActivity<ChangePasswordPresenter> implements ChangePasswordContract, View.OnClickListener {

    private ImageView mIvBack;
    private EditText mEtOldPassword,mEtNewPassword,mEtRepeatPassword;
    private TextView mTvConfirm,mTvForgetThePassword;
    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        initView();
        initListener();
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mEtOldPassword = findViewById(R.id.et_old_password);
        mEtNewPassword = findViewById(R.id.et_new_password);
        mEtRepeatPassword = findViewById(R.id.et_repeat_password);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mTvForgetThePassword = findViewById(R.id.tv_forget_the_password);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mTvForgetThePassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_confirm) {
            // The checks run in field order and return at the first failure, so only one message
            // appears per tap.
            if (TextUtils.isEmpty(mEtOldPassword.getText().toString())) {
                Toasty.info(context,"请输入原始密码",Toasty.LENGTH_SHORT,false).show();
                return;
            }
            if (TextUtils.isEmpty(mEtNewPassword.getText().toString())) {
                Toasty.info(context,"请输入新密码",Toasty.LENGTH_SHORT,false).show();
                return;
            }
            if (TextUtils.isEmpty(mEtRepeatPassword.getText().toString())) {
                Toasty.info(context,"请输入确认密码",Toasty.LENGTH_SHORT,false).show();
                return;
            }
            // Both entries are trimmed before comparing, so "abc " and "abc" count as a match.
            if (!mEtNewPassword.getText().toString().trim().equals(mEtRepeatPassword.getText().toString().trim())) {
                Toasty.info(context,"新密码和确认密码输入不一致",Toasty.LENGTH_SHORT,false).show();
                return;
            }
            showLoadingDialog("修改中",false);
            getP().onLineUpdatePassword(getUpdatePasswordParams());
        }else if (id == R.id.tv_forget_the_password) {
            // The forgot-password screen opens on top of this one without finishing it, so
            // pressing back returns here.
            Router.newIntent(context)
                    .to(ForgetThePasswordActivity.class)
                    .launch();
        }
    }

    /**
     * The repeat field is used only for the match check in onClick and is not sent.
     */
    private Map<String, String> getUpdatePasswordParams() {
        Map<String,String> params = new HashMap<>();
        params.put("oldPswd", mEtOldPassword.getText().toString());
        params.put("newPswd", mEtNewPassword.getText().toString());
        return params;
    }

    @Override
    public void handleUpdatePassword(BaseDataBean baseDataBean) {
        closeLoadingDialog();
        // With result 1 the server's message is shown and the screen closes. Otherwise only the
        // message shows, and the typed values stay so the user can correct them.
        if (baseDataBean.result == 1) {
            Toasty.info(context,baseDataBean.info,Toasty.LENGTH_SHORT,false).show();
            finish();
        }else {
            Toasty.info(context,baseDataBean.info,Toasty.LENGTH_SHORT,false).show();
        }
    }

    @Override
    public ChangePasswordPresenter newP() {
        return new ChangePasswordPresenter();
    }

    @Override
    public void showError(NetError error) {
        // Closes the dialog opened before the request so the screen is usable again after a
        // network failure.
        closeLoadingDialog();
        Toasty.info(context,"请检查网络后重试",Toasty.LENGTH_SHORT,false).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }
}
