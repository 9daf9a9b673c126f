/*
 * Verification-code button driven by a 60-second CountDownTimer that onCreate builds. start
 * disables the view and shows the seconds left on each tick; when the timer finishes, the text
 * changes and the view is enabled again. onCreate must run before start or onDestroy, because both
 * use the timer.
 */
package com.cloud.zuhao.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 获取验证码按钮：start() 后倒计时60秒，倒计时中不可点击
 */
public class ValidateCodeView extends AppCompatTextView {

    private static final long COUNT_DOWN_MILLIS = 60 * 1000;

    private CountDownTimer mTimer;

    public ValidateCodeView(Context context) {
        super(context);
    }

    public ValidateCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate() {
        setText("获取验证码");
        mTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 rounds the remaining milliseconds up, so 59001 ms shows as 60s and
                // not 59s.
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                setText("重新获取");
                setEnabled(true);
            }
        };
    }

    public void start() {
        setEnabled(false);
        mTimer.start();
    }

    public void onDestroy() {
        mTimer.cancel();
    }
}
