/* Stand-in for the unserved library SimpleRatingBar (com.iarcuschin.simpleratingbar): written from the app's calls.
   Attribute (res/values/attrs_stubs.xml, app namespace): srb_numberOfStars (default 5). */
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cloud.zuhao.R;

/** A row of stars, as high as the view; a touch fills the stars up to the one touched. */
public class SimpleRatingBar extends View {

    /**
     * The colour is fixed here; SimpleRatingBar takes its colours from attributes such as
     * srb_fillColor and srb_borderColor.
     */
    private static final int STAR_COLOR = 0xFFFFB300;

    private final int numberOfStars;
    private int rating;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleRatingBar);
        numberOfStars = a.getInt(R.styleable.SimpleRatingBar_srb_numberOfStars, 5);
        a.recycle();
        paint.setColor(STAR_COLOR);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public int getNumberOfStars() {
        return numberOfStars;
    }

    /** The stars filled by the user's touch (0 before any). */
    public float getRating() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(Math.round(32 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(resolveSize(height * numberOfStars, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getHeight(), getWidth() / (float) Math.max(numberOfStars, 1));
        for (int i = 0; i < numberOfStars; i++) {
            paint.setStyle(i < rating ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            canvas.drawPath(star(i * size + size / 2, getHeight() / 2f, size * 0.45f), paint);
        }
    }

    private static Path star(float cx, float cy, float r) {
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            double a = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.45f;
            float x = cx + (float) (radius * Math.cos(a));
            float y = cy + (float) (radius * Math.sin(a));
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        path.close();
        return path;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float size = Math.min(getHeight(), getWidth() / (float) Math.max(numberOfStars, 1));
        // Ratings are whole stars from 1 up, and a touch always changes them here; SimpleRatingBar
        // also fills by srb_stepSize and ignores touches when srb_isIndicator is set.
        rating = Math.max(1, Math.min(numberOfStars, (int) (event.getX() / size) + 1));
        invalidate();
        return true;
    }
}
