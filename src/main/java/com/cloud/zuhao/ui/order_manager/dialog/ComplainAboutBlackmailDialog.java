/*
 * Shows a full-width action sheet with three rows: complaint, block and cancel. onCreate inflates
 * the layout, stretches the window to the display's real width, looks up the rows and routes their
 * clicks to onClick. onClick forwards the complaint or block choice to the optional
 * OnOperationListener and then dismisses the dialog whatever was chosen. The listener may be set
 * before or after show().
 */
package com.cloud.zuhao.ui.order_manager.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cloud.zuhao.R;

public class ComplainAboutBlackmailDialog extends Dialog implements View.OnClickListener {

    /**
     * Clickable rows from dialog_complain_about_blackmail; they stay null until onCreate runs,
     * which happens when the dialog is first shown.
     */
    private LinearLayout mLlComplaint;
    private LinearLayout mLlBlock;
    private LinearLayout mLlCancel;

    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.onOperationListener = onOperationListener;
    }

    /**
     * Optional receiver of the chosen action; when null, the complaint and block rows only close
     * the dialog.
     */
    private OnOperationListener onOperationListener;

    public ComplainAboutBlackmailDialog(@NonNull Context context) {
        super(context);
    }

    public ComplainAboutBlackmailDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ComplainAboutBlackmailDialog(@NonNull Context context, boolean cancelable,
                                           @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_complain_about_blackmail,
                null));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics reports the full physical display size, including system bar areas, and
        // is only called on API 17 or later; below that the metrics object keeps its defaults.
        if (Build.VERSION.SDK_INT >= 17) {
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        }
        // The window attributes are changed and written back with setAttributes so that the new
        // width takes effect.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = displayMetrics.widthPixels;
        getWindow().setAttributes(layoutParams);
        mLlComplaint = findViewById(R.id.ll_complaint);
        mLlBlock = findViewById(R.id.ll_block);
        mLlCancel = findViewById(R.id.ll_cancel);
        initListener();
    }

    private void initListener() {
        mLlComplaint.setOnClickListener(this);
        mLlBlock.setOnClickListener(this);
        mLlCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each action branch calls the listener first and dismisses afterwards, so the callback
        // runs while the dialog is still showing; a missing listener still closes the dialog.
        switch (v.getId()) {
            case R.id.ll_cancel:
                dismiss();
                break;
            case R.id.ll_block:
                if (onOperationListener != null) {
                    onOperationListener.block();
                }
                dismiss();
                break;
            case R.id.ll_complaint:
                if (onOperationListener != null) {
                    onOperationListener.complaint();
                }
                dismiss();
                break;
        }
    }


    /**
     * Callbacks for the two actions; one fires per tap, and the dialog closes right after it
     * returns.
     */
    public interface OnOperationListener {
        // 投诉
        void complaint();

        // 屏蔽
        void block();
    }
}
