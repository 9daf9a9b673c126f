/* Stand-in for the unserved library EasyPhotos (com.huantansheng.easyphotos): written from the app's calls. */
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {

    /**
     * The album is the system's image picker, so the camera button, the width scan and the engine have
     * nothing to shape. The activity must be a FragmentActivity.
     */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }
}
