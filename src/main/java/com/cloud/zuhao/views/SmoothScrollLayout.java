/*
 * Vertical list of name/prompt rows that scrolls up by one row every two seconds. setData rebuilds
 * the rows and starts a loop on the main-thread Handler. Each step slides the whole layout up by
 * the first row's height over 500 ms, then moves that row to the end and resets the offset, so the
 * list cycles without end.
 */
package com.cloud.zuhao.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cloud.zuhao.R;

import java.util.List;

/**
 * 向上平滑滚动的名单：每行左边名字、右边提示，每隔2秒上移一行，移出的行接到末尾
 */
public class SmoothScrollLayout extends LinearLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            // With one row or none, nothing moves, but the step still schedules itself again.
            if (getChildCount() > 1) {
                View first = getChildAt(0);
                animate().translationY(-first.getHeight()).setDuration(500).withEndAction(() -> {
                    // The row is moved to the end while the translation snaps back to 0, so the
                    // rows on screen stay where they are because the second row now sits at the
                    // top.
                    removeView(first);
                    addView(first);
                    setTranslationY(0);
                });
            }
            mHandler.postDelayed(this, 2000);
        }
    };

    public SmoothScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<String> names, List<String> prompts) {
        // Any pending step is cancelled first, so repeated calls never run two loops at once.
        mHandler.removeCallbacks(mStep);
        removeAllViews();
        // This is 6dp of padding: 6px at density 1 and 18px at density 3, with twice that on the
        // sides.
        int pad = Math.round(6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < names.size(); i++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setPadding(pad * 2, pad, pad * 2, pad);
            TextView name = new TextView(getContext());
            name.setText(names.get(i));
            name.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            row.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            TextView prompt = new TextView(getContext());
            // A name without a prompt shows an empty prompt, so the prompts list may be shorter
            // than the names list.
            prompt.setText(i < prompts.size() ? prompts.get(i) : "");
            prompt.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF3E3E));
            row.addView(prompt);
            addView(row);
        }
        mHandler.postDelayed(mStep, 2000);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mStep);
        super.onDetachedFromWindow();
    }
}
