/* Stand-in for uCrop 2.2.x (com.yalantis.ucrop; the served 2.2.0 lacks the 5-argument BitmapCropCallback): written from the app's calls. */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * The crop frame: the largest rectangle of the target aspect ratio (width / height) that fits the view
 * with a margin, centred. Outside it (or outside its inscribed circle) the view is dimmed; the frame
 * and a 3x3 grid are drawn when asked.
 */
public class OverlayView extends View {

    GestureCropImageView cropImageView;
    private float aspectRatio = 1f;
    private boolean showFrame;
    private boolean showGrid;
    private boolean circle;
    private int dimmedColor = 0x8C000000;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OverlayView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * density);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0x80FFFFFF);
        gridPaint.setStrokeWidth(density);
    }

    public void setShowCropFrame(boolean show) {
        showFrame = show;
        invalidate();
    }

    public void setShowCropGrid(boolean show) {
        showGrid = show;
        invalidate();
    }

    public void setTargetAspectRatio(float ratio) {
        aspectRatio = ratio;
        invalidate();
        if (cropImageView != null) {
            cropImageView.setImageToWrapCropBounds();
        }
    }

    public void setCropGridStrokeWidth(int width) {
        gridPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setCircleDimmedLayer(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    public void setDimmedColor(int color) {
        dimmedColor = color;
        invalidate();
    }

    /** The crop frame for a view of this size (the image view beside it has the same size). */
    RectF cropRect(int width, int height) {
        float margin = 16 * getResources().getDisplayMetrics().density;
        float w = Math.max(width - 2 * margin, 0);
        float h = Math.max(height - 2 * margin, 0);
        if (w / h > aspectRatio) {
            w = h * aspectRatio;
        } else {
            h = w / aspectRatio;
        }
        return new RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = cropRect(getWidth(), getHeight());
        Path dimmed = new Path();
        dimmed.setFillType(Path.FillType.EVEN_ODD);
        dimmed.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circle) {
            dimmed.addCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2, Path.Direction.CW);
        } else {
            dimmed.addRect(rect, Path.Direction.CW);
        }
        dimPaint.setColor(dimmedColor);
        canvas.drawPath(dimmed, dimPaint);
        if (showGrid) {
            for (int i = 1; i < 3; i++) {
                float x = rect.left + rect.width() * i / 3;
                float y = rect.top + rect.height() * i / 3;
                canvas.drawLine(x, rect.top, x, rect.bottom, gridPaint);
                canvas.drawLine(rect.left, y, rect.right, y, gridPaint);
            }
        }
        if (showFrame) {
            canvas.drawRect(rect, framePaint);
        }
    }
}
