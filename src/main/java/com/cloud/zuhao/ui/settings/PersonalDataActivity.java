/*
 * Shows the signed-in user's profile and lets the user change the avatar or open the editing
 * screens. Profile data is reloaded from the presenter on every onResume, so edits made in
 * ModifyNicknameActivity or BindIDCardActivity appear on return. Changing the avatar is a chain of
 * steps. The user picks one photo with EasyPhotos and crops it in TailoringPictureActivity. The
 * cropped file is uploaded through uploadImages, and the returned address is sent to
 * uploadHeadImage with the user id. The avatar is then redrawn from mHeadImage. A single loading
 * dialog spans the upload stages and is closed by whichever handler ends the chain.
 */
package com.cloud.zuhao.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.PersonalDataBean;
import com.cloud.zuhao.mvp.bean.StringDataBean;
import com.cloud.zuhao.mvp.contract.PersonalDataContract;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.mvp.presenter.PersonalDataPresenter;
import com.cloud.zuhao.utils.CharacterProcessingUtils;
import com.cloud.zuhao.utils.GlideEngine;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 个人资料页面
 */
public class PersonalDataActivity extends XActivity<PersonalDataPresenter> implements PersonalDataContract, View.OnClickListener {

    private static final String TAG = "PersonalDataActivity";

    /**
     * Extra key the crop screen uses to return the cropped file path, read in onActivityResult.
     */
    public static final String CALLBACK_HEAD_IMAGE = "callback_head_image";

    /**
     * Request code for the crop screen; onActivityResult acts only on results that carry this code
     * together with RESULT_OK.
     */
    public static final int REQUEST_TAILORING_CODE = 600;

    private ImageView mIvBack;
    private RelativeLayout mRlHeadPortrait;
    private ImageView mIvHeadPortrait;
    private TextView mTvUserName;
    private RelativeLayout mRlNickname;
    private TextView mTvNickname;
    private RelativeLayout mRlQq;
    private TextView mTvQq;
    private RelativeLayout mRlPhone;
    private TextView mTvPhone;

    private RelativeLayout mRlName;
    private TextView mTvName;

    private RelativeLayout mRlIdNumber;
    private TextView mTvIdNumber;

    /**
     * Holds the uploaded image address between handleUpdateImages and handleUploadHeadImage, so
     * the avatar can be redrawn once the server accepts it.
     */
    private String mHeadImage = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, Color.TRANSPARENT);

        // Opened before the first load, which onResume starts after initData;
        // handlePersonalDataBean or showError closes it. Later resumes reload without reopening
        // the dialog.
        showLoadingDialog("加载中", false);

        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs when the screen is first shown and again on return from each edit screen, so the
        // view reflects changes made there.
        getP().getPersonalData();
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mRlHeadPortrait = findViewById(R.id.rl_head_portrait);
        mIvHeadPortrait = findViewById(R.id.iv_head_portrait);

        mTvUserName = findViewById(R.id.tv_user_name);

        mRlNickname = findViewById(R.id.rl_nickname);
        mTvNickname = findViewById(R.id.tv_nickname);

        mRlQq = findViewById(R.id.rl_qq);
        mTvQq = findViewById(R.id.tv_qq);

        mRlPhone = findViewById(R.id.rl_phone);
        mTvPhone = findViewById(R.id.tv_phone);

        mRlName = findViewById(R.id.rl_name);
        mTvName = findViewById(R.id.tv_name);

        mRlIdNumber = findViewById(R.id.rl_id_number);
        mTvIdNumber = findViewById(R.id.tv_id_number);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mRlHeadPortrait.setOnClickListener(this);
        mRlNickname.setOnClickListener(this);
        mRlQq.setOnClickListener(this);
        mRlPhone.setOnClickListener(this);
        mRlName.setOnClickListener(this);
        mRlIdNumber.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_head_portrait:
                showSelectImage();
                break;
            case R.id.rl_nickname:
                // The displayed nickname text is passed so the edit screen opens prefilled.
                Router.newIntent(context).to(ModifyNicknameActivity.class)
                        .putString(ModifyNicknameActivity.KEY_NICKNAME, mTvNickname.getText().toString())
                        .launch();
                break;
            case R.id.rl_name:
                Router.newIntent(context).to(BindIDCardActivity.class)
                        .launch();
                break;
            // The name row and the ID-number row both open the same ID-card binding screen.
            case R.id.rl_id_number:
                Router.newIntent(context).to(BindIDCardActivity.class)
                        .launch();
                break;
        }
    }

    /**
     * Request body for setting the avatar: the uploaded image address plus the stored user id.
     */
    private Map<String, String> getUploadHeadImageParams(String img) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("img", img);
        mMap.put("userId", SharedConstant.getUserID());
        return mMap;
    }

    @Override
    public void handlePersonalDataBean(PersonalDataBean data) {
        closeLoadingDialog();
        if (data.result == 1) {
            // A head value equal to "default.png" is replaced by the bundled icon; either image is
            // center-cropped and then cut to a circle.
            Glide.with(context)
                    .load("default.png".equals(data.data.info.head) ? R.mipmap.icon_head_portrait_man : data.data.info.head)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new CircleCrop())).into(mIvHeadPortrait);

            mTvUserName.setText(data.data.info.username);

            mTvNickname.setText(data.data.info.nickname);
            mTvQq.setText(data.data.info.login_qq_id);
            // Raw phone, name and ID-card values are shown only after passing through the
            // CharacterProcessingUtils helpers.
            mTvPhone.setText(CharacterProcessingUtils.getHandlePhone(data.data.info.phone));

            mTvName.setText(CharacterProcessingUtils.getHandleName(data.data.info.name));
            mTvIdNumber.setText(CharacterProcessingUtils.getHandleIDNumber(data.data.info.id_card));
        } else {
            Toasty.info(context, data.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleUploadHeadImage(BaseDataBean data) {
        closeLoadingDialog();
        if (data.result == 1) {
            XLog.e(TAG, mHeadImage);
            // Redraws from mHeadImage, which handleUpdateImages set before making the upload call,
            // rather than from anything in this response.
            Glide.with(context).load(mHeadImage)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new CircleCrop())).into(mIvHeadPortrait);
        } else {
            Toasty.info(context, data.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleUpdateImages(StringDataBean bean) {
        // This handles the first upload stage: on success the loading dialog stays open and the
        // second request starts; on failure the dialog is closed here, because no later handler
        // will run.
        if (bean.result == 1) {
            mHeadImage = bean.data;
            getP().uploadHeadImage(getUploadHeadImageParams(bean.data));
        } else {
            closeLoadingDialog();
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    private void showSelectImage() {
        // Configures an album with a camera button and one photo at most, with the puzzle and
        // clean menus, video and GIF all off; the minimum file size is 10 * 1024 = 10240, and the
        // file provider authority is the package name plus ".provider".
        EasyPhotos.createAlbum(context, true, false, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，是否使用宽高数据（false时宽高数据为0，扫描速度更快），图片加载引擎
                .setFileProviderAuthority(getPackageName() + ".provider")
                .setCount(1)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .setVideo(false)
                .setGif(false)
                .setCameraLocation(0)
                .setMinFileSize(10 * 1024)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {//photos：选中的图片数据集合，isOriginal：是否选中原图
                        // With setCount(1), at most one photo comes back, so at most one crop
                        // screen is launched, even though the loop would start one per photo.
                        for (int i = 0; i < photos.size(); i++) {
                            Router.newIntent(context).to(TailoringPictureActivity.class)
                                    .putString("key_url", photos.get(i).uri.toString())
                                    .requestCode(REQUEST_TAILORING_CODE)
                                    .launch();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an intent there is no path to read, so the loading dialog is closed in case one
        // is showing and nothing is uploaded.
        if (data == null) {
            closeLoadingDialog();
            return;
        }
        // 裁剪图片结果
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_TAILORING_CODE) {
            String filePath = data.getStringExtra(CALLBACK_HEAD_IMAGE);
            // A missing or empty path ends the chain the same way.
            if (TextUtils.isEmpty(filePath)) {
                closeLoadingDialog();
                return;
            }

            XLog.e(TAG, filePath);

            List<String> list = new ArrayList<>();
            list.add(filePath);

            // This dialog stays up through both uploads until handleUploadHeadImage, a failed
            // handleUpdateImages, or showError closes it.
            showLoadingDialog("上传中", false);
            getP().uploadImages(context, list);
        }
    }

    @Override
    public PersonalDataPresenter newP() {
        return new PersonalDataPresenter();
    }

    @Override
    public void showError(NetError error) {
        // Any network error, from the profile load or from either upload, closes the dialog and
        // shows a fixed prompt.
        closeLoadingDialog();
        Toasty.info(context, "请检查网络后重试", Toast.LENGTH_SHORT, false).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_data;
    }

}
