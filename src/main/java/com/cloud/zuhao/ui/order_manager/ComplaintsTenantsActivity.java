/*
 * Runs a screen where the user files a complaint against a renter of one order, given by an intent
 * extra, by picking a reason, writing a description, entering a password and attaching one to five
 * photos. Photos are chosen through an album picker and shown in a draggable three-column grid
 * that ends with an "add" cell. On confirm the input is checked, the photo uris are uploaded
 * through the presenter, and only when that upload succeeds is the complaint itself submitted with
 * the returned image string. A successful submission notifies several order list fragments over
 * EventBus and closes the screen.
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
import com.cloud.zuhao.mvp.contract.ComplaintsTenantsContract;
import com.cloud.zuhao.mvp.events.NoticeSearchEvents;
import com.cloud.zuhao.mvp.presenter.ComplaintsTenantsPresenter;
import com.cloud.zuhao.ui.order_manager.dialog.SelectReasonsComplaintDialog;
import com.cloud.zuhao.ui.order_manager.fragment.ChildMasterOrderManagerLowerFragment;
import com.cloud.zuhao.ui.order_manager.fragment.ChildMasterOrderManagerRefundFragment;
import com.cloud.zuhao.ui.order_manager.fragment.ChildMasterOrderManagerRentalCompletedFragment;
import com.cloud.zuhao.ui.order_manager.fragment.ChildMasterOrderManagerRentingFragment;
import com.cloud.zuhao.ui.order_manager.fragment.ChildMasterOrderManagerUpperFragment;
import com.cloud.zuhao.ui.order_manager.fragment.ChildMasterRefundManagerFragment;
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

public class ComplaintsTenantsActivity extends XActivity<ComplaintsTenantsPresenter> implements ComplaintsTenantsContract, View.OnClickListener, OnItemDragListener {
    /**
     * Log tag used only by showError when a network call fails.
     */
    private static final String TAG = "ApplyForARefundActivity";
    /**
     * Intent extra key the caller must fill with the order id; without it the screen closes at
     * once.
     */
    public static final String KEY_ORDER_ID = "key_order_id";
    private ImageView mIvBack;
    private LinearLayout mLlReason;
    private TextView mTvReason;
    private RecyclerView mRecyclerViewSelectImage;
    private LinearLayout mLlReadExample;
    private TextView mTvConfirm;
    private SelectPictureAdapter mSelectImageAdapter;
    /**
     * Photos currently attached, kept in step with the image cells of the grid; its size is what
     * the confirm check counts, and it is passed back to the album so earlier picks stay selected.
     */
    private ArrayList<Photo> imageList = new ArrayList<>();
    private EditText mEtContent;
    private EditText mEtPassword;
    /**
     * Empty until initData reads the intent; sent as orderId in the complaint request.
     */
    private String mOrderId = "";
    /**
     * Stays empty until a reason is picked in the dialog; confirm refuses to go on while it is
     * empty. It holds the reason id as text, for example "3".
     */
    private String mApplyReason = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
        if (TextUtils.isEmpty(mOrderId)) {
            Toasty.info(context, "无法找到该订单", Toast.LENGTH_SHORT, false).show();
            finish();
        } else {
            initView();
            initListener();
        }
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mLlReason = findViewById(R.id.ll_reason);
        mTvReason = findViewById(R.id.tv_reason);
        mEtContent = findViewById(R.id.et_content);
        mEtPassword = findViewById(R.id.et_password);
        mLlReadExample = findViewById(R.id.ll_read_example);
        mRecyclerViewSelectImage = findViewById(R.id.recyclerView_select_image);
        mTvConfirm = findViewById(R.id.tv_confirm);
        // Needs mRecyclerViewSelectImage to be found first, so it must stay after the findViewById
        // calls.
        initSelectImage();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mLlReason.setOnClickListener(this);
        mLlReadExample.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_reason:
                // Builds the reason dialog each time the row is tapped, filling it with four fixed
                // reasons whose ids are 1 to 4.
                SelectReasonsComplaintDialog dialog = new SelectReasonsComplaintDialog(context, R.style.dialog_style);
                dialog.show();
                List<SelectReasonsComplaintBean> list = new ArrayList<>();
                list.add(new SelectReasonsComplaintBean(1, "游戏内挂机，消息比赛导致扣分"));
                list.add(new SelectReasonsComplaintBean(2, "租客恶意顶设备锁，导致账号异常冻结"));
                list.add(new SelectReasonsComplaintBean(3, "恶意使用第三方软件或非法软件"));
                list.add(new SelectReasonsComplaintBean(4, "其他理由"));
                dialog.setDataList(list);
                dialog.setOnCallBackListener(new SelectReasonsComplaintDialog.OnCallBackListener() {
                    @Override
                    public void callBackContent(int id, String tag) {
                        // The chosen id is kept as a string for the request, and its label is
                        // shown in the reason row.
                        mApplyReason = id + "";
                        mTvReason.setText(tag);
                    }
                });
                break;
            case R.id.ll_read_example:
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add("https://cdn.rental-app.example/slideshow/48a334ea53044c7599c8dceee8a7e921.png");
                ImagePreview
                        .getInstance()
                        .setContext(context)
                        // 设置从第几张开始看
                        .setIndex(0)
                        .setImageList(arrayList)
                        .setEnableClickClose(true)
                        .setEnableDragClose(true)
                        .setEnableUpDragClose(true)
                        .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                        .setZoomTransitionDuration(300)
                        .setShowIndicator(true)
                        .setShowDownButton(false)
                        .setIndicatorShapeResId(0)
                        // 开启预览
                        .start();
                break;
            // Checks run in a fixed order and stop at the first failure with a toast: reason
            // picked, description not blank after trimming, description length, then photo count.
            case R.id.tv_confirm:
                if (TextUtils.isEmpty(mApplyReason)) {
                    Toasty.info(context, "请选择投诉理由", Toast.LENGTH_SHORT, false).show();
                    break;
                }
                if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                    Toasty.info(context, "请填写投诉内容", Toast.LENGTH_SHORT, false).show();
                    break;
                }
                // The length check uses the untrimmed text, so 99 letters plus two trailing spaces
                // (101 characters) is rejected even though it passed the blank check.
                if (mEtContent.getText().toString().length() > 100) {
                    Toasty.info(context, "投诉内容不可大于100字", Toast.LENGTH_SHORT, false).show();
                    break;
                }
                // Between one and five photos are required; five matches the album limit set in
                // showSelectImage.
                if (imageList.size() < 1 || imageList.size() > 5) {
                    Toasty.info(context, "请按要求上传规定图片数量", Toast.LENGTH_SHORT, false).show();
                    break;
                }
                List<String> uploadImages = new ArrayList<>();
                for (int i = 0; i < imageList.size(); i++) {
                    uploadImages.add(imageList.get(i).uri.toString());
                }
                // The loading dialog is not cancelable and stays open across the upload and the
                // complaint request; it is closed in handleUpdateImages on failure, in
                // handleComplaintTenant, or in showError.
                showLoadingDialog("投诉中", false);
                getP().uploadImages(context, uploadImages);
                break;
            default:
                break;
        }
    }

    private void initSelectImage() {
        // Grid items are either image cells or one add cell; dragging lets the user reorder them,
        // which is why deletion matches by uri.
        mSelectImageAdapter = new SelectPictureAdapter();
        mSelectImageAdapter.getDraggableModule().setDragEnabled(true);//开启拖拽功能
        mSelectImageAdapter.getDraggableModule().setOnItemDragListener(this);
        mRecyclerViewSelectImage.setAdapter(mSelectImageAdapter);
        mRecyclerViewSelectImage.setLayoutManager(new GridLayoutManager(context, 3));
        mSelectImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping the add cell opens the album; tapping an image opens a full-screen
                // preview of every image cell.
                if (mSelectImageAdapter.getData().get(position).getItemType() == SelectPictureBean.ITEM_ADD) {
                    showSelectImage();
                } else {
                    //大图浏览
                    ArrayList<String> arrayList = new ArrayList<>();
                    for (int i = 0; i < mSelectImageAdapter.getData().size(); i++) {
                        if (mSelectImageAdapter.getData().get(i).getItemType() == SelectPictureBean.ITEM_IMAGE) {
                            arrayList.add(mSelectImageAdapter.getData().get(i).getPhoto());
                        }
                    }
                    ImagePreview
                            .getInstance()
                            .setContext(context)
                            // 设置从第几张开始看
                            .setIndex(position)
                            .setImageList(arrayList)
                            .setEnableClickClose(true)
                            .setEnableDragClose(true)
                            .setEnableUpDragClose(true)
                            .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                            .setZoomTransitionDuration(300)
                            .setShowIndicator(true)
                            .setShowDownButton(false)
                            .setIndicatorShapeResId(0)
                            // 开启预览
                            .start();
                }
            }
        });
        mSelectImageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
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
                    // The grid cell is removed after imageList so that both lists lose the same
                    // photo.
                    mSelectImageAdapter.removeAt(position);
                    //添加选择图片按钮
                    if (mSelectImageAdapter.getData().size() < 10) {
                        // Appends an add cell only when the last item is not one already, which
                        // avoids a second add cell when an image is deleted from a grid that
                        // already ends with it.
                        if (mSelectImageAdapter.getData().get(mSelectImageAdapter.getData().size() - 1).getItemType() != SelectPictureBean.ITEM_ADD) {
                            mSelectImageAdapter.addData(new SelectPictureBean(SelectPictureBean.ITEM_ADD));
                        }
                    }
                }
            }
        });
        // The grid starts with just the add cell, so the first tap always opens the album.
        mSelectImageAdapter.addData(new SelectPictureBean(SelectPictureBean.ITEM_ADD));
    }

    private void showSelectImage() {
        // Opens the album with the camera enabled; the file provider authority is the app package
        // name plus ".provider".
        EasyPhotos.createAlbum(context, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority(getPackageName().concat(".provider"))
                .setCount(5)
                .setSelectedPhotos(imageList)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .setVideo(false)
                .setGif(false)
                .setCameraLocation(0)
                .setMinFileSize(10240)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // The result replaces the whole selection instead of adding to it, and the
                        // grid is rebuilt from it: image cells in picked order, then the add cell.
                        imageList = photos;
                        List<SelectPictureBean> list = new ArrayList<>();
                        for (int i = 0; i < imageList.size(); i++) {
                            list.add(new SelectPictureBean(SelectPictureBean.ITEM_IMAGE, imageList.get(i).uri.toString()));
                        }
                        //设置新数据
                        mSelectImageAdapter.setNewInstance(list);
                        //添加选择图片按钮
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

    /**
     * Builds the form for the complaint request. images is the string returned by the upload step,
     * and the description is sent untrimmed.
     */
    private Map<String, String> getComplaintTenantParams(String images) {
        Map<String, String> map = new HashMap<>();
        map.put("applyDesc", mEtContent.getText().toString());//申诉描述
        map.put("applyReason", mApplyReason);//申诉原因
        map.put("images", images);//租客工单图片地址
        map.put("orderId", mOrderId);//订单号
        map.put("pswd", mEtPassword.getText().toString());//游戏登录密码
        return map;
    }

    @Override
    public void handleComplaintTenant(BaseDataBean baseDataBean) {
        closeLoadingDialog();
        if (baseDataBean.result == 1) {
            Toasty.info(context, baseDataBean.info, Toast.LENGTH_SHORT, false).show();
            // On success, five order list fragments get an event with an empty keyword and the
            // refund manager fragment gets one carrying the description text, before the screen
            // finishes.
            EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerLowerFragment.class.getName(), ""));
            EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerRefundFragment.class.getName(), ""));
            EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerRentalCompletedFragment.class.getName(), ""));
            EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerRentingFragment.class.getName(), ""));
            EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterOrderManagerUpperFragment.class.getName(), ""));
            EventBus.getDefault().post(new NoticeSearchEvents(ChildMasterRefundManagerFragment.class.getName(), mEtContent.getText().toString()));
            finish();
        } else {
            // On failure the server message is shown and the form stays filled in, so the user can
            // submit again.
            Toasty.info(context, baseDataBean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void handleUpdateImages(StringDataBean baseDataBean) {
        if (baseDataBean.result == 1) {
            getP().complaintTenant(getComplaintTenantParams(baseDataBean.data));
        } else {
            closeLoadingDialog();
            Toasty.info(context, baseDataBean.info, Toast.LENGTH_SHORT, false).show();
        }
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        // When the add cell is the one picked up for dragging, the grid's focus is cleared; image
        // cells get no special handling.
        if (mSelectImageAdapter.getData().get(pos).getItemType() == SelectPictureBean.ITEM_ADD) {
            mRecyclerViewSelectImage.clearFocus();
        }
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
    }

    @Override
    public ComplaintsTenantsPresenter newP() {
        return new ComplaintsTenantsPresenter();
    }

    @Override
    public void showError(NetError error) {
        closeLoadingDialog();
        XLog.e(TAG, error.getMessage());
        Toasty.info(context, "请检查网络后重试", Toast.LENGTH_SHORT, false).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaints_tenants;
    }
}
