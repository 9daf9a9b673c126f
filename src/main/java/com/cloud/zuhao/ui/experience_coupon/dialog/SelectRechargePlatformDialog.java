/*
 * A dialog offering two payment rows, which reports the user's choice through OnSelectListener.
 * onCreate inflates the layout, widens the window to the display's pixel width, binds the views
 * and wires the clicks. The hide and set methods use views bound in onCreate, so they must be
 * called after the dialog has been created. A row click dismisses the dialog and then calls wx or
 * zfb, while the close icon only dismisses it.
 */
package com.cloud.zuhao.ui.experience_coupon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.zuhao.R;

public class SelectRechargePlatformDialog extends Dialog implements View.OnClickListener {
    private TextView mTvWxName;
    private ImageView mIvWx, mIvZfb, mIvClose;
    /**
     * Optional listener; while it is null, a row click only dismisses the dialog.
     */
    private OnSelectListener onSelectListener;
    private LinearLayout mLlWxPay, mLlAliPay;

    public void setOnSelectListener(SelectRechargePlatformDialog.OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public SelectRechargePlatformDialog(Context context) {
        super(context);
    }

    public SelectRechargePlatformDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SelectRechargePlatformDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_recharge_platform, null);

        //填充自定义布局
        setContentView(inflate);

        //获取屏幕宽度，让布局的宽度等于屏幕宽度，对话框背景色才能与屏幕宽度相等
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics reports the full display size, including areas taken by system
        // decorations, and is called only on API 17 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //api版本在17及以上
            wm.getDefaultDisplay().getRealMetrics(outMetrics);
        }

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Only the width is changed here; the window keeps its other attributes.
        params.width = outMetrics.widthPixels;
        getWindow().setAttributes(params);

        //初始化UI
        mTvWxName = inflate.findViewById(R.id.tv_wx_name);
        mIvWx = inflate.findViewById(R.id.iv_wx);
        mIvZfb = inflate.findViewById(R.id.iv_zfb);
        mIvClose = inflate.findViewById(R.id.iv_close);
        // These two rows are looked up through the dialog rather than the inflated view, which
        // finds the same views because setContentView has already run.
        mLlWxPay = findViewById(R.id.ll_wx_pay);
        mLlAliPay = findViewById(R.id.ll_ali_pay);

        initListener();
    }

    private void initListener() {
        mLlWxPay.setOnClickListener(this);
        mLlAliPay.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_wx_pay:
                // The dialog is dismissed before the listener runs, so the callback starts after
                // this dialog is closing.
                dismiss();
                if (onSelectListener != null) {
                    onSelectListener.wx();
                }
                break;
            case R.id.ll_ali_pay:
                dismiss();
                if (onSelectListener != null) {
                    onSelectListener.zfb();
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Despite its name, this shows the row when the value is 1 and removes it (GONE, taking no
     * space) for any other value. It fails if called before onCreate, because the row is still
     * null.
     */
    public void hideWxPay(int isScanPay) {
        mLlWxPay.setVisibility(isScanPay == 1 ? View.VISIBLE : View.GONE);
    }

    public void hideAliPay(int isaliPay) {
        mLlAliPay.setVisibility(isaliPay == 1 ? View.VISIBLE : View.GONE);
    }

    public void setScanIcon(String scanIcon) {
        // Empty text and the literal string "null" are skipped, leaving the icon set by the
        // layout.
        if (!TextUtils.isEmpty(scanIcon) && !"null".equals(scanIcon)) {
            // The image is center-cropped and then given 4dp rounded corners, with 4dp converted
            // to pixels for the current screen.
            Glide.with(getContext()).load(scanIcon).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Kits.Dimens.dpToPxInt(getContext(),4)))).into(mIvWx);
        }
    }

    public void setScanName(String scanName) {
        // Applies the same empty and "null" checks as setScanIcon, keeping the layout's text
        // otherwise.
        if (!TextUtils.isEmpty(scanName) && !"null".equals(scanName)) {
            mTvWxName.setText(scanName);
        }
    }

    public interface OnSelectListener {
        void wx();

        void zfb();

        /**
         * onClick only ever calls wx and zfb; cancel is part of the interface but is not called
         * here.
         */
        void cancel();
    }
}
