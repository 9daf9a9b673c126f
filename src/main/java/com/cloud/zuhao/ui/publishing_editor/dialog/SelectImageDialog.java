/*
 * Shows a bottom-anchored, full-width sheet offering take photo, pick image or cancel, and
 * forwards each choice to an OnSelectListener. onCreate inflates the layout, pins the window to
 * the bottom, widens it to the display width and wires the three text views to onClick. No button
 * dismisses the dialog, so the listener decides whether to close it.
 */
package com.cloud.zuhao.ui.publishing_editor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cloud.zuhao.R;

public class SelectImageDialog extends Dialog implements View.OnClickListener {
    private TextView mTvPhotograph;
    private TextView mTvSelectImage;
    private TextView mTvCancel;
    private OnSelectListener onSelectListener;


    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public SelectImageDialog(@NonNull Context context) {
        super(context);
    }

    public SelectImageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SelectImageDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_tips_select_image, null));
        // Touching outside does not close the sheet; the back key keeps the Dialog default
        // behaviour.
        setCanceledOnTouchOutside(false);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager m = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // 可以获取到statusBar
            m.getDefaultDisplay().getRealMetrics(dm);
        }

        WindowManager.LayoutParams windowAttributes = getWindow().getAttributes();

        // Bottom gravity plus full display width make the dialog sit as a sheet along the lower
        // edge.
        getWindow().setGravity(Gravity.BOTTOM);
        windowAttributes.width = dm.widthPixels ;


        getWindow().setAttributes(windowAttributes);

        mTvPhotograph = findViewById(R.id.tv_photograph);
        mTvSelectImage = findViewById(R.id.tv_select_image);
        mTvCancel = findViewById(R.id.tv_cancel);

        initListener();
    }

    private void initListener() {
        mTvCancel.setOnClickListener(this);
        mTvSelectImage.setOnClickListener(this);
        mTvPhotograph.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each button only calls its listener method; with no listener set, taps do nothing and
        // the dialog stays open.
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (onSelectListener != null) {
                    onSelectListener.cancel();
                }
                break;
            case R.id.tv_photograph:
                if (onSelectListener != null) {
                    onSelectListener.photograph();
                }
                break;
            case R.id.tv_select_image:
                if (onSelectListener != null) {
                    onSelectListener.selectImage();
                }
                break;

        }
    }


    /**
     * photograph, selectImage and cancel are called from tv_photograph, tv_select_image and
     * tv_cancel respectively.
     */
    public interface OnSelectListener {
        void photograph();

        void selectImage();

        void cancel();
    }
}
