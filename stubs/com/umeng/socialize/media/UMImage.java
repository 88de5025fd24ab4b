// Stand-in for UMeng U-Share (not served by any registry): a share thumbnail from a resource or image bytes.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * A thumbnail given as a drawable resource or as encoded image bytes. The stand-in shares text
 * only, so the thumbnail is not kept.
 */
public class UMImage {

    /**
     * Both arguments are ignored, unlike U-Share, whose UMImage keeps the image for sharing.
     */
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, byte[] bytes) {
    }
}
