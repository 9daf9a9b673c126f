/*
 * Edits five rental prices: an hourly price plus totals for 5, 10, 24 and 168 hours. Typing the
 * hourly price recomputes the other four fields as hourly price times hours, and the user may then
 * overwrite them by hand. Two buttons report all five trimmed strings to OnPriceChangeListener and
 * then close. The put-on-the-shelves button always validates every field first and passes true,
 * while the confirm button validates only when isHide is false and passes false. setInitMoney and
 * setHideUpper touch views that are bound in onCreate, so they must be called after show().
 */
package com.cloud.zuhao.ui.order_manager.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.utils.DecimalDigitsInputFilter;

import com.cloud.zuhao.R;
import com.cloud.zuhao.utils.RegexUtils;

import es.dmoral.toasty.Toasty;

public class PriceChangeDialog extends Dialog implements View.OnClickListener {

    private TextView mTvPutOnTheShelves;
    private TextView mTvConfirm;
    private EditText mEtMoney;
    private EditText mEtMoney5;
    private EditText mEtMoney10;
    private EditText mEtMoney24;
    private EditText mEtMoney168;


    /**
     * Receives the five prices and the put-on-the-shelves flag; when null, a valid tap still
     * closes the dialog.
     */
    private OnPriceChangeListener onPriceChangeListener;
    /**
     * Set by setHideUpper; when true, the confirm button skips all validation.
     */
    private boolean isHide = false;

    public PriceChangeDialog(@NonNull Context context) {
        super(context);
    }

    public PriceChangeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PriceChangeDialog(@NonNull Context context, boolean cancelable,
                                @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setOnPriceChangeListener(OnPriceChangeListener onPriceChangeListener) {
        this.onPriceChangeListener = onPriceChangeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_price_change,
                null));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= 17) {
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        }
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = displayMetrics.widthPixels;
        getWindow().setAttributes(layoutParams);
        mEtMoney = findViewById(R.id.et_money);
        mEtMoney5 = findViewById(R.id.et_money_5);
        mEtMoney10 = findViewById(R.id.et_money_10);
        mEtMoney24 = findViewById(R.id.et_money_24);
        mEtMoney168 = findViewById(R.id.et_money_168);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mTvPutOnTheShelves = findViewById(R.id.tv_put_on_the_shelves);
        // The watcher is installed here, before any caller can run setInitMoney, so setting the
        // hourly price there already triggers the derived-field update.
        initTextChanged();
        initListener();
    }

    private void initListener() {
        mTvPutOnTheShelves.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_put_on_the_shelves:
                // Checks run in field order and stop at the first invalid one, showing a toast for
                // that field and leaving the dialog open; RegexUtils.isNumeric decides what counts
                // as valid.
                if (!RegexUtils.isNumeric(mEtMoney.getText().toString().trim())) {
                    Toasty.info(getContext(), "请输入正确时租价格", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                if (!RegexUtils.isNumeric(mEtMoney5.getText().toString().trim())) {
                    Toasty.info(getContext(), "请输入正确五小时价格", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                if (!RegexUtils.isNumeric(mEtMoney10.getText().toString().trim())) {
                    Toasty.info(getContext(), "请输入正确十小时价格", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                if (!RegexUtils.isNumeric(mEtMoney24.getText().toString().trim())) {
                    Toasty.info(getContext(), "请输入正确二十四小时价格", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                if (!RegexUtils.isNumeric(mEtMoney168.getText().toString().trim())) {
                    Toasty.info(getContext(), "请输入正确一百六十八小时价格", Toast.LENGTH_SHORT, false).show();
                    return;
                }
                // Passing true tells the listener that the user chose to put the item on the
                // shelves.
                if (onPriceChangeListener != null) {
                    onPriceChangeListener.money(mEtMoney.getText().toString().trim(),
                            mEtMoney5.getText().toString().trim(),
                            mEtMoney10.getText().toString().trim(),
                            mEtMoney24.getText().toString().trim(),
                            mEtMoney168.getText().toString().trim(),
                            true);
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                // When isHide is set, this button reports whatever the fields hold, even empty or
                // non-numeric text.
                if (!isHide) {
                    if (!RegexUtils.isNumeric(mEtMoney.getText().toString().trim())) {
                        Toasty.info(getContext(), "请输入正确时租价格", Toast.LENGTH_SHORT, false).show();
                        return;
                    }
                    if (!RegexUtils.isNumeric(mEtMoney5.getText().toString().trim())) {
                        Toasty.info(getContext(), "请输入正确五小时价格", Toast.LENGTH_SHORT, false).show();
                        return;
                    }
                    if (!RegexUtils.isNumeric(mEtMoney10.getText().toString().trim())) {
                        Toasty.info(getContext(), "请输入正确十小时价格", Toast.LENGTH_SHORT, false).show();
                        return;
                    }
                    if (!RegexUtils.isNumeric(mEtMoney24.getText().toString().trim())) {
                        Toasty.info(getContext(), "请输入正确二十四小时价格", Toast.LENGTH_SHORT, false).show();
                        return;
                    }
                    if (!RegexUtils.isNumeric(mEtMoney168.getText().toString().trim())) {
                        Toasty.info(getContext(), "请输入正确一百六十八小时价格", Toast.LENGTH_SHORT, false).show();
                        return;
                    }
                }

                // Same five values as the branch above, but flagged false.
                if (onPriceChangeListener != null) {
                    onPriceChangeListener.money(mEtMoney.getText().toString().trim(),
                            mEtMoney5.getText().toString().trim(),
                            mEtMoney10.getText().toString().trim(),
                            mEtMoney24.getText().toString().trim(),
                            mEtMoney168.getText().toString().trim(),
                            false);
                }
                dismiss();
                break;
        }
    }

    /**
     * Precondition: onCreate has run, otherwise the fields are null. Setting mEtMoney first fires
     * the watcher, which overwrites the four totals; the following calls then replace those
     * computed values with the ones passed in, so the caller's values win. With money "3", the
     * watcher first writes 15.00, 30.00, 72.00 and 504.00, and these are then replaced.
     */
    public void setInitMoney(String money, String money5, String money10, String money24, String money168) {
        mEtMoney.setText(money);
        mEtMoney5.setText(money5);
        mEtMoney10.setText(money10);
        mEtMoney24.setText(money24);
        mEtMoney168.setText(money168);
    }

    /**
     * Receives trimmed field text, not parsed numbers; isPutOnTheShelves is true only when the
     * put-on-the-shelves button was used.
     */
    public interface OnPriceChangeListener {
        void money(String money, String money5, String money10, String money24, String money168, boolean isPutOnTheShelves);
    }


    private void initTextChanged() {
        // The DecimalDigitsInputFilter(9, 2) is installed on the hourly field only; the four total
        // fields get no filter here.
        mEtMoney.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(9, 2)});
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the hourly price clears all four totals so that no stale totals remain.
                if (TextUtils.isEmpty(s.toString())) {
                    mEtMoney5.setText("");
                    mEtMoney10.setText("");
                    mEtMoney24.setText("");
                    mEtMoney168.setText("");
                } else {
                    // Each total is the hourly price times its number of hours, formatted to two
                    // decimals; for 2.5 the fields become 12.50, 25.00, 60.00 and 420.00. Editing
                    // a total by hand does not feed back into the hourly field.
                    mEtMoney5.setText(String.format("%.2f", Double.valueOf(mEtMoney.getText().toString().trim()) * 5));
                    mEtMoney10.setText(String.format("%.2f", Double.valueOf(mEtMoney.getText().toString().trim()) * 10));
                    mEtMoney24.setText(String.format("%.2f", Double.valueOf(mEtMoney.getText().toString().trim()) * 24));
                    mEtMoney168.setText(String.format("%.2f", Double.valueOf(mEtMoney.getText().toString().trim()) * 168));
                }
            }
        });
    }

    /**
     * Swaps the button labels: the put-on-the-shelves button is relabelled as confirm and the
     * confirm button as cancel. The relabelled cancel button keeps its onClick branch and reports
     * the values unvalidated with false. Labels change only when isHide is true, and passing false
     * does not restore them. This must be called after onCreate.
     */
    public void setHideUpper(boolean isHide) {
        this.isHide = isHide;
        if (isHide) {
            mTvPutOnTheShelves.setText("确定");
            mTvConfirm.setText("取消");
        }
    }
}
