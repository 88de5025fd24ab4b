// Stand-in for the iFlytek speech SDK (a vendor engine, not served by any registry): there is no
// engine here, so initialising reports an error code and speaking ends at once with an error.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechSynthesizer {

    /** The SDK's "engine not available" error. */
    public static final int ERROR_ENGINE_NOT_AVAILABLE = 21001;

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(ERROR_ENGINE_NOT_AVAILABLE);
        }
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        if (listener != null) {
            listener.onCompleted(new SpeechError("speech engine not available"));
        }
        return ERROR_ENGINE_NOT_AVAILABLE;
    }
}
