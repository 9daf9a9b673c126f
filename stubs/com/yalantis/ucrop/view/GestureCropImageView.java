/* Stand-in for uCrop 2.2.x (com.yalantis.ucrop; the served 2.2.0 lacks the 5-argument BitmapCropCallback): written from the app's calls. */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The image under the crop frame: moved with one finger, zoomed (and, when enabled, turned) with two.
 * It always covers the frame: its placement is its centre, scale and angle, and after each gesture it
 * is brought back over the frame with the least change. cropAndSaveImage draws the part under the frame
 * into a new bitmap and writes it to the output uri.
 */
public class GestureCropImageView extends ImageView {

    /**
     * This default is fixed here; uCrop works its default out from the screen size and the largest
     * texture the device allows.
     */
    private static final int DEFAULT_MAX_BITMAP_SIZE = 2048;

    OverlayView overlay;
    private Bitmap bitmap;
    private Uri outputUri;
    private int maxBitmapSize = DEFAULT_MAX_BITMAP_SIZE;
    /**
     * Rotation is off until it is enabled here, while uCrop's view allows rotation by default.
     */
    private boolean rotateEnabled;
    private boolean placed;
    private float centerX, centerY, scale = 1f, angle;
    private float lastX, lastY, lastSpan, lastAngle;
    private int lastPointers;

    public GestureCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    /** Loads the input image (at most maxBitmapSize a side); the crop is saved to output. */
    public void setImageUri(Uri input, Uri output) throws Exception {
        // Decoding runs on the calling thread and ignores the EXIF orientation; uCrop loads in the
        // background and turns the image upright by its EXIF tag.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(input)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > maxBitmapSize) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap decoded;
        try (InputStream in = getContext().getContentResolver().openInputStream(input)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) {
            throw new IOException("无法读取图片: " + input);
        }
        outputUri = output;
        placed = false;
        setBitmap(decoded);
    }

    public void setRotateEnabled(boolean enabled) {
        rotateEnabled = enabled;
    }

    /** Also scales an image already loaded down to this size. */
    public void setMaxBitmapSize(int size) {
        // uCrop only keeps this size for the next load; rescaling an image that is already loaded
        // happens only in this stub.
        maxBitmapSize = size;
        if (bitmap != null && Math.max(bitmap.getWidth(), bitmap.getHeight()) > size) {
            float k = (float) size / Math.max(bitmap.getWidth(), bitmap.getHeight());
            scale /= k;
            setBitmap(Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * k)),
                    Math.max(1, Math.round(bitmap.getHeight() * k)), true));
        }
    }

    /** Brings the image back over the crop frame (first placement: centred, just covering it). */
    public void setImageToWrapCropBounds() {
        if (bitmap == null || overlay == null || getWidth() == 0) {
            return;
        }
        RectF crop = overlay.cropRect(getWidth(), getHeight());
        double a = Math.toRadians(angle);
        float cos = (float) Math.abs(Math.cos(a));
        float sin = (float) Math.abs(Math.sin(a));
        // half extents of the crop frame seen in the image's own (turned) axes
        float hx = (crop.width() * cos + crop.height() * sin) / 2;
        float hy = (crop.width() * sin + crop.height() * cos) / 2;
        float cover = Math.max(2 * hx / bitmap.getWidth(), 2 * hy / bitmap.getHeight());
        if (!placed) {
            placed = true;
            scale = cover;
            centerX = crop.centerX();
            centerY = crop.centerY();
        }
        scale = Math.max(scale, cover);
        // the image centre relative to the frame's, in the image's axes, kept where the image still covers
        float dx = centerX - crop.centerX(), dy = centerY - crop.centerY();
        float ux = (float) (dx * Math.cos(-a) - dy * Math.sin(-a));
        float uy = (float) (dx * Math.sin(-a) + dy * Math.cos(-a));
        float mx = scale * bitmap.getWidth() / 2 - hx;
        float my = scale * bitmap.getHeight() / 2 - hy;
        ux = Math.max(-mx, Math.min(mx, ux));
        uy = Math.max(-my, Math.min(my, uy));
        centerX = crop.centerX() + (float) (ux * Math.cos(a) - uy * Math.sin(a));
        centerY = crop.centerY() + (float) (ux * Math.sin(a) + uy * Math.cos(a));
        // The image jumps into place here; uCrop animates the move back over the frame.
        setImageMatrix(matrix());
    }

    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        // The crop runs on the calling thread, and the callback fires before this method returns;
        // uCrop crops in a background task from the original file, so its output is not limited to
        // the decoded bitmap's size.
        try {
            if (bitmap == null || overlay == null || getWidth() == 0) {
                throw new IllegalStateException("没有可裁剪的图片");
            }
            setImageToWrapCropBounds();
            RectF crop = overlay.cropRect(getWidth(), getHeight());
            RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix().mapRect(bounds);
            int width = Math.max(1, Math.round(crop.width() / scale));
            int height = Math.max(1, Math.round(crop.height() / scale));
            Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            canvas.scale(width / crop.width(), height / crop.height());
            canvas.translate(-crop.left, -crop.top);
            canvas.drawBitmap(bitmap, matrix(), new Paint(Paint.FILTER_BITMAP_FLAG));
            try (OutputStream stream = "file".equals(outputUri.getScheme())
                    ? new FileOutputStream(outputUri.getPath()) : getContext().getContentResolver().openOutputStream(outputUri)) {
                out.compress(format, quality, stream);
            } finally {
                out.recycle();
            }
            callback.onBitmapCropped(outputUri, Math.round((crop.left - bounds.left) / scale),
                    Math.round((crop.top - bounds.top) / scale), width, height);
        } catch (Exception e) {
            callback.onCropFailure(e);
        }
    }

    private void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        setImageToWrapCropBounds();
    }

    private Matrix matrix() {
        Matrix m = new Matrix();
        m.setTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        m.postScale(scale, scale);
        m.postRotate(angle);
        m.postTranslate(centerX, centerY);
        return m;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setImageToWrapCropBounds();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !placed) {
            return false;
        }
        int action = event.getActionMasked();
        boolean two = event.getPointerCount() > 1;
        float x = two ? (event.getX(0) + event.getX(1)) / 2 : event.getX();
        float y = two ? (event.getY(0) + event.getY(1)) / 2 : event.getY();
        float span = two ? (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0)) : 0;
        float turn = two ? (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0))) : 0;
        if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == lastPointers) {
            centerX += x - lastX;
            centerY += y - lastY;
            if (two && lastSpan > 0) {
                float k = span / lastSpan;
                centerX = x + (centerX - x) * k;
                centerY = y + (centerY - y) * k;
                // Zoom has no upper bound here; uCrop caps the scale and also zooms on a double
                // tap.
                scale *= k;
                if (rotateEnabled) {
                    double d = Math.toRadians(turn - lastAngle);
                    float rx = centerX - x, ry = centerY - y;
                    centerX = x + (float) (rx * Math.cos(d) - ry * Math.sin(d));
                    centerY = y + (float) (rx * Math.sin(d) + ry * Math.cos(d));
                    angle += turn - lastAngle;
                }
            }
            setImageMatrix(matrix());
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setImageToWrapCropBounds();
        }
        lastX = x;
        lastY = y;
        lastSpan = span;
        lastAngle = turn;
        // a finger going up still counts until this event is over: the next move event starts afresh
        lastPointers = action == MotionEvent.ACTION_POINTER_UP ? -1 : event.getPointerCount();
        return true;
    }
}
