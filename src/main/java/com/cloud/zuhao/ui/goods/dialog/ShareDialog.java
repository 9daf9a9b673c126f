/*
 * Shows a bottom-anchored sharing dialog with three share targets and a cancel button. onCreate
 * inflates the layout, stretches the window to the device's real screen width, binds the four
 * views and routes all their clicks to this dialog's onClick. onClick always dismisses first and
 * then, for a share target, calls the matching method of the optional OnSelectListener.
 */
package com.cloud.zuhao.ui.goods.dialog;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.zuhao.R;

/**
 * 分享
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private LinearLayout mLlWechat;
    private LinearLayout mLlWechatMoments;
    private LinearLayout mLlShareQq;
    private TextView mTvCancel;


    /**
     * Optional; every click path checks it for null, so with no listener a tap only closes the
     * dialog.
     */
    private OnSelectListener onSelectListener;

    public ShareDialog(Context context) {
        super(context);
    }

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Exactly one of these methods is called per tap, after the dialog has already been dismissed.
     */
    public interface OnSelectListener {
        void wechat();

        void wechat_moments();

        void qq();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated with no parent and then set as content, so the window parameters
        // set below decide the width and position.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share, null);
        setContentView(view);

        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        //设置dialog宽度为屏幕的宽度
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getRealMetrics includes system bars and needs API 17. Below that the metrics stay
        // unfilled, so widthPixels remains 0.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealMetrics(outMetrics);
        }
        // Adjusting the attributes after setContentView and writing them back with setAttributes
        // places the dialog at the bottom at full width.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;       // 设置布局的位置
        layoutParams.width = outMetrics.widthPixels;

        getWindow().setAttributes(layoutParams);

        // The lookups need setContentView to have run first; before that, findViewById finds none
        // of these views.
        mLlWechat = (LinearLayout) findViewById(R.id.ll_wechat);
        mLlWechatMoments = (LinearLayout) findViewById(R.id.ll_wechat_moments);
        mLlShareQq = (LinearLayout) findViewById(R.id.ll_share_qq);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        initListener();
    }

    private void initListener() {
        mTvCancel.setOnClickListener(this);
        mLlShareQq.setOnClickListener(this);
        mLlWechat.setOnClickListener(this);
        mLlWechatMoments.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch dismisses before notifying, so the listener runs after the dialog is closing
        // and can open other UI without this dialog staying on screen.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;

            case R.id.ll_share_qq:
                dismiss();
                if (onSelectListener != null) {
                    onSelectListener.qq();
                }
                break;
            case R.id.ll_wechat:
                dismiss();
                if (onSelectListener != null) {
                    onSelectListener.wechat();
                }
                break;
            case R.id.ll_wechat_moments:
                dismiss();
                if (onSelectListener != null) {
                    onSelectListener.wechat_moments();
                }
                break;
        }
    }
}
