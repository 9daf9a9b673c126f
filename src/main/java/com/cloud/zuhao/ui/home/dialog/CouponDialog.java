/*
 * Shows a coupon notice dialog as wide as the screen, with a content text, a confirm text and a
 * cancel icon. Its views are inflated and bound in onCreate, which runs on the first show(), so
 * the setContent overloads only take effect after show(). Tapping either control first dismisses
 * the dialog and then calls the matching OnSelectListener method, if one is set.
 */
package com.cloud.zuhao.ui.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloud.zuhao.R;

/**
 *
 * 领券提示弹窗
 */
public class CouponDialog extends Dialog implements View.OnClickListener {

    private ImageView mIvCancel;
    private TextView mTvConfirm;
    private TextView mTvContent;
    private OnSelectListener onSelectListener;

    public CouponDialog(Context context) {
        super(context);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public CouponDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CouponDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_coupon, null);
        setContentView(view);
        // Outside taps never close this dialog; setIsCancelable only changes whether the back key
        // cancels it.
        setCanceledOnTouchOutside(false);
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics is available from API 17 on and measures the whole display; its width is
        // copied into the window attributes so the dialog spans the screen.
        if (Build.VERSION.SDK_INT >= 17) {
            windowManager.getDefaultDisplay().getRealMetrics(outMetrics);
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = outMetrics.widthPixels;
        getWindow().setAttributes(params);


        mTvContent = (TextView) view.findViewById(R.id.tv_content);
        mTvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        mIvCancel = (ImageView) view.findViewById(R.id.iv_cancel);
        initListener();
    }

    private void initListener() {
        mIvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_cancel:    //取消
                dismiss();
                // The listener is optional; without one, both controls just close the dialog.
                if(onSelectListener != null){
                    onSelectListener.cancel();
                }
                break;
            case R.id.tv_confirm:   //确认
                dismiss();
                if(onSelectListener != null){
                    onSelectListener.confirm();
                }
                break;
        }
    }

    /**
     * Affects only back-key cancelling, because onCreate has already fixed outside-touch
     * cancelling to off.
     */
    public void setIsCancelable(boolean isCancelable){
        setCancelable(isCancelable);
    }

    public void setContent(String content){
        if(mTvContent != null) mTvContent.setText(content);
    }

    public void setContent(String content, String confirm){
        if(mTvContent != null) mTvContent.setText(content);
        if(mTvConfirm != null) mTvConfirm.setText(confirm);
    }

    public void setContent(int gravity, String content, String confirm){
        if(mTvContent != null) {
            mTvContent.setGravity(gravity);
            mTvContent.setText(content);
        }
        if(mTvConfirm != null) mTvConfirm.setText(confirm);
    }

    /**
     * The int background form restyles the confirm text with the given drawable resource and hides
     * the cancel icon, leaving confirm as the only on-screen control.
     */
    public void setContent(int gravity, String content, String confirm, int background){
        if(mTvContent != null) {
            mTvContent.setGravity(gravity);
            mTvContent.setText(content);
        }
        if(mTvConfirm != null) {
            mTvConfirm.setBackgroundResource(background);
            mTvConfirm.setText(confirm);
        }
        if(mIvCancel != null) mIvCancel.setVisibility(View.GONE);
    }

    /**
     * Both callbacks run after the dialog has been dismissed, and neither receives any data about
     * the tap.
     */
    public interface OnSelectListener{
        void confirm();
        void cancel();
    }
}
