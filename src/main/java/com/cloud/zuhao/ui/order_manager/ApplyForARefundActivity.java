/*
 * Collects a refund request for one order: a reason, a description of at most 100 characters and 1
 * to 5 photos. The photos are uploaded first, then the request goes to one of three presenter
 * calls chosen by the platform id. initData reads the order and platform ids from the Intent and
 * closes the screen when there is no order id. The photo grid shows imageList plus a trailing add
 * tile, and picking or deleting photos keeps both in step. Confirm validates and starts the
 * upload; handleUpdateImages sends the request; the handle* callbacks and showError close the
 * loading dialog.
 */
package com.cloud.zuhao.ui.order_manager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.SelectPictureAdapter;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.SelectPictureBean;
import com.cloud.zuhao.mvp.bean.SelectReasonsComplaintBean;
import com.cloud.zuhao.mvp.bean.StringDataBean;
import com.cloud.zuhao.mvp.contract.ApplyForARefundContract;
import com.cloud.zuhao.mvp.events.NoticeSearchEvents;
import com.cloud.zuhao.mvp.presenter.ApplyForARefundPresenter;
import com.cloud.zuhao.ui.order_manager.dialog.SelectReasonsComplaintDialog;
import com.cloud.zuhao.ui.order_manager.fragment.ChildTenantOrderManagerFragment;
import com.cloud.zuhao.utils.GlideEngine;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请退款
 */
public class ApplyForARefundActivity extends XActivity<ApplyForARefundPresenter> implements ApplyForARefundContract, View.OnClickListener, OnItemDragListener {

    /**
     * Read with a default of 0, so an Intent without this extra takes the platform 0 path in
     * handleUpdateImages.
     */
    public static final String KEY_PLATFORM_ID = "key_platform_id";

    private static final String TAG = "ApplyForARefundActivity";

    /**
     * 托用订单的id
     */
    public static final String KEY_ORDER_ID = "key_order_id";

    private ImageView mIvBack;
    private LinearLayout mLlReason;
    private TextView mTvReason;
    private EditText mEtContent;
    private LinearLayout mLlReadExample;
    private RecyclerView mRecyclerViewSelectImage;
    private TextView mTvConfirm;

    /**
     * The adapter holds what the grid shows, including the add tile, while imageList holds the
     * picked photos that are uploaded; the pick and delete handlers update both.
     */
    private SelectPictureAdapter mSelectImageAdapter;
    private ArrayList<Photo> imageList = new ArrayList<>();

    // 0 为 租号16 1为租号玩 2为续呗
    private int mPlatformId = 0;

    // 订单ID
    private String mOrderId = "";

    // 申请理由的ID
    private String mApplyReason = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        // 初始化订单id
        mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
        // 初始化平台id
        mPlatformId = getIntent().getIntExtra(KEY_PLATFORM_ID, 0);
        // The return is needed because finish only schedules closing, so without it the views and
        // listeners would still be set up for an order that cannot be found.
        if (TextUtils.isEmpty(mOrderId)) {
            Toasty.info(context, "无法找到该订单", Toast.LENGTH_SHORT, false).show();
            finish();
            return;
        }
        initView();
        initListener();
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mLlReason = (LinearLayout) findViewById(R.id.ll_reason);
        mTvReason = (TextView) findViewById(R.id.tv_reason);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mLlReadExample = (LinearLayout) findViewById(R.id.ll_read_example);
        mRecyclerViewSelectImage = (RecyclerView) findViewById(R.id.recyclerView_select_image);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        // Runs after the RecyclerView has been looked up, because initSelectImage attaches the
        // adapter and layout manager to it.
        initSelectImage();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mLlReason.setOnClickListener(this);
        mLlReadExample.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_read_example:
                // The example is a single remote image, so the preview opens at index 0.
                ArrayList<String> images = new ArrayList<>();
                images.add("https://cdn.zuhao.example/slideshow/48a334ea53044c7599c8dceee8a7e921.png");

                ImagePreview
                        .getInstance()
                        // 上下文，必须是activity，不需要担心内存泄漏，本框架已经处理好；
                        .setContext(context)
                        // 设置从第几张开始看（索引从0开始）
                        .setIndex(0)
                        //图片的路径
                        .setImageList(images)
                        .setEnableClickClose(true)
                        .setEnableDragClose(true)
                        .setEnableUpDragClose(true)
                        // 网络图片加载策略
                        .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                        // 开启预览图动画
                        .setZoomTransitionDuration(300)
                        // 设置是否显示顶部的指示器（1/9）
                        .setShowIndicator(true)
                        // 设置是否显示下载按钮
                        .setShowDownButton(false)
                        .setIndicatorShapeResId(0)
                        .start();
                break;
            case R.id.ll_reason:
                // The five reasons are fixed, with ids 1 to 5, and are given to the dialog right
                // after it is shown.
                SelectReasonsComplaintDialog dialog = new SelectReasonsComplaintDialog(context, R.style.dialog_style);
                dialog.show();
                List<SelectReasonsComplaintBean> list = new ArrayList<>();

                list.add(new SelectReasonsComplaintBean(1, "不想玩了或者其他理由"));
                list.add(new SelectReasonsComplaintBean(2, "无法登入（非密码错误）"));
                list.add(new SelectReasonsComplaintBean(3, "被挤（顶）号"));
                list.add(new SelectReasonsComplaintBean(4, "账号处于被惩罚（冻结）状态"));
                list.add(new SelectReasonsComplaintBean(5, "账号密码错误"));

                dialog.setDataList(list);
                dialog.setOnCallBackListener(new SelectReasonsComplaintDialog.OnCallBackListener() {
                    @Override
                    public void callBackContent(int position, String content) {
                        mTvReason.setText(content);
                        // The callback's position is stored as a string, so any chosen reason
                        // makes the value non-empty; it is later sent as applyReason or typeId
                        // depending on the platform.
                        mApplyReason = position + "";
                    }
                });
                break;
            case R.id.tv_confirm:
                // Checks run in this order and stop at the first failure: reason chosen,
                // description not blank, description at most 100 characters, and 1 to 5 photos.
                if (TextUtils.isEmpty(mApplyReason)) {
                    Toasty.info(context, "请选择投诉理由", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                    Toasty.info(context, "请填写投诉内容", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                // The length check counts the untrimmed text. For example, 98 letters followed by
                // 3 spaces is 101 characters and is rejected, although the blank check above trims
                // it.
                if (mEtContent.getText().toString().length() > 100) {
                    Toasty.info(context, "投诉内容不可大于100字", Toast.LENGTH_SHORT, false).show();
                    return;
                }

                // The upper bound matches setCount(5) in the picker; zero photos is also rejected,
                // so at least one image is always uploaded.
                if (imageList.size() < 1 || imageList.size() > 5){
                    Toasty.info(context, "请按要求上传规定图片数量", Toast.LENGTH_SHORT, false).show();
                    return;
                }


                // URIs are collected in imageList order, which is the picker's order. Dragging
                // tiles in the grid does not change it.
                List<String> list2 = new ArrayList<>();
                for (int i = 0; i < imageList.size(); i++) {
                    list2.add(imageList.get(i).uri.toString());
                }

                // The dialog stays open across both network steps and is closed by
                // handleUpdateImages on failure, by a handle* refund callback, or by showError.
                showLoadingDialog("申请中", false);
                // The result arrives in handleUpdateImages, which then sends the refund request.
                getP().uploadImages(context, list2);
                break;
        }
    }

    /**
     * 初始化图片选择器
     */
    private void initSelectImage() {
        mSelectImageAdapter = new SelectPictureAdapter();

        // Tiles can be reordered by dragging; onItemDragStart handles the case where the drag
        // starts on the add tile.
        mSelectImageAdapter.getDraggableModule().setDragEnabled(true);
        mSelectImageAdapter.getDraggableModule().setOnItemDragListener(this);

        mRecyclerViewSelectImage.setAdapter(mSelectImageAdapter);
        // Three columns, so five photos and the add tile fill two rows.
        mRecyclerViewSelectImage.setLayoutManager(new GridLayoutManager(context, 3));

        mSelectImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // The add tile opens the picker; tapping any other tile previews all images at the
                // tapped position.
                SelectPictureBean bean = mSelectImageAdapter.getData().get(position);
                if (bean.getItemType() == SelectPictureBean.ITEM_ADD) {
                    showSelectImage();
                } else {
                    // Only image tiles are collected, in grid order. While the add tile stays
                    // last, a tapped image's grid position equals its index in this list, so
                    // position can be passed to setIndex directly.
                    ArrayList<String> images = new ArrayList<>();
                    for (int i = 0; i < mSelectImageAdapter.getData().size(); i++) {
                        if (mSelectImageAdapter.getData().get(i).getItemType() == SelectPictureBean.ITEM_IMAGE) {
                            images.add(mSelectImageAdapter.getData().get(i).getPhoto().toString());
                        }
                    }


                    ImagePreview
                            .getInstance()
                            // 上下文，必须是activity，不需要担心内存泄漏，本框架已经处理好；
                            .setContext(context)
                            // 设置从第几张开始看（索引从0开始）
                            .setIndex(position)
                            //图片的路径
                            .setImageList(images)
                            .setEnableClickClose(true)
                            .setEnableDragClose(true)
                            .setEnableUpDragClose(true)
                            // 网络图片加载策略
                            .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                            // 开启预览图动画
                            .setZoomTransitionDuration(300)
                            // 设置是否显示顶部的指示器（1/9）
                            .setShowIndicator(true)
                            // 设置是否显示下载按钮
                            .setShowDownButton(false)
                            .setIndicatorShapeResId(0)
                            .start();
                }
            }
        });

        mSelectImageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // Items can be dragged, so the photo is matched in imageList by its uri rather
                    // than by its grid position.
                    String uri = mSelectImageAdapter.getData().get(position).getPhoto();
                    for (int i = 0; i < imageList.size(); i++) {
                        if (imageList.get(i).uri.toString().equals(uri)) {
                            imageList.remove(i);
                            break;
                        }
                    }
                    // The tile is removed from the grid after its photo is removed from imageList,
                    // because the URI is read from the grid data before removeAt.
                    mSelectImageAdapter.removeAt(position);

                    // 删除了
                    if (mSelectImageAdapter.getData().size() < 10) {
                        // 如果最后一项是添加按钮
                        if (mSelectImageAdapter.getData().get(mSelectImageAdapter.getData().size() - 1).getItemType() == SelectPictureBean.ITEM_ADD) {
                            // 啥都不操作
                        } else {
                            // Re-adds the add tile only when the grid's last item is not already
                            // one, so deleting never produces two add tiles.
                            mSelectImageAdapter.addData(new SelectPictureBean(SelectPictureBean.ITEM_ADD));
                        }
                    }
                }
            }
        });

        // The grid starts with only the add tile, so the first tap always opens the picker.
        mSelectImageAdapter.addData(new SelectPictureBean(SelectPictureBean.ITEM_ADD));
    }

    private void showSelectImage() {
        // The picker is seeded with imageList so earlier choices appear selected. It allows at
        // most 5 photos, hides video and GIF, and skips files under 10 * 1024 = 10240 bytes.
        EasyPhotos.createAlbum(context, true, false, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，是否使用宽高数据（false时宽高数据为0，扫描速度更快），[配置Glide为图片加载引擎]
                .setFileProviderAuthority(getPackageName().concat(".provider"))//参数说明：包名 + ".provider"，如："com.huantansheng.easyphotos.demo.provider"
                .setCount(5)//参数说明：最大可选数
                .setSelectedPhotos(imageList)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .setVideo(false)
                .setGif(false)
                .setCameraLocation(0)
                .setMinFileSize(10 * 1024)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // The picker returns the full selection, so imageList is replaced rather
                        // than appended to.
                        imageList = photos;
                        List<SelectPictureBean> list = new ArrayList<>();
                        for (int i = 0; i < imageList.size(); i++) {
                            list.add(new SelectPictureBean(SelectPictureBean.ITEM_IMAGE, imageList.get(i).uri.toString()));
                        }
                        // The grid is rebuilt from the new selection, so any earlier drag order in
                        // the grid is lost, and the add tile is appended after it.
                        mSelectImageAdapter.setNewInstance(list);

                        if (mSelectImageAdapter.getData().size() < 10) {
                            mSelectImageAdapter.addData(new SelectPictureBean(SelectPictureBean.ITEM_ADD));
                        }

                        mSelectImageAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        SelectPictureBean bean = mSelectImageAdapter.getData().get(pos);
        if (bean.getItemType() == SelectPictureBean.ITEM_ADD) {
            mRecyclerViewSelectImage.clearFocus();
        }
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int from, RecyclerView.ViewHolder viewHolder1, int to) {

    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    /**
     * 获取16号的申请退款参数
     */
    private Map<String, String> getParams(String images) {
        Map<String, String> map = new HashMap<>();
        map.put("applyDesc", mEtContent.getText().toString());
        map.put("applyReason", mApplyReason);
        map.put("images", images);
        map.put("orderId", mOrderId);
        return map;
    }

    /**
     * 获取续呗的申请退款参数
     */
    private Map<String, String> getXuBeiParams(String images) {
        Map<String, String> map = new HashMap<>();
        map.put("reason", mEtContent.getText().toString());
        map.put("typeId", mApplyReason);
        map.put("images", images);
        map.put("orderId", mOrderId);
        return map;
    }

    /**
     * 获取租号玩申请退款的参数
     */
    private Map<String, String> getZuhaowanParams(String images) {
        Map<String, String> map = new HashMap<>();
        map.put("reason", mEtContent.getText().toString());
        map.put("typeId", mApplyReason);
        map.put("images", images);
        map.put("orderId", mOrderId);
        return map;
    }

    @Override
    public void handleTenantsApplyRefund(BaseDataBean bean) {
        closeLoadingDialog();
        // 成功
        if (bean.result == 1) {
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
            // 通知更新订单
            EventBus.getDefault().post(new NoticeSearchEvents(ChildTenantOrderManagerFragment.class.getName(), ""));
            // 关闭Activity
            finish();
        } else {
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleTenantsApplyRefundXuBei(BaseDataBean bean) {
        closeLoadingDialog();
        // 成功
        if (bean.result == 1) {
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
            // 通知更新订单
            EventBus.getDefault().post(new NoticeSearchEvents(ChildTenantOrderManagerFragment.class.getName(), ""));
            // 关闭Activity
            finish();
        } else {
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleTenantsApplyRefundZuhaowan(BaseDataBean bean) {
        closeLoadingDialog();
        // 成功
        if (bean.result == 1) {
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
            // 通知更新订单
            EventBus.getDefault().post(new NoticeSearchEvents(ChildTenantOrderManagerFragment.class.getName(), ""));
            // 关闭Activity
            finish();
        } else {
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleUpdateImages(StringDataBean bean) {
        // On a successful upload the loading dialog stays open while the second request runs.
        // Platform ids 0, 1 and 2 each map to one presenter call; any other id sends nothing.
        if (bean.result == 1) {
            // 0 为 租号16 1为租号玩 2为续呗
            if (mPlatformId == 0) {// 租号16
                getP().tenantsApplyRefund(getParams(bean.data));
            } else if (mPlatformId == 1) {// 租号玩
                getP().tenantsApplyRefundZuhaowan(getZuhaowanParams(bean.data));
            } else if (mPlatformId == 2) {// 续呗
                getP().tenantsApplyRefundXuBei(getXuBeiParams(bean.data));
            }
        } else {
            // Only the failure branch closes the dialog here, because no follow-up request will
            // close it.
            closeLoadingDialog();
            Toasty.info(context, bean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public ApplyForARefundPresenter newP() {
        return new ApplyForARefundPresenter();
    }

    @Override
    public void showError(NetError e) {
        // Network failures from either the upload or the refund request end here, so the dialog is
        // closed and a generic retry message is shown.
        closeLoadingDialog();
        XLog.e(TAG, e.getMessage());
        Toasty.info(context, "请检查网络后重试", Toast.LENGTH_SHORT, false).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_for_a_refund;
    }
}
