/*
 * Crops a picture into a square avatar with a circular mask and returns the saved file path to the
 * caller. initData reads the source URI from the KEY_URL extra, prepares a timestamped JPEG path
 * in the head_image folder of the external cache, and sets up the UCropView with that source and
 * destination. Confirm crops and writes the file, then returns its path under callback_head_image
 * with RESULT_OK. Back finishes without setting a result.
 */
package com.cloud.zuhao.ui.settings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.contract.TailoringPictureContract;
import com.cloud.zuhao.mvp.presenter.TailoringPicturePresenter;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.UCropView;

import es.dmoral.toasty.Toasty;

import java.io.File;

/**
 * 裁剪图片界面
 */
public class TailoringPictureActivity extends XActivity<TailoringPicturePresenter> implements TailoringPictureContract, View.OnClickListener{

    private static final String TAG = "TailoringPictureActivit";
    /**
     * Intent extra key under which the caller must pass the source image's URI string.
     */
    public static final String KEY_URL = "key_url";

    private ImageView mIvBack;
    private TextView mTvConfirm;
    private UCropView mUCropView;

    private String url;
    /**
     * Path of the file the crop is written to. It is set in initData and handed back to the caller
     * once cropping succeeds.
     */
    private String mTempFile = "";


    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true,0);
        url = getIntent().getStringExtra(KEY_URL);
        initView();
        initListener();

        // All setup runs in one try block. A failure, such as a null external cache directory or
        // an unparsable URI, only prints a stack trace and leaves the screen open with nothing
        // loaded.
        try{
            File destinationDirectory = new File(getExternalCacheDir().toString() + "/head_image");
            if (!destinationDirectory.exists()){
                //创建目录
                destinationDirectory.mkdirs();
            }
            // Naming the file with the current time in milliseconds keeps each crop from
            // overwriting an earlier one in the same folder.
            File destinationFile = new File(destinationDirectory, "/" + System.currentTimeMillis() + "tailoring" + ".jpg");
            mTempFile = destinationFile.getPath();
            mUCropView.getCropImageView().setImageUri(Uri.parse(url),Uri.fromFile(destinationFile));
            // 图片旋转
            mUCropView.getCropImageView().setRotateEnabled(true);
            // 设置裁剪框可见
            mUCropView.getOverlayView().setShowCropFrame(true);
            // 设置裁剪框网格可见
            mUCropView.getOverlayView().setShowCropGrid(true);
            // 设置裁剪框的宽高比
            mUCropView.getOverlayView().setTargetAspectRatio(1f);
            // 设置网格线的宽度
            mUCropView.getOverlayView().setCropGridStrokeWidth(6);
            //设置裁剪框显示圆形
            mUCropView.getOverlayView().setCircleDimmedLayer(true);
            mUCropView.getOverlayView().setDimmedColor(getResources().getColor(R.color.color_F5F5F5_alpha_50));
            mUCropView.getCropImageView().setMaxBitmapSize(400);
            mUCropView.getCropImageView().setImageToWrapCropBounds();
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    private void initView(){
        mIvBack = findViewById(R.id.iv_back);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mUCropView = findViewById(R.id.crop);
    }

    private void initListener(){
        mIvBack.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Writes a JPEG at quality 90 to the destination URI given in initData. The
                // success callback returns mTempFile, the path of that same destination, instead
                // of resultUri.
                mUCropView.getCropImageView().cropAndSaveImage(Bitmap.CompressFormat.JPEG, 90, new BitmapCropCallback() {
                    @Override
                    public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                        Intent intent = new Intent();
                        intent.putExtra("callback_head_image",mTempFile);
                        setResult(RESULT_OK,intent);
                        finish();
                    }

                    @Override
                    public void onCropFailure(Throwable t) {
                        // On failure the error message is shown and the screen stays open with no
                        // result set.
                        Toasty.info(context, t.getMessage(), Toast.LENGTH_SHORT, false).show();
                    }
                });
                break;
        }
    }

    @Override
    public void showError(Exception e) {

    }

    @Override
    public TailoringPicturePresenter newP() {
        return new TailoringPicturePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tailoring_picture;
    }
}
