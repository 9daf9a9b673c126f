/*
 * Settings hub that opens a separate activity for each row, clears the cache in place, checks for
 * app updates and signs the user out. On start it asks the presenter for version data.
 * handleVersionUpdate stores that data in mVersionBean and marks the update row; a later tap on
 * the row reads the same field to choose a forced dialog, an optional dialog or an "already
 * latest" toast. Sign-out runs as confirm dialog, loading dialog, presenter call, then
 * handleLogOut, which clears stored user info and opens login; showError closes the same loading
 * dialog on failure.
 */
package com.cloud.zuhao.ui.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.VersionUpdateBean;
import com.cloud.zuhao.mvp.contract.SettingsContract;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.mvp.presenter.SettingsPresenter;
import com.cloud.zuhao.ui.home.dialog.TipsSelectDialog;
import com.cloud.zuhao.ui.home.dialog.UpdateAppDialog;
import com.cloud.zuhao.ui.login_register_forget.LoginActivity;
import com.cloud.zuhao.ui.violation_record.ViolationRecordActivity;
import com.cloud.zuhao.ui.web.WebActivity;
import com.cloud.zuhao.utils.CacheUtils;
import com.cloud.zuhao.views.SettingsView;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

public class SettingsActivity extends XActivity<SettingsPresenter> implements SettingsContract, View.OnClickListener{

    private ImageView mIvBack;
    private SettingsView mSvPersonalData;
    private SettingsView mSvSecuritySetting;
    private SettingsView mSvMessageNotification;
    private SettingsView mSvClearCache;
    private SettingsView mSvPrivacySettings;
    private SettingsView mSvDeviceManagement;
    private SettingsView mSvViolationRecord;
    private SettingsView mSvUpdateApp;
    private SettingsView mSvAboutUs;
    private LinearLayout mLlServiceAgreement;
    private LinearLayout mLlPrivacyAgreement;
    private SettingsView mSvLogOffUser;
    private TextView mTvLogOut;
    /**
     * Update data from the last successful version check. It stays null until handleVersionUpdate
     * sees result 1, so any tap on the update row before then gets the "already latest" toast.
     */
    private VersionUpdateBean.DataBean mVersionBean;

    /**
     * The version request goes out once per activity creation; its answer comes back later in
     * handleVersionUpdate, not in this method.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true,0);
        initView();
        initListener();
        //版本更新
        getP().versionUpdate();
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mSvPersonalData = findViewById(R.id.sv_personal_data);
        mSvSecuritySetting = findViewById(R.id.sv_security_setting);
        mSvMessageNotification = findViewById(R.id.sv_message_notification);
        mSvClearCache = findViewById(R.id.sv_clear_cache);
        mSvPrivacySettings = findViewById(R.id.sv_privacy_settings);
        mSvDeviceManagement = findViewById(R.id.sv_device_management);
        mSvViolationRecord = findViewById(R.id.sv_violation_record);
        mSvUpdateApp = findViewById(R.id.sv_update_app);
        mSvAboutUs = findViewById(R.id.sv_about_us);
        mLlServiceAgreement = findViewById(R.id.ll_service_agreement);
        mLlPrivacyAgreement = findViewById(R.id.ll_privacy_agreement);
        mSvLogOffUser = findViewById(R.id.sv_log_off_user);
        mTvLogOut = findViewById(R.id.tv_log_out);

        // The cache row shows the size computed once at creation; it is recomputed only after a
        // clear-cache tap.
        mSvClearCache.setDesc(CacheUtils.getTotalCacheSize(context));
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mSvPersonalData.setOnClickListener(this);
        mSvSecuritySetting.setOnClickListener(this);
        mSvMessageNotification.setOnClickListener(this);
        mSvClearCache.setOnClickListener(this);
        mSvViolationRecord.setOnClickListener(this);
        mSvDeviceManagement.setOnClickListener(this);
        mSvAboutUs.setOnClickListener(this);
        mLlServiceAgreement.setOnClickListener(this);
        mSvUpdateApp.setOnClickListener(this);
        mSvPrivacySettings.setOnClickListener(this);
        mSvLogOffUser.setOnClickListener(this);
        mLlPrivacyAgreement.setOnClickListener(this);
        mTvLogOut.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.sv_personal_data:
                Router.newIntent(context).to(PersonalDataActivity.class).launch();
                break;
            case R.id.sv_security_setting:
                Router.newIntent(context).to(SecuritySettingActivity.class).launch();
                break;
            case R.id.sv_message_notification:
                Router.newIntent(context).to(MessageNotificationActivity.class).launch();
                break;
            case R.id.sv_clear_cache:
                // Reading the size again right after clearing makes the label show what is left on
                // disk instead of the stale figure from creation.
                CacheUtils.clearAllCache(context);
                mSvClearCache.setDesc(CacheUtils.getTotalCacheSize(context));
                break;
            case R.id.sv_privacy_settings:
                Router.newIntent(context).to(PrivacySettingsActivity.class).launch();
                break;
            case R.id.sv_device_management:
                Router.newIntent(context).to(DeviceManagementActivity.class).launch();
                break;
            case R.id.sv_violation_record:
                //违章记录
                Router.newIntent(context).to(ViolationRecordActivity.class).launch();
                break;
            case R.id.sv_update_app:
                if (mVersionBean != null &&
                        !TextUtils.isEmpty(mVersionBean.updateInformation.maxVersion)){
                    // Versions are compared as plain integers after every dot is removed, e.g.
                    // "2.1.0" becomes 210 and "2.1.1" becomes 211, so 211 > 210 counts as newer.
                    // Any other non-digit character in the name makes Integer.valueOf throw
                    // NumberFormatException.
                    int currentVersion = Integer.valueOf(Kits.Package.getVersionName(context).replaceAll("[.]", ""));
                    //判断当前版本是否是可更新版本，或不可更新的最小版本
                    int newVersion = Integer.valueOf(mVersionBean.updateInformation.maxVersion.replaceAll("[.]", ""));
                    // maxVersion is checked first and takes priority. When it is above the
                    // installed version, the dialog opens with isHaveMustUpdate true and cannot be
                    // closed by tapping outside. pushVersion is checked only when maxVersion is
                    // not newer. Example: installed 210, maxVersion 220, pushVersion 230 shows the
                    // forced dialog with the maxVersion text.
                    if(newVersion > currentVersion){
                        //显示可以更新的弹框
                        showUpdateAppDialog(mVersionBean.updateInformation.updateContent,
                                mVersionBean.updateInformation.maxVersion,
                                mVersionBean.updateInformation.appDownloadAddress,
                                true);
                    }else if (!TextUtils.isEmpty(mVersionBean.updateInformation.pushVersion) &&
                            Integer.valueOf(mVersionBean.updateInformation.pushVersion.replaceAll("[.]","")) > currentVersion){
                        //显示可以选择更新的弹框
                        showUpdateAppDialog(mVersionBean.updateInformation.pushUpdateContent,
                                mVersionBean.updateInformation.pushVersion,
                                mVersionBean.updateInformation.appDownloadAddress,
                                false);
                    }else{
                        Toasty.info(context,"已经是最新版本了",Toast.LENGTH_SHORT,false).show();
                    }
                }else{
                    Toasty.info(context,"已经是最新版本了",Toast.LENGTH_SHORT,false).show();
                }
                break;
            case R.id.sv_about_us:
                //关于我们
                Router.newIntent(context).to(AboutUsActivity.class).launch();
                break;
            // Both agreement rows open the same WebActivity; they differ only in the title and
            // page address passed under key_title and key_url.
            case R.id.ll_service_agreement:
                Router.newIntent(context).to(WebActivity.class)
                        .putString("key_title","服务协议")
                        .putString("key_url","http://agreement-host.example/yhxy.html")
                        .launch();
                break;
            case R.id.ll_privacy_agreement:
                Router.newIntent(context).to(WebActivity.class)
                        .putString("key_title","用户隐私政策")
                        .putString("key_url","http://agreement-host.example/yszc.html")
                        .launch();
                break;
            case R.id.sv_log_off_user:
                //注销用户
                TipsSelectDialog mLogOffDialog = new TipsSelectDialog(context,R.style.dialog_style);
                mLogOffDialog.show();
                mLogOffDialog.setContent(Gravity.CENTER,"您的租号侠账号信息将会被清除且无法找回，您是否继续进行账号注销操作？",
                        "确定","取消");
                mLogOffDialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
                    @Override
                    public void confirm() {
                        mLogOffDialog.dismiss();
                        Router.newIntent(SettingsActivity.this).to(UserLogOffActivity.class).launch();
                    }

                    @Override
                    public void cancel() {
                        mLogOffDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_log_out:
                //退出登录
                TipsSelectDialog mDialog = new TipsSelectDialog(context,R.style.dialog_style);
                mDialog.show();
                mDialog.setContent(Gravity.CENTER,"确定要退出登录吗",
                        "确定","取消");
                mDialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
                    @Override
                    public void confirm() {
                        mDialog.dismiss();
                        // The loading dialog opened here is closed in handleLogOut when a reply
                        // arrives, or in showError when the request fails. Both paths must keep
                        // calling closeLoadingDialog.
                        showLoadingDialog("退出中",false);
                        getP().userLogOut(getLogOutParams());
                    }

                    @Override
                    public void cancel() {
                        mDialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Builds a new UpdateAppDialog on each tap. setIsCancelable gets the inverse of
     * isHaveMustUpdate, so a forced update cannot be dismissed by tapping outside.
     */
    private void showUpdateAppDialog(String content,String version,String downloadUrl,boolean isHaveMustUpdate) {
        UpdateAppDialog dialog = new UpdateAppDialog(context,R.style.dialog_style);
        dialog.show();
        //设置是否可以点击任意区域关闭，必须更新则不能关闭
        dialog.setIsCancelable(!isHaveMustUpdate);
        dialog.setContent(content);
        dialog.setDownloadUrl(downloadUrl);
    }

    //退出登录的接口参数
    private Map<String, String> getLogOutParams() {
        // The sign-out request identifies this device by the stored client ID, sent under
        // equipmentUniqueness.
        Map<String,String> params = new HashMap<>();
        params.put("equipmentUniqueness", SharedConstant.getClientID());
        return params;
    }
    //退出登录接口回调
    @Override
    public void handleLogOut(BaseDataBean baseDataBean) {
        closeLoadingDialog();
        // Result 1 means success. Local user data is cleared before LoginActivity opens, then this
        // screen finishes. Any other result only shows the server's info text and leaves the
        // stored user data in place.
        if (baseDataBean.result == 1){
            Toasty.info(context,baseDataBean.info,Toast.LENGTH_SHORT,false).show();
            //清空账号数据
            SharedConstant.clearUserInfoBean();
            //退出后跳转到登录界面
            Router.newIntent(context).to(LoginActivity.class).launch();
            //所有退出当前页面
            finish();
        }else{
            Toasty.info(context,baseDataBean.info,Toast.LENGTH_SHORT,false).show();
        }
    }

    //检测版本更新接口回调方法
    @Override
    public void handleVersionUpdate(VersionUpdateBean versionUpdateBean) {
        // Only result 1 is acted on. Any other result leaves mVersionBean as it was and shows no
        // badge.
        if (versionUpdateBean.result == 1){
            mVersionBean = versionUpdateBean.data;
            int currentVersion = Integer.valueOf(Kits.Package.getVersionName(context).replaceAll("[.]", ""));
            //判断当前版本是否是可更新版本，或不可更新的最小版本
            if(!TextUtils.isEmpty(mVersionBean.updateInformation.maxVersion) &&
                    Integer.valueOf(mVersionBean.updateInformation.maxVersion.replaceAll("[.]", "")) > currentVersion){
                //显示有新版本
                mSvUpdateApp.setHaveNewVersion();
            }
            // These two checks are independent rather than else-if, so a newer value in either
            // field marks the row. Example: installed 210, maxVersion 205, pushVersion 215, and
            // only this second check fires.
            if (!TextUtils.isEmpty(mVersionBean.updateInformation.pushVersion) &&
                    Integer.valueOf(mVersionBean.updateInformation.pushVersion.replaceAll("[.]","")) > currentVersion){
                //显示有新版本
                mSvUpdateApp.setHaveNewVersion();
            }
        }
    }

    @Override
    public SettingsPresenter newP() {
        return new SettingsPresenter();
    }

    @Override
    public void showError(Exception e) {
        // Failures from both the version check and sign-out arrive here. Closing the loading
        // dialog matters for sign-out, which opened that dialog before sending its request.
        closeLoadingDialog();
        Toasty.info(context,"请检查网络后重试",Toast.LENGTH_SHORT,false).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }
}
