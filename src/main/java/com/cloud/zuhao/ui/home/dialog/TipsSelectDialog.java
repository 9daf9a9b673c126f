/*
 * Full-width two-button prompt with a content text, a confirm button and a cancel button;
 * HomeActivity uses it for the real-name prompt. Its views are bound in onCreate on the first
 * show(), so the null-checked setContent overloads do nothing before that. Button taps only notify
 * OnSelectListener, leaving dismissal to the caller.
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
import android.widget.TextView;

import com.cloud.zuhao.R;

public class TipsSelectDialog extends Dialog implements View.OnClickListener{

    private TextView mTvConfirm;
    private TextView mTvContent;
    private TextView mTvCancel;
    private OnSelectListener onSelectListener;

    public TipsSelectDialog(Context context) {
        super(context);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public TipsSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected TipsSelectDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tips_select, null);
        // Unlike CouponDialog, outside-touch cancelling is not set here; it stays at its default
        // until setIsCancelable is called.
        setContentView(view);

        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= 17) {
            windowManager.getDefaultDisplay().getRealMetrics(outMetrics);
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = outMetrics.widthPixels;
        getWindow().setAttributes(params);


        mTvContent = (TextView) view.findViewById(R.id.tv_content);
        mTvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        initListener();
    }

    private void initListener() {
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Unlike CouponDialog, neither button dismisses the dialog. A listener must call
        // dismiss(), and with none set the buttons do nothing.
        switch (v.getId()){
            case R.id.tv_cancel:    //取消
                if(onSelectListener != null) onSelectListener.cancel();
                break;
            case R.id.tv_confirm:   //确认
                if(onSelectListener != null) onSelectListener.confirm();
                break;
        }
    }

    /**
     * Unlike CouponDialog's version, this also controls cancelling by an outside tap, so false
     * leaves the listener's dismiss() as the only way to close the prompt.
     */
    public void setIsCancelable(boolean isCancelable){
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isCancelable);
    }

    public void setContent(String content){
        if(mTvContent != null) mTvContent.setText(content);
    }

    /**
     * Relabels both buttons and keeps the content text's existing gravity; the next overload adds
     * a gravity.
     */
    public void setContent(String content, String confirm, String cancel){
        if(mTvContent != null) mTvContent.setText(content);
        if(mTvConfirm != null) mTvConfirm.setText(confirm);
        if(mTvCancel != null) mTvCancel.setText(cancel);
    }

    public void setContent(int gravity, String content, String confirm, String cancel){
        if(mTvContent != null) {
            mTvContent.setGravity(gravity);
            mTvContent.setText(content);
        }
        if(mTvConfirm != null) mTvConfirm.setText(confirm);
        if(mTvCancel != null) mTvCancel.setText(cancel);
    }

    /**
     * Java picks this form over the String-cancel form by the int last argument. It restyles
     * confirm with the drawable resource and hides the cancel button, turning the prompt into a
     * single-button notice.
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
        if(mTvCancel != null) mTvCancel.setVisibility(View.GONE);
    }

    /**
     * Both callbacks fire while the dialog is still showing, so implementations decide whether to
     * dismiss it.
     */
    public interface OnSelectListener{
        void confirm();
        void cancel();
    }
}
