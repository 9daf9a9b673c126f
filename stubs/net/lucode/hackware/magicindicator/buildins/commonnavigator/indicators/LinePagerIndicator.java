/* Stand-in for the unserved library MagicIndicator (net.lucode.hackware.magicindicator): written from the app's calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A line under the selected title, yOffset above the bottom. Its width is the title's, or lineWidth
 * centred on it in MODE_EXACTLY. While the pager moves, its left edge follows the start interpolator and
 * its right edge the end interpolator towards the next title.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private List<View> titles = new ArrayList<>();
    private List<Integer> colors = new ArrayList<>();
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private int mode;
    private float yOffset;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    public void setStartInterpolator(Interpolator interpolator) {
        startInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public void setEndInterpolator(Interpolator interpolator) {
        endInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    @Override
    public void onTitleViewsProvide(List<View> titleViews) {
        titles = titleViews;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (position < 0 || position >= titles.size()) {
            return;
        }
        View current = titles.get(position);
        View next = titles.get(Math.min(position + 1, titles.size() - 1));
        float left = left(current) + (left(next) - left(current)) * startInterpolator.getInterpolation(offset);
        float right = right(current) + (right(next) - right(current)) * endInterpolator.getInterpolation(offset);
        rect.set(left, getHeight() - yOffset - lineHeight, right, getHeight() - yOffset);
        // In this stub the colour switches per page, while MagicIndicator's blends one colour into
        // the next as the pager moves.
        paint.setColor(colors.isEmpty() ? 0xFF000000 : colors.get(position % colors.size()));
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }

    private float left(View title) {
        // In this stub every mode but MODE_EXACTLY spans the whole title, unlike MagicIndicator's
        // MODE_WRAP_CONTENT, which spans only the title's text.
        return mode == MODE_EXACTLY ? title.getLeft() + (title.getWidth() - lineWidth) / 2 : title.getLeft();
    }

    private float right(View title) {
        return mode == MODE_EXACTLY ? left(title) + lineWidth : title.getRight();
    }
}
