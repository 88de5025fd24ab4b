// Stand-in for the Kernal plate-ID SDK (not served by any registry): the plate camera screen, which refuses because the SDK's licence cannot be had here.
package com.kernal.plateid.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * The SDK's plate camera. On success the SDK finishes with result code 1007 and the plate in the
 * extras; without a licence it recognises nothing. This stand-in is never licensed, so it tells
 * the user and finishes at once with RESULT_CANCELED, which callers treat as "no plate".
 */
public class PlateidCameraActivity extends Activity {

    /** The SDK's licence result for "not authorised" (未获得授权). */
    private static final int NOT_AUTHORIZED = -10015;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(getApplicationContext(),
                "车牌识别未授权（" + NOT_AUTHORIZED + "）", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
