/* Stand-in for uCrop 2.2.x (com.yalantis.ucrop; the served 2.2.0 lacks the 5-argument BitmapCropCallback): written from the app's calls. */
package com.yalantis.ucrop.callback;

import android.net.Uri;

public interface BitmapCropCallback {
    /** offsetX/offsetY: the crop's top-left in the loaded image's pixels; imageWidth/imageHeight: the saved image's size. */
    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
