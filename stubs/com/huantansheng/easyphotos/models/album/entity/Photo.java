/* Stand-in for the unserved library EasyPhotos (com.huantansheng.easyphotos): written from the app's calls. */
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

public class Photo {
    /**
     * Only the uri is filled here; EasyPhotos' Photo also carries path, name, size and more.
     */
    public Uri uri;

    public Photo(Uri uri) {
        this.uri = uri;
    }
}
