/* Stand-in for the unserved library EasyPhotos (com.huantansheng.easyphotos): written from the app's calls. */
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {
    /** photos: the whole selection (the preselected ones first). isOriginal: always false here. */
    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);

    public abstract void onCancel();
}
