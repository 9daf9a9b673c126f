/*
 * ImageSpan that draws its drawable centred on the middle of the text without changing the line
 * height. getSize copies the paint's own metrics into the line metrics and reports the drawable's
 * width. draw positions the drawable relative to the baseline.
 */
package com.cloud.zuhao.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 图片与所在行的文字垂直居中的 ImageSpan（标题前的标记图标）
 */
public class VerticalImageSpanextends extends ImageSpan {

    public VerticalImageSpanextends(Context context, int drawableResId) {
        super(context, drawableResId);
    }

    /**
     * 行高按文字算，图片宽度加在文字里
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm can be null when only the width is being asked for.
        if (fm != null) {
            Paint.FontMetricsInt textFm = paint.getFontMetricsInt();
            fm.ascent = textFm.ascent;
            fm.descent = textFm.descent;
            fm.top = textFm.top;
            fm.bottom = textFm.bottom;
        }
        // The right edge of the bounds is used as the width, so the text moves on by that many
        // pixels.
        return getDrawable().getBounds().right;
    }

    /**
     * 图片中心对齐文字中心（基线 y 加上 ascent 与 descent 的中点）
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // For example, baseline 100, ascent -40 and descent 10 put the middle of the text at 85,
        // so a 30px image starts at 70 and ends at 100.
        int transY = y + (fm.ascent + fm.descent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
