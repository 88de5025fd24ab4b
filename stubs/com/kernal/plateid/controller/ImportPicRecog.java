// Stand-in for the Kernal plate-ID SDK (not served by any registry): picture recognition that is always refused, as the SDK's licence cannot be had here.
package com.kernal.plateid.controller;

import android.content.Context;
import android.util.Log;

/**
 * Recognises plates in a picture file. The SDK works only with a licence from the vendor's
 * server, which this build cannot reach, so every call is refused with the SDK's
 * "not authorised" code and no plate is found.
 */
public class ImportPicRecog {

    private static final String TAG = "ImportPicRecog";

    /** The SDK's licence result for "not authorised" (未获得授权). */
    public static final int NOT_AUTHORIZED = -10015;

    /**
     * @param context the SDK reads its licence files through it; nothing is read here, as the
     *                licence is refused
     */
    public ImportPicRecog(Context context) {
    }

    /**
     * Recognises the plate in the picture at path.
     *
     * @return the recognised fields, plate number first; the plate number is empty when nothing
     * was recognised, which is always the case here because the licence check fails
     */
    public String[] recogPicResults(String path) {
        Log.w(TAG, "plate recognition refused (" + NOT_AUTHORIZED + "): " + path);
        return new String[]{""};
    }
}
