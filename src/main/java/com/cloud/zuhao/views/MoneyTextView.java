/*
 * Shows an amount as ￥ followed by two decimals and keeps the raw float, so getAmount returns it
 * unrounded: 3.456 displays "￥3.46" but reads back as 3.456.
 */
package com.cloud.zuhao.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 金额文字：显示 ￥ 加两位小数，并记住金额
 */
public class MoneyTextView extends AppCompatTextView {

    private float mAmount;

    public MoneyTextView(Context context) {
        super(context);
    }

    public MoneyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAmount(float amount) {
        mAmount = amount;
        setText("￥" + String.format("%.2f", amount));
    }

    public float getAmount() {
        return mAmount;
    }
}
