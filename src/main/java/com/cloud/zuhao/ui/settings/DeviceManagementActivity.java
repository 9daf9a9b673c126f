/*
 * Lists the user's devices in a swipe list where each row reveals a delete button on the right. A
 * loading layout covers the list while the first request runs. handleEquipmentList fills the
 * adapter and picks the content, empty or error layout, and tapping the empty or error layout
 * retries the request. Deleting asks for confirmation first, stores the row's index in deleteIndex
 * and sends that row's id. handleDeleteEquipment removes the row only after the server reports
 * result 1.
 */
package com.cloud.zuhao.ui.settings;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.DeviceManagementAdapter;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.EquipmentListBean;
import com.cloud.zuhao.mvp.contract.DeviceManagementContract;
import com.cloud.zuhao.mvp.presenter.DeviceManagementPresenter;
import com.cloud.zuhao.ui.home.dialog.TipsSelectDialog;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class DeviceManagementActivity extends XActivity<DeviceManagementPresenter> implements DeviceManagementContract, View.OnClickListener {

    private ImageView mIvBack;
    private SwipeRecyclerView mRecyclerView;
    private DeviceManagementAdapter mAdapter;
    private StatusLayoutManager mStatusLayout;
    private LinearLayout mLlParent;
    /**
     * Holds the row position of the delete waiting for a server reply, and is -1 before any delete
     * is confirmed. Each confirmation overwrites it, so handleDeleteEquipment removes the row
     * confirmed most recently.
     */
    private int deleteIndex = -1;
    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(true, 0);
        initView();
        initListener();
        getP().getEquipmentList();
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mLlParent = findViewById(R.id.ll_parent);
        mRecyclerView = findViewById(R.id.recyclerView);
        initRecyclerView();
        initStatusManager();
        // The loading layout stays until handleEquipmentList or showError replaces it.
        mStatusLayout.showLoadingLayout();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
    }




    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    private void initStatusManager() {
        // The manager is built around mLlParent, so its loading, empty and error layouts take that
        // container's place, drawn on a transparent background.
        mStatusLayout = new StatusLayoutManager.Builder(mLlParent)
                .setDefaultLayoutsBackgroundColor(android.R.color.transparent)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {

                    @Override
                    public void onEmptyChildClick(View view) {
                        // The empty and error layouts share one retry: show loading again and
                        // request the whole list.
                        mStatusLayout.showLoadingLayout();
                        getP().getEquipmentList();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        mStatusLayout.showLoadingLayout();
                        getP().getEquipmentList();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }

    private void initRecyclerView() {
        //创建菜单
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                deleteItem.setText("删除");
                deleteItem.setTextColor(getResources().getColor(R.color.white));
                deleteItem.setBackgroundColor(getResources().getColor(R.color.color_FF3E3E));
                deleteItem.setHeight(Kits.Dimens.dpToPxInt(context, 52));
                deleteItem.setWidth(Kits.Dimens.dpToPxInt(context, 88));
                rightMenu.addMenuItem(deleteItem);
            }
        };

        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // The swiped menu closes before the dialog appears, so the row is back in place
                // whether or not the user confirms.
                menuBridge.closeMenu();

                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
                // A new dialog is built for each tap, and its listener keeps the position of the
                // row that was swiped.
                TipsSelectDialog mDialog = new TipsSelectDialog(context,R.style.dialog_style);
                mDialog.show();
                mDialog.setContent(Gravity.CENTER,"您确定删除该条设备记录吗？","确定","取消");
                mDialog.setOnSelectListener(new TipsSelectDialog.OnSelectListener() {
                    @Override
                    public void confirm() {
                        mDialog.dismiss();
                        deleteIndex = position;
                        // Looks up the row in the adapter's current data at the saved position,
                        // and turns its id into a string for the request map.
                        getP().deleteEquipment(getDeleteEquipmentParams(mAdapter.getData().get(position).id+""));
                    }

                    @Override
                    public void cancel() {
                        mDialog.dismiss();
                    }
                });

            }
        });

        mAdapter = new DeviceManagementAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });
    }

    private Map<String, String> getDeleteEquipmentParams(String equipmentID) {
        Map<String,String> params = new HashMap<>();
        params.put("id", equipmentID);
        return params;
    }

    @Override
    public void handleEquipmentList(EquipmentListBean mEquipmentListBean) {
        // The loading layout is cleared first. On result 1 the adapter takes the new list, and an
        // empty list switches to the empty layout. On failure the rows already shown are kept, and
        // the empty layout appears only if none were loaded before.
        mStatusLayout.showSuccessLayout();
        if (mEquipmentListBean.result == 1) {
            mAdapter.setNewInstance(mEquipmentListBean.data);
            if (mEquipmentListBean.data.size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }else {
            Toasty.info(context,mEquipmentListBean.info,Toasty.LENGTH_SHORT,false).show();
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }
    }



    @Override
    public void handleDeleteEquipment(BaseDataBean baseDataBean) {
        if (baseDataBean.result == 1) {
            // Removes the row at the index saved when the delete was confirmed, and shows the
            // empty layout once the last row is gone.
            mAdapter.removeAt(deleteIndex);
            if (mAdapter.getData().size() <= 0) {
                mStatusLayout.showEmptyLayout();
            }
        }else {
            Toasty.info(context,baseDataBean.info,Toasty.LENGTH_SHORT,false).show();
        }
    }

    @Override
    public DeviceManagementPresenter newP() {
        return new DeviceManagementPresenter();
    }

    @Override
    public void showError(NetError error) {
        // This handler covers both the list request and the delete request. It clears the loading
        // layout and shows the error layout only when the list has no rows, so a failed refresh or
        // delete keeps devices already shown on screen.
        mStatusLayout.showSuccessLayout();
        Toasty.info(context,"请检查网络后重试",Toasty.LENGTH_SHORT,false).show();
        if (mAdapter.getData().size() <= 0) {
            mStatusLayout.showErrorLayout();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_management;
    }
}
