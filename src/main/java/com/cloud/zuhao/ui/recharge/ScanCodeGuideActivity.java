/*
 * Shows a payment code image, loaded from a URL passed in the launching intent, beside three guide
 * images, and lets the user save the code to the gallery. Tapping save first asks for storage
 * write permission. Only when every requested permission is granted is the code's ImageView turned
 * into a bitmap, written out, and passed to a media scan. No method of the presenter created in
 * newP is called from this screen.
 */
package com.cloud.zuhao.ui.recharge;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.bumptech.glide.Glide;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.contract.ScanCodeGuideContract;
import com.cloud.zuhao.mvp.presenter.ScanCodeGuidePresenter;
import com.cloud.zuhao.utils.MyFileUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.List;

public class ScanCodeGuideActivity extends XActivity<ScanCodeGuidePresenter> implements ScanCodeGuideContract, View.OnClickListener {

    private static final String TAG = "ScanCodeGuideActivity";

    private ImageView mIvBack;
    private TextView mTvTitle;
    private ImageView mIvCode;
    private TextView mTvSave;
    private ImageView mIvImage1;
    private ImageView mIvImage2;
    private ImageView mIvImage3;

    /**
     * Intent extra key that callers use to pass the code image URL; it is read once in initData.
     */
    public static final String KEY_PAY_CODE = "key_pay_code";
    private String mPayCodeUrl = "";
    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        // This must run before initView, which hands this value to Glide.
        mPayCodeUrl = getIntent().getStringExtra(KEY_PAY_CODE);
        initView();
        initListener();
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvCode = (ImageView) findViewById(R.id.iv_code);
        mTvSave = (TextView) findViewById(R.id.tv_save);
        mIvImage1 = (ImageView) findViewById(R.id.iv_image1);
        mIvImage2 = (ImageView) findViewById(R.id.iv_image2);
        mIvImage3 = (ImageView) findViewById(R.id.iv_image3);

        // Glide loads each image asynchronously into its view. The code image comes from the
        // intent and the three guide images come from fixed addresses.
        Glide.with(context).load(mPayCodeUrl).into(mIvCode);
        Glide.with(context).load("https://cdn.rental-app.example/slideshow/111.png").into(mIvImage1);
        Glide.with(context).load("https://cdn.rental-app.example/slideshow/222.png").into(mIvImage2);
        Glide.with(context).load("https://cdn.rental-app.example/slideshow/333.png").into(mIvImage3);

    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
    }

    @Override
    public ScanCodeGuidePresenter newP() {
        return new ScanCodeGuidePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_code_guide;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.iv_back){
            finish();
        }else if(id == R.id.tv_save){
            // Permission is requested on every tap. XXPermissions answers through this callback,
            // which can run only after the user responds to a system dialog.
            XXPermissions.with(this)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // 获取存储权限成功
                            if(all){
                                // The saved image is built from the on-screen view rather than
                                // downloaded again from mPayCodeUrl. The returned file is then
                                // handed to scanFile.
                                File appDir = MyFileUtils.saveImageToGallery(context, MyFileUtils.createViewBitmap(mIvCode));
                                MyFileUtils.scanFile(context,appDir);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // never marks a permanent denial that the system dialog can no longer
                            // reverse, so the user is sent to the app's permission settings.
                            // Otherwise only a short notice is shown.
                            if (never) {
                                Toasty.info(context, "权限被拒绝，请手动前往开启", Toast.LENGTH_SHORT, false).show();
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(context, permissions);
                            } else {
                                Toasty.info(context, "权限获取失败", Toast.LENGTH_SHORT, false).show();
                            }
                        }
                    });
        }
    }

    @Override
    public void showError(NetError error) {

    }
}
