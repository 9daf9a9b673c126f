/*
 * TextSwitcher that cycles through a list of strings, each one sliding up and out as the next
 * slides in from below. setFactory builds the TextViews, styled from the size, padding and colour
 * fields. setTextList loads a copy of the strings. startAutoScroll runs a main-thread Runnable
 * that shows the next entry and posts itself again after the still time.
 */
package com.cloud.zuhao.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下轮播的文字：每条停留一段时间后向上滚出，下一条从下方滚入
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private float mTextSize = 14;
    private int mPadding = 0;
    private int mTextColor = Color.BLACK;
    private long mStillTime = 3000;
    private List<String> mTextList = new ArrayList<>();
    private int mCurrentIndex = -1;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mTextList.isEmpty()) {
                return;
            }
            // Starting from -1, three entries are shown in the order 0, 1, 2, 0.
            mCurrentIndex = (mCurrentIndex + 1) % mTextList.size();
            setText(mTextList.get(mCurrentIndex));
            // A single entry is shown once and nothing further is posted.
            if (mTextList.size() > 1) {
                mHandler.postDelayed(this, mStillTime);
            }
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        // The constructor sets 300 ms animations, so callers only need setAnimTime to change the
        // speed.
        setAnimTime(300);
    }

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        t.setMaxLines(1);
        applyStyle(t);
        return t;
    }

    private void applyStyle(TextView t) {
        // The one-argument setTextSize reads the value as sp.
        t.setTextSize(mTextSize);
        t.setTextColor(mTextColor);
        t.setPadding(mPadding, mPadding, mPadding, mPadding);
    }

    //字体大小(sp)、内边距(px)、字体颜色
    public void setText(float textSize, int padding, int textColor) {
        mTextSize = textSize;
        mPadding = padding;
        mTextColor = textColor;
        // The style is also applied to children the factory has already made, since setFactory
        // created them in the constructor.
        for (int i = 0; i < getChildCount(); i++) {
            applyStyle((TextView) getChildAt(i));
        }
    }

    //进入、退出动画的时长
    public void setAnimTime(long animDuration) {
        // The incoming text starts one of its own heights below its place and ends at rest; the
        // outgoing text moves from rest to one height above.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    //每条停留的时长
    public void setTextStillTime(long time) {
        // The new time applies from the next post; a step that is already scheduled keeps its old
        // delay.
        mStillTime = time;
    }

    public void setTextList(List<String> titles) {
        // Copying the list means later changes to the caller's list don't reach the rotation.
        // Resetting the index makes the next step show the first entry. Scrolling is not restarted
        // here.
        mTextList = titles == null ? new ArrayList<>() : new ArrayList<>(titles);
        mCurrentIndex = -1;
    }

    public void startAutoScroll() {
        // Removing the pending step first keeps a single chain of posts running, even if this is
        // called twice.
        mHandler.removeCallbacks(mNext);
        mHandler.post(mNext);
    }

    public void stopAutoScroll() {
        mHandler.removeCallbacks(mNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
