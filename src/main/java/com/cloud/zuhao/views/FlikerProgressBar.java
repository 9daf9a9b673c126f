/*
 * Draws a rounded progress bar whose fill width follows a progress value out of 100, with status
 * text centred on it. setProgress feeds values while the bar is running. toggle flips a pause flag
 * that freezes updates and greys the fill. finishLoad locks the bar at 100 and clears the pause.
 * The three fields progress, isStop and isFinish are all the state onDraw reads on each
 * invalidate.
 */
package com.cloud.zuhao.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cloud.zuhao.R;

/**
 * 下载进度条：按进度（0-100）填充，中间显示“下载中 x%”；toggle() 暂停/继续，暂停时显示“已暂停”；
 * 进度到100或 finishLoad() 后为完成状态，显示“下载完成”
 */
public class FlikerProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float progress;
    private boolean isStop;
    private boolean isFinish;

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Multiplying by scaledDensity makes the size 14sp, so it follows the user's font scale.
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    //暂停时不更新进度
    public void setProgress(float progress) {
        // A paused bar drops incoming values; they are not kept for later.
        if (isStop) {
            return;
        }
        // Any value of 100 or more, such as 100.5, is not stored and ends the bar through
        // finishLoad.
        if (progress < 100f) {
            this.progress = progress;
            invalidate();
        } else {
            finishLoad();
        }
    }

    public float getProgress() {
        return progress;
    }

    public boolean isStop() {
        return isStop;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void toggle() {
        // Once the bar is finished, toggling does nothing, so a completed bar can never show
        // "已暂停".
        if (!isFinish) {
            isStop = !isStop;
            invalidate();
        }
    }

    public void finishLoad() {
        isFinish = true;
        isStop = false;
        progress = 100f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(getResources().getColor(R.color.color_F5F5F5));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // The fill reuses the full rect and moves only its right edge: at width 300 and progress
        // 40 it ends at 120.
        mRect.right = getWidth() * progress / 100f;
        mPaint.setColor(getResources().getColor(isStop ? R.color.color_9F9F9F : R.color.main));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(getResources().getColor(R.color.color_333333));
        // The float is printed as it is, so a progress of 40 shows as "下载中 40.0%".
        String text = isFinish ? "下载完成" : isStop ? "已暂停" : "下载中 " + progress + "%";
        // Subtracting half of descent plus ascent moves the baseline so that the middle of the
        // text sits on the view's vertical centre.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
