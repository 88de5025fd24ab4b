// Stand-in for EasyPhotos (not served by any registry): picks pictures with the system picker and hands them back like the album would.
package com.huantansheng.easyphotos;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.ui.PickerFragment;

/**
 * Entry of the picture album. The album here is the system picker: the chosen pictures are copied
 * to the app's cache and returned to the calling fragment's onActivityResult with the request
 * code it passed, as an ArrayList of {@link com.huantansheng.easyphotos.models.album.entity.Photo}
 * under {@link #RESULT_PHOTOS}. Cancelling returns RESULT_CANCELED with no data.
 */
public class EasyPhotos {

    /** Result key of the picked photos (ArrayList of Photo). */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    /**
     * Starts building an album for fragment.
     *
     * @param isShowCamera whether the album offers a camera tile; the system picker has none
     * @param useWidth     whether picture sizes are read; the result carries paths only
     * @param imageEngine  loader of the album's thumbnails; the system picker draws its own
     */
    public static AlbumBuilder createAlbum(Fragment fragment, boolean isShowCamera, boolean useWidth,
                                           @NonNull ImageEngine imageEngine) {
        return new AlbumBuilder(fragment);
    }

    /**
     * Options of one album session.
     */
    public static class AlbumBuilder {
        private final Fragment fragment;
        private int count = 1;

        AlbumBuilder(Fragment fragment) {
            this.fragment = fragment;
        }

        /**
         * FileProvider authority for pictures the album's camera takes. The system picker takes
         * none, so nothing is shared through it.
         */
        public AlbumBuilder setFileProviderAuthority(String authority) {
            return this;
        }

        /** Most pictures that may be picked; extra ones are dropped. */
        public AlbumBuilder setCount(int count) {
            this.count = Math.max(1, count);
            return this;
        }

        /** Opens the picker; the result reaches the fragment's onActivityResult(requestCode, ...). */
        public void start(int requestCode) {
            PickerFragment.start(fragment, requestCode, count);
        }
    }
}
