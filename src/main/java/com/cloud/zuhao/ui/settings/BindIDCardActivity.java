/*
 * Lets the user submit a real name and ID card number for verification, and shows the verification
 * state on screen. On start it opens a loading dialog and asks the presenter for personal data to
 * prefill both fields. Every onResume also asks for the current verification status. Either button
 * checks both fields and sends them with the stored user ID. A successful submission triggers a
 * fresh status query, and that status decides whether the retry button shows or the form locks as
 * bound. Every presenter callback here closes the loading dialog before acting.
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

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.PersonalDataBean;
import com.cloud.zuhao.mvp.bean.RealNameBean;
import com.cloud.zuhao.mvp.contract.BindIDCardContract;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.mvp.presenter.BindIDCardPresenter;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

public class BindIDCardActivity extends XActivity<BindIDCardPresenter> implements BindIDCardContract, View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvAgain,mTvConfirm;
    private EditText mEtName,mEtIdCard;
    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        initView();
        initListener();
        // handlePersonalDataBean or showError closes this dialog once the personal data request
        // answers.
        showLoadingDialog("加载中",false);
        getP().getPersonalData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queries the status each time the activity resumes, so a state changed while the user
        // was away is picked up on return; no loading dialog is opened for this call.
        getP().isRealName(getIsRealNameParams());
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mEtName = findViewById(R.id.et_name);
        mEtIdCard = findViewById(R.id.et_id_card);
        mTvAgain = findViewById(R.id.tv_again);
        mTvConfirm = findViewById(R.id.tv_confirm);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvAgain.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }




    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_again) {
            // Only emptiness is tested; no format or length check is made on either field.
            if (TextUtils.isEmpty(mEtName.getText().toString())) {
                Toasty.info(context,"请输入姓名",Toasty.LENGTH_SHORT,false).show();
                return;
            }
            if (TextUtils.isEmpty(mEtIdCard.getText().toString())) {
                Toasty.info(context,"请输入身份证号",Toasty.LENGTH_SHORT,false).show();
                return;
            }
            showLoadingDialog("认证中",false);
            getP().realNameId(getRealNameParams());
        } else if (id == R.id.tv_confirm) {
            if (TextUtils.isEmpty(mEtName.getText().toString())) {
                Toasty.info(context,"请输入姓名",Toasty.LENGTH_SHORT,false).show();
                return;
            }
            if (TextUtils.isEmpty(mEtIdCard.getText().toString())) {
                Toasty.info(context,"请输入身份证号",Toasty.LENGTH_SHORT,false).show();
                return;
            }
            showLoadingDialog("认证中",false);
            getP().realNameId(getRealNameParams());
        }
    }

    /**
     * Reads the inputs when the button is pressed and sends their text as typed, without trimming.
     */
    private Map<String, String> getRealNameParams() {
        Map<String,String> params = new HashMap<>();
        params.put("idNo", mEtIdCard.getText().toString());
        params.put("name", mEtName.getText().toString());
        params.put("userId", SharedConstant.getUserID());
        return params;
    }

    private Map<String, String> getIsRealNameParams() {
        Map<String,String> params = new HashMap<>();
        // Appending "" turns the stored user ID into its string form for the map value.
        params.put("id", SharedConstant.getUserID()+"");
        return params;
    }

    @Override
    public void handleRealNameId(BaseDataBean baseDataBean) {
        closeLoadingDialog();
        // On result 1 the status is queried again, so the retry or locked layout comes from the
        // server's reported state rather than being set here; the server's info message shows in
        // both branches.
        if (baseDataBean.result == 1) {
            Toasty.info(context,baseDataBean.info,Toasty.LENGTH_SHORT,false).show();
            getP().isRealName(getIsRealNameParams());
        }else {
            Toasty.info(context,baseDataBean.info,Toasty.LENGTH_SHORT,false).show();
        }
    }

    @Override
    public void handleIsRealName(RealNameBean mRealNameBean) {
        closeLoadingDialog();
        // Any result other than 1, or a code outside 0 to 2, leaves the views unchanged and shows
        // no message.
        if (mRealNameBean.result == 1) {
            if (mRealNameBean.data.code == 0) {//未认证
                mTvAgain.setVisibility(View.GONE);
            }else if (mRealNameBean.data.code == 1) {//认证失败
                mTvAgain.setVisibility(View.VISIBLE);
            }else if (mRealNameBean.data.code == 2) {//认证成功
                // Turning off click and focus makes both inputs read-only after success, and the
                // confirm button is made unclickable so no further submission goes out from this
                // screen.
                mEtName.setClickable(false);
                mEtName.setFocusable(false);
                mEtIdCard.setClickable(false);
                mEtIdCard.setFocusable(false);
                mTvAgain.setVisibility(View.GONE);
                mTvConfirm.setText("绑定成功!");
                mTvConfirm.setBackgroundResource(R.drawable.shape_grey_fillet_90);
                mTvConfirm.setClickable(false);
            }
        }
    }

    @Override
    public void handlePersonalDataBean(PersonalDataBean mPersonalDataBean) {
        closeLoadingDialog();
        if (mPersonalDataBean.result == 1) {
            // Only non-empty server values are written, so an account with no stored name or ID
            // number keeps the inputs empty for typing.
            if (!TextUtils.isEmpty(mPersonalDataBean.data.info.name)) {
                mEtName.setText(mPersonalDataBean.data.info.name);
            }
            if (!TextUtils.isEmpty(mPersonalDataBean.data.info.id_card)) {
                mEtIdCard.setText(mPersonalDataBean.data.info.id_card);
            }
        }else {
            Toasty.info(context,mPersonalDataBean.info,Toasty.LENGTH_SHORT,false).show();
        }
    }

    @Override
    public BindIDCardPresenter newP() {
        return new BindIDCardPresenter();
    }

    @Override
    public void showError(NetError error) {
        // Closes whichever loading dialog a pending request opened, then shows a generic network
        // message.
        closeLoadingDialog();
        Toasty.info(context,"请检查网络后重试",Toasty.LENGTH_SHORT,false).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_id_card;
    }
}
