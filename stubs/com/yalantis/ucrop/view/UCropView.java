/* Stand-in for uCrop 2.2.x (com.yalantis.ucrop; the served 2.2.0 lacks the 5-argument BitmapCropCallback): written from the app's calls. */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The image (GestureCropImageView) under the crop overlay (OverlayView), both filling this view. */
public class UCropView extends FrameLayout {

    private final GestureCropImageView cropImageView;
    private final OverlayView overlayView;

    public UCropView(Context context, AttributeSet attrs) {
        // In this stub the AttributeSet only goes to FrameLayout, whereas uCrop's UCropView also
        // styles its image and overlay from those attributes.
        super(context, attrs);
        cropImageView = new GestureCropImageView(context);
        overlayView = new OverlayView(context);
        cropImageView.overlay = overlayView;
        overlayView.cropImageView = cropImageView;
        addView(cropImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }

    public OverlayView getOverlayView() {
        return overlayView;
    }
}
