/*
 * Lets the user edit a nickname. The caller passes the current nickname in an intent extra, and it
 * is prefilled into the text field. Tapping confirm sends the typed text through the presenter as
 * a one-entry parameter map. The presenter answers through handleUpdateNickName or showError, and
 * the screen closes itself only when the result code is 1.
 */
package com.cloud.zuhao.ui.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.contract.ModifyNicknameContract;
import com.cloud.zuhao.mvp.presenter.ModifyNicknamePresenter;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 修改昵称页面
 */
public class ModifyNicknameActivity extends XActivity<ModifyNicknamePresenter> implements ModifyNicknameContract, View.OnClickListener {

    /**
     * Intent extra key under which the launching screen passes the current nickname;
     * PersonalDataActivity fills it from its displayed nickname text.
     */
    public static final String KEY_NICKNAME = "key_nickname";

    private ImageView mIvBack;
    private EditText mEtNickname;
    private TextView mTvConfirm;

    private String mNickName = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, Color.TRANSPARENT);

        // When the extra is absent, getStringExtra returns null, which replaces the empty-string
        // default before the field is filled.
        mNickName = getIntent().getStringExtra(KEY_NICKNAME);

        initView();
        initListener();
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvConfirm = findViewById(R.id.tv_confirm);

        mEtNickname = findViewById(R.id.et_nickname);
        mEtNickname.setText(mNickName);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // TextUtils.isEmpty only rejects zero-length text, so a nickname made of spaces
                // passes and is sent exactly as typed.
                if (TextUtils.isEmpty(mEtNickname.getText().toString())) {
                    Toasty.info(context, "请输入昵称", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                getP().updateNickName(getUpdateNickNameParams(mEtNickname.getText().toString()));
                break;
        }
    }

    /**
     * Builds the request body under the key "nickname"; a fresh map is made on every confirm tap.
     */
    private Map<String, String> getUpdateNickNameParams(String nickname) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("nickname", nickname);
        return mMap;
    }

    @Override
    public void handleUpdateNickName(BaseDataBean data) {
        // The server's info message is shown in both branches, but only result 1 closes the
        // screen, so a failure leaves the typed text in place for another try.
        if (data.result == 1) {
            Toasty.info(context, data.info, Toast.LENGTH_SHORT, false).show();
            finish();
        } else {
            Toasty.info(context, data.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public ModifyNicknamePresenter newP() {
        return new ModifyNicknamePresenter();
    }

    @Override
    public void showError(NetError error) {
        // Network failures get a fixed prompt instead of the error's details, and the screen stays
        // open.
        Toasty.info(context, "请检查网络后重试", Toast.LENGTH_SHORT, false).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_nickname;
    }

}
