/*
 * Collects a free-text remark in a full-width dialog. onCreate inflates the layout, sizes the
 * window to the real display width and binds the text field and two buttons. Confirm hands the
 * trimmed text to OnRemarksListener and closes the dialog, while cancel just closes it.
 * setInitRemarks prefills the field and only works after onCreate.
 */
package com.cloud.zuhao.ui.order_manager.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cloud.zuhao.R;

public class RemarksDialog extends Dialog implements View.OnClickListener {

    private EditText mEtRemarks;
    private TextView mTvCancel;
    private TextView mTvConfirm;

    public void setOnRemarksListener(OnRemarksListener onRemarksListener) {
        this.onRemarksListener = onRemarksListener;
    }

    /**
     * Optional; with none set, confirm closes the dialog and the typed text is discarded.
     */
    private OnRemarksListener onRemarksListener;

    public RemarksDialog(@NonNull Context context) {
        super(context);
    }

    public RemarksDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected RemarksDialog(@NonNull Context context, boolean cancelable,
                            @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_remarks,
                null);
        setContentView(view);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= 17) {
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        }
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = displayMetrics.widthPixels;
        getWindow().setAttributes(layoutParams);
        // Views are looked up on the inflated view directly, which is the same view tree that
        // setContentView just installed.
        mEtRemarks = view.findViewById(R.id.et_remarks);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        initListener();
    }


    private void initListener() {
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (onRemarksListener != null) {
                    // The text is trimmed and may be empty; the listener receives it before
                    // dismiss().
                    onRemarksListener.callBackRemarks(mEtRemarks.getText().toString().trim());
                }
                dismiss();
                break;
        }
    }

    /**
     * Null or empty remarks leave the field unchanged, and a call before onCreate, while
     * mEtRemarks is still null, is ignored.
     */
    public void setInitRemarks(String remarks) {
        if (!TextUtils.isEmpty(remarks) && mEtRemarks != null) {
            mEtRemarks.setText(remarks);
        }
    }

    public interface OnRemarksListener {
        void callBackRemarks(String remarks);
    }
}
