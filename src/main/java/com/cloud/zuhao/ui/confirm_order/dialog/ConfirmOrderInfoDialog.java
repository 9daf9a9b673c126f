/*
 * Displays a full-width summary of a rental order (game name, area, hours, rent, deposit and
 * total) and forwards the Cancel and Confirm taps to an OnSelectListener. onCreate inflates the
 * layout, sizes the window to the display width and looks up the views. setInfo then writes the
 * values into them, so it must be called after the dialog has been shown. The dialog does not
 * dismiss itself on either button.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.zuhao.R;

public class ConfirmOrderInfoDialog extends Dialog implements View.OnClickListener {

    /**
     * These fields start empty and hold the last values passed to setInfo; money holds the rent
     * and totalMoney the total, following the mapping in setInfo.
     */
    private String gameName = "";
    private String area = "";
    private String hour = "";
    private String money = "";
    private String deposit = "";
    private String totalMoney = "";

    private LinearLayout mLlDeposit;
    private TextView mTvGameName;
    private TextView mTvArea;
    private TextView mTvHour;
    private TextView mTvRent;
    private TextView mTvDeposit;
    private TextView mTvTotalMoney;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public ConfirmOrderInfoDialog(Context context) {
        super(context);
    }

    public ConfirmOrderInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ConfirmOrderInfoDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_rent_confirm_info, null);
        this.setContentView(view);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        // getRealMetrics, available from API 17, gives the full display size including system
        // bars; its width becomes the window's width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealMetrics(dm);
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = dm.widthPixels;// 设置宽度
        getWindow().setAttributes(lp);

        // Dialog.findViewById searches the content view set above, so these lookups only work
        // after setContentView.
        mLlDeposit = findViewById(R.id.ll_deposit);
        mTvGameName = findViewById(R.id.tv_game_name);
        mTvArea = findViewById(R.id.tv_area);
        mTvHour = findViewById(R.id.tv_hour);
        mTvRent = findViewById(R.id.tv_rent);
        mTvDeposit = findViewById(R.id.tv_deposit);
        mTvTotalMoney = findViewById(R.id.tv_total_money);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvConfirm = findViewById(R.id.tv_confirm);

        initListener();
    }

    /**
     * Only the two buttons take clicks; the info rows are display-only.
     */
    private void initListener(){
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any other id falls through without action.
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (onSelectListener != null) {
                    onSelectListener.cancel();
                }
                break;
            case R.id.tv_confirm:
                if (onSelectListener != null) {
                    onSelectListener.confirm();
                }
                break;
        }
    }

    /**
     * Parameters map by position, not by name: rent is stored in money and shown in tv_rent, and
     * money is stored in totalMoney and shown in tv_total_money. Values are shown as given, except
     * hour, which gets the 小时 suffix, e.g. "3" is shown as "3小时".
     */
    public void setInfo(String name,String area,String hour,String rent,String deposit,String money){
        this.gameName = name;
        this.area = area;
        this.hour = hour;
        this.money = rent;
        this.deposit = deposit;
        this.totalMoney = money;
        mTvGameName.setText(gameName);
        mTvArea.setText(area);
        mTvHour.setText(hour + "小时");
        mTvRent.setText(rent);
        mTvDeposit.setText(deposit);
        mTvTotalMoney.setText(money);
        // An empty or null deposit hides the whole deposit row; this method only ever hides the
        // row and never shows it again.
        if (TextUtils.isEmpty(deposit)) {
            mLlDeposit.setVisibility(View.GONE);
        }
    }

    /**
     * Neither callback carries data, and both are skipped when no listener is set.
     */
    public interface OnSelectListener {
        void cancel();

        void confirm();
    }

}
