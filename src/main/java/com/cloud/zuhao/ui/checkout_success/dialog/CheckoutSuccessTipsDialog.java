/*
 * A tips dialog as wide as the screen, with a content line and one confirm button. onCreate
 * inflates the layout, blocks dismissal by outside taps, sets the window width to the display's
 * real pixel width, then looks up the two text views. A confirm tap is passed to the
 * OnSelectListener, which must dismiss the dialog itself. The setContent overloads only work after
 * onCreate, which Dialog runs on the first show(); before that the views are null and the calls do
 * nothing.
 */
package com.cloud.zuhao.ui.checkout_success.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cloud.zuhao.R;

public class CheckoutSuccessTipsDialog extends Dialog implements View.OnClickListener {
    /**
     * May stay null; onClick checks it, so a confirm tap without a listener does nothing and the
     * dialog stays open.
     */
    private OnSelectListener onSelectListener;
    private TextView mTvContent;
    private TextView mTvConfirm;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public CheckoutSuccessTipsDialog(Context context) {
        super(context);
    }

    public CheckoutSuccessTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CheckoutSuccessTipsDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_checkout_success_tips, null);
        setContentView(view);
        // Only outside taps are blocked; the back key still cancels the dialog unless
        // setIsCancelable(false) is called.
        setCanceledOnTouchOutside(false);

        //获取屏幕窗口的分辨率
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics needs API 17 and measures the whole display, including the system bar
        // areas.
        if (Build.VERSION.SDK_INT >= 17) {
            windowManager.getDefaultDisplay().getRealMetrics(dm);
        }

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Only the width is changed; the height keeps whatever the window attributes already had.
        attributes.width = dm.widthPixels;
        getWindow().setAttributes(attributes);

        mTvContent = view.findViewById(R.id.tv_content);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
        initListener();
    }

    private void initListener() {
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // The dialog does not close itself on confirm; the listener decides, as the
                // callers do by calling dismiss().
                if (onSelectListener != null)
                    onSelectListener.confirm();
                break;
        }
    }

    /**
     * 设置点击是否消失
     */
    public void setIsCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    /**
     * 设置文字
     */
    public void setContent(String content) {
        // Called before the first show(), mTvContent is still null and the text is silently
        // dropped.
        if (mTvContent != null)
            mTvContent.setText(content);
    }

    /**
     * 设置文字、确定（取消未使用）
     */
    public void setContent(String content, String confirm, String cancel) {
        if (mTvContent != null)
            mTvContent.setText(content);
        if (mTvConfirm != null)
            mTvConfirm.setText(confirm);
    }
    /**
     * 设置文字对齐方式、文字、确定（取消未使用）
     */
    public void setContent(int gravity, String content, String confirm, String cancel) {
        if (mTvContent != null){
            // Gravity takes the android.view.Gravity constants, for example Gravity.CENTER to
            // center the content text.
            mTvContent.setGravity(gravity);
            mTvContent.setText(content);
        }
        if (mTvConfirm != null)
            mTvConfirm.setText(confirm);
    }

    public interface OnSelectListener {
        void confirm();
    }
}
