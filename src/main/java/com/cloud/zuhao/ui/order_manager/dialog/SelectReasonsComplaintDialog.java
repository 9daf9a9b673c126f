/*
 * Lets the user pick a complaint reason from a list shown in a full-width dialog pinned to the
 * bottom of the screen. onCreate builds a vertical RecyclerView backed by a
 * SelectReasonsComplaintAdapter, and setDataList feeds it the reasons. Tapping a row passes that
 * row's id and content to OnCallBackListener and closes the dialog. Data given before onCreate has
 * created the adapter is dropped, so the dialog must be shown first.
 */
package com.cloud.zuhao.ui.order_manager.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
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
import com.cloud.zuhao.mvp.adapter.SelectReasonsComplaintAdapter;
import com.cloud.zuhao.mvp.bean.SelectReasonsComplaintBean;

import java.util.List;

public class SelectReasonsComplaintDialog extends Dialog implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private SelectReasonsComplaintAdapter mAdapter;

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    /**
     * Needed for a tap to do anything: without it, item clicks neither report a reason nor close
     * the dialog.
     */
    private OnCallBackListener onCallBackListener;

    public SelectReasonsComplaintDialog(@NonNull Context context) {
        super(context);
    }

    public SelectReasonsComplaintDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SelectReasonsComplaintDialog(@NonNull Context context, boolean cancelable,
                                           @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_reasons_complaint,
                null);
        setContentView(view);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= 17) {
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        }
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = displayMetrics.widthPixels;
        // Gravity.BOTTOM anchors the window to the bottom edge of the screen, so together with the
        // full width it opens as a bottom sheet.
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new SelectReasonsComplaintAdapter();
        mRecyclerView.setAdapter(mAdapter);
        initListener();
    }


    private void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (onCallBackListener != null) {
                    // position indexes the adapter's current data list, so the id and content come
                    // from the tapped bean; dismiss() sits inside the null check.
                    onCallBackListener.callBackContent(mAdapter.getData().get(position).getId(), mAdapter.getData().get(position).getContent());
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * addData appends to the adapter's existing list, so calling this twice shows the reasons
     * twice; a call before onCreate, while mAdapter is null, is ignored.
     */
    public void setDataList(List<SelectReasonsComplaintBean> mSelectReasonsComplaintBeans) {
        if (mAdapter != null) {
            mAdapter.addData(mSelectReasonsComplaintBeans);
        }
    }


    /**
     * Receives the id and text of the tapped SelectReasonsComplaintBean.
     */
    public interface OnCallBackListener {
        void callBackContent(int id, String content);
    }
}
