// Stand-in for UMeng U-Share (not served by any registry): a share thumbnail from a resource or image bytes.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * A thumbnail given as a drawable resource or as encoded image bytes. The stand-in shares text
 * only, so the thumbnail is kept with the web page but not sent.
 */
public class UMImage {
    private final Context context;
    private final int resId;
    private final byte[] bytes;

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
        this.bytes = null;
    }

    public UMImage(Context context, byte[] bytes) {
        this.context = context;
        this.resId = 0;
        this.bytes = bytes;
    }
}
