/* Stand-in for the unserved library EasyPhotos (com.huantansheng.easyphotos): written from the app's calls. */
package com.huantansheng.easyphotos.engine;

/** The image loader the app hands to createAlbum. The system picker draws its own images, so no member is called. */
public interface ImageEngine {
}
