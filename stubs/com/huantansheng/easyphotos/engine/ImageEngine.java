// Stand-in for EasyPhotos (not served by any registry): the image loader an album uses to draw its thumbnails.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads pictures into the album's views; the host supplies it (e.g. a Glide-based engine).
 */
public interface ImageEngine {

    /** Loads the picture at uri into imageView. */
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
