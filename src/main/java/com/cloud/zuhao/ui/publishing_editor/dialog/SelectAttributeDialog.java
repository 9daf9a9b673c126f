/*
 * Shows a full-width single-choice list in a dialog and reports each tap to an OnSelectListener.
 * onCreate inflates the layout, widens the window to the display width and builds the adapter, so
 * setDataList is meant to run after the dialog has been created. setDataList replaces the rows and
 * marks the starting choice, either by index or by name. A tap clears every row's flag, sets the
 * tapped one, redraws, and passes the bean and its position to the listener if one is set.
 */
package com.cloud.zuhao.ui.publishing_editor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.adapter.SelectAttributeDialogAdapter;
import com.cloud.zuhao.mvp.bean.SelectAttributeDialogBean;

import java.util.List;

public class SelectAttributeDialog extends Dialog {
    private static final String TAG = "SelectAttributeDialog";
    private RecyclerView mRecyclerView;

    private SelectAttributeDialogAdapter mAdapter;
    private OnSelectListener onSelectListener;

    /**
     * Optional: with no listener set, taps still move the selection but report nothing.
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public SelectAttributeDialog(@NonNull Context context) {
        super(context);
    }

    public SelectAttributeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SelectAttributeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_attribute, null);
        setContentView(view);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager m = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics on API 17 and up gives the full display size including the status bar
        // area, so the width set below spans the whole screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // 可以获取到statusBar
            m.getDefaultDisplay().getRealMetrics(dm);
        }

        WindowManager.LayoutParams windowAttributes = getWindow().getAttributes();
        windowAttributes.width = dm.widthPixels;


        // The changed attributes must be written back for the new width to reach the window.
        getWindow().setAttributes(windowAttributes);

        mRecyclerView = view.findViewById(R.id.recyclerView);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new SelectAttributeDialogAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Resets every row and then sets only position, so one row stays selected; tapping
                // row 2 of 4 leaves the flags false, false, true, false.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getData().get(i).setSelect(false);
                    if (i == position) {
                        mAdapter.getData().get(i).setSelect(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
                if (onSelectListener != null) {
                    Log.e(TAG, "onItemClick: " + position);
                    onSelectListener.backData(mAdapter.getData().get(position), position);
                }
            }
        });
    }

    public void setDataList(List<SelectAttributeDialogBean> dataList, int position) {
        if (mAdapter != null) {
            mAdapter.setNewInstance(dataList);
        }
        // The loop indexes mAdapter.getData() by dataList's size, so both must hold the same rows;
        // a position outside 0..size-1, such as -1, leaves every row unselected.
        for (int i = 0; i < dataList.size(); i++) {
            mAdapter.getData().get(i).setSelect(false);
            if (i == position) {
                mAdapter.getData().get(i).setSelect(true);
            }
        }
    }

    /**
     * Unlike the index version, this does not clear flags first: rows keep the select state they
     * arrive with, only the first row whose name equals name is set, and no match changes nothing.
     */
    public void setDataList(List<SelectAttributeDialogBean> dataList, String name) {
        if (mAdapter != null) {
            mAdapter.setNewInstance(dataList);
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (mAdapter.getData().get(i).getName().equals(name)) {
                mAdapter.getData().get(i).setSelect(true);
                break;
            }
        }
    }

    /**
     * Implemented by the caller to receive the chosen bean and its row index.
     */
    public interface OnSelectListener {

        void backData(SelectAttributeDialogBean selectAttributeDialogBean, int position);
    }
}
