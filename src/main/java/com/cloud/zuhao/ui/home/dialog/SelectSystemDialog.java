/*
 * Full-width dialog offering two image choices, wired to the ios and android callbacks of
 * OnSelectListener, plus a close image. Its views are bound in onCreate, which runs on the first
 * show().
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

import com.cloud.zuhao.R;

public class SelectSystemDialog extends Dialog implements View.OnClickListener{

    private ImageView mIvIos;
    private ImageView mIvAndroid;
    private ImageView mIvClose;
    private OnSelectListener onSelectListener;

    public SelectSystemDialog(Context context) {
        super(context);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public SelectSystemDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SelectSystemDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_system, null);
        // Unlike CouponDialog, outside-touch cancelling is left unchanged here, so the theme's or
        // platform default applies.
        setContentView(view);

        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The measured display width becomes the window width, the same sizing step used by the
        // other dialogs in this package.
        if (Build.VERSION.SDK_INT >= 17) {
            windowManager.getDefaultDisplay().getRealMetrics(outMetrics);
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = outMetrics.widthPixels;
        getWindow().setAttributes(params);


        mIvIos = (ImageView) view.findViewById(R.id.iv_ios);
        mIvAndroid = (ImageView) view.findViewById(R.id.iv_android);
        mIvClose = (ImageView) view.findViewById(R.id.iv_close);
        initListener();
    }

    private void initListener() {
        mIvIos.setOnClickListener(this);
        mIvAndroid.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Choosing ios or android only notifies the listener and leaves the dialog open, so the
        // caller must dismiss it. Close dismisses without any callback. With no listener set, the
        // two choices do nothing.
        switch (v.getId()){
            case R.id.iv_ios:
                if(onSelectListener != null) onSelectListener.ios();
                break;
            case R.id.iv_android:
                if(onSelectListener != null) onSelectListener.android();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }


    /**
     * There is no cancel callback, so closing by the close image, back key or an outside tap is
     * never reported through this interface.
     */
    public interface OnSelectListener{
        void ios();
        void android();
    }
}
