/*
 * Stand-in for the ScrollGalleryView library, which no registry here serves: what loads one item
 * of the gallery into its large view and into its thumbnail, written from this app's callers
 * (AlbumFragment).
 */
package com.veinhorn.scrollgalleryview.loader;

import android.content.Context;
import android.widget.ImageView;

public interface MediaLoader {
    boolean isImage();

    void loadMedia(Context context, ImageView imageView, SuccessCallback callback);

    void loadThumbnail(Context context, ImageView thumbnailView, SuccessCallback callback);

    interface SuccessCallback {
        void onSuccess();
    }
}
