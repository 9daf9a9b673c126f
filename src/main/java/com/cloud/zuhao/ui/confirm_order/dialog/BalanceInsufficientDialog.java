/*
 * Shows a full-width dialog with the amount still to be topped up and two payment rows, the
 * rl_pay_zfb row and the rl_pay_scan_code row, and passes the user's decision to an
 * OnSelectListener. onCreate inflates the layout, stretches the window to the display width, binds
 * the views and makes this dialog the click handler for both rows and both buttons. The public
 * setters write to those views, so callers must show the dialog before calling them. onClick keeps
 * the selected and unselected icon pairs in step with selectType, and setShowAliPay reuses onClick
 * to move the selection when its row is hidden.
 */
package com.cloud.zuhao.ui.confirm_order.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.zuhao.R;

public class BalanceInsufficientDialog extends Dialog implements View.OnClickListener {

    private RelativeLayout mRlPayZfb;
    /**
     * Each row has a pair of icons, and onClick keeps exactly one of each pair visible to mark
     * whether that row is selected.
     */
    private ImageView mIvZfbStatusSelect,mIvZfbStatusUnselect;
    private RelativeLayout mRlPayWx;
    private TextView mTvWxName;
    private ImageView mIvWxIcon;
    private ImageView mIvWxStatusSelect,mIvWxStatusUnselect;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    /**
     * Optional; when null, the cancel and confirm taps do nothing, and this class never dismisses
     * itself, so closing is up to the listener or its caller.
     */
    private OnSelectListener onSelectListener;
    private TextView mTvBalance;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public BalanceInsufficientDialog(Context context) {
        super(context);
    }

    public BalanceInsufficientDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BalanceInsufficientDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with a null root drops the root's layout params, so the width is set on the
        // window below instead.
        View view = inflater.inflate(R.layout.dialog_balance_insufficient, null);
        this.setContentView(view);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        // getRealMetrics, available from API 17, gives the full display size including system
        // bars; its width becomes the dialog window's width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealMetrics(dm);
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = dm.widthPixels;// 设置宽度
        getWindow().setAttributes(lp);

        // These lookups must happen before any setter runs, since every setter dereferences one of
        // these fields.
        mTvBalance = view.findViewById(R.id.tv_balance);
        mRlPayZfb = view.findViewById(R.id.rl_pay_zfb);
        mIvZfbStatusSelect = view.findViewById(R.id.iv_zfb_status_select);
        mIvZfbStatusUnselect = view.findViewById(R.id.iv_zfb_status_unselect);

        // The field names say Wx while the ids say scan_code; both refer to the same second
        // payment row.
        mRlPayWx = view.findViewById(R.id.rl_pay_scan_code);
        mTvWxName = view.findViewById(R.id.tv_wx_name);
        mIvWxIcon = view.findViewById(R.id.iv_wx_icon);
        mIvWxStatusSelect = view.findViewById(R.id.iv_scan_code_status_select);
        mIvWxStatusUnselect = view.findViewById(R.id.iv_scan_code_status_unselect);

        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvConfirm = view.findViewById(R.id.tv_confirm);

        initListener();
    }

    private void initListener(){
        mRlPayZfb.setOnClickListener(this);
        mRlPayWx.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    /**
     * 1 means the rl_pay_zfb row and 2 the rl_pay_scan_code row. Row clicks change it, hiding the
     * rl_pay_zfb row moves it to 2, and confirm() reports it as is.
     */
    private int selectType  = 1;
    /**
     * Kept only for display: setRechargeAmount writes it and formats it into tv_balance.
     */
    private double rechargeAmount = 0;

    /**
     * Dispatches on view id, so calling it directly with a row view, as setShowAliPay does, has
     * the same effect as a tap.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_pay_zfb://支付宝
                mIvZfbStatusSelect.setVisibility(View.VISIBLE);
                mIvZfbStatusUnselect.setVisibility(View.GONE);
                mIvWxStatusSelect.setVisibility(View.GONE);
                mIvWxStatusUnselect.setVisibility(View.VISIBLE);
                selectType = 1;
                break;
            case R.id.rl_pay_scan_code://微信
                mIvZfbStatusSelect.setVisibility(View.GONE);
                mIvZfbStatusUnselect.setVisibility(View.VISIBLE);
                mIvWxStatusSelect.setVisibility(View.VISIBLE);
                mIvWxStatusUnselect.setVisibility(View.GONE);
                selectType = 2;
                break;
            case R.id.tv_cancel:
                if (onSelectListener != null) {
                    onSelectListener.cancel();
                }
                break;
            case R.id.tv_confirm:
                if (onSelectListener != null) {
                    // Reports the last selection; if no row was tapped and the rl_pay_zfb row
                    // stayed visible, this is the initial 1.
                    onSelectListener.confirm(selectType);
                }
                break;
        }
    }

    /**
     * Formats the amount with two decimals after the prefix text, e.g. 12.5 is shown as ￥12.50.
     */
    public void setRechargeAmount(double amount){
        rechargeAmount = amount;
        mTvBalance.setText("本次需要充值金额￥"+String.format("%.2f",rechargeAmount));
    }

    /**
     * A state of 1 shows the row and any other value hides it; selectType is left as it is.
     */
    public void setShowWxPay(int state){
        mRlPayWx.setVisibility(state == 1?View.VISIBLE:View.GONE);
    }

    public void setShowAliPay(int state){
        mRlPayZfb.setVisibility(state == 1?View.VISIBLE:View.GONE);
        // Only when hiding while the rl_pay_zfb row is selected: the simulated tap on the other
        // row sets selectType to 2 and swaps both icon pairs.
        if (state != 1 && selectType == 1) {
            onClick(mRlPayWx);
        }
    }

    public void setWxPayName(String payName){
        // An empty value or the literal string "null" leaves the layout's default name in place.
        if (!TextUtils.isEmpty(payName)&&!"null".equals(payName)){
            mTvWxName.setText(payName);
        }
    }

    public void setWxPayIcon(String url){
        if (!TextUtils.isEmpty(url)&&!"null".equals(url)){
            // Loads the icon center-cropped and then rounded with 4 dp corners, converted to
            // pixels for the current screen density.
            Glide.with(getContext()).load(url).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Kits.Dimens.dpToPxInt(getContext(),4)))).into(mIvWxIcon);
        }
    }

    /**
     * confirm receives selectType, which onClick only ever sets to 1 or 2.
     */
    public interface OnSelectListener {
        void cancel();
        void confirm(int type);
    }

}
