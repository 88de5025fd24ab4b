// Stand-in for the Baidu TTS SDK (not served by any registry): the engine is absent, so it never initialises and reports every request as failed.
package com.baidu.tts.client;

import android.content.Context;
import android.text.TextUtils;

/**
 * Baidu speech synthesizer. The synthesis engine (native library and online service) is not
 * here: auth and initTts fail with ERROR_NOT_INITIALISED, and speak reports that error to the
 * listener without producing sound.
 */
public class SpeechSynthesizer {

    public static final String PARAM_SPEAKER = "per";

    public static final int SUCCESS = 0;
    /**
     * The engine is not initialised (its library is missing).
     */
    public static final int ERROR_NOT_INITIALISED = -1;
    /**
     * App id, API key or secret key is missing.
     */
    public static final int ERROR_AUTH = -2;
    /**
     * A parameter key is missing.
     */
    public static final int ERROR_PARAM = -3;

    private static SpeechSynthesizer instance;

    private SpeechSynthesizerListener listener;
    private String appId;
    private String apiKey;
    private String secretKey;
    private int utteranceCount;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    /**
     * The engine would load its resources through the context; there is no engine here.
     */
    public void setContext(Context context) {
        // No engine resources to load.
    }

    public int setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
        return SUCCESS;
    }

    public int setAppId(String appId) {
        this.appId = appId;
        return SUCCESS;
    }

    public int setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        return SUCCESS;
    }

    /**
     * Synthesis parameters (e.g. PARAM_SPEAKER) only matter to the engine, so only the key is
     * checked.
     */
    public int setParam(String key, String value) {
        return TextUtils.isEmpty(key) ? ERROR_PARAM : SUCCESS;
    }

    /**
     * ERROR_AUTH without app id, API key and secret key; otherwise ERROR_NOT_INITIALISED, as
     * the online service cannot be reached without the engine.
     */
    public int auth(TtsMode mode) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(secretKey)) {
            return ERROR_AUTH;
        }
        return ERROR_NOT_INITIALISED;
    }

    /**
     * Starts the engine; always fails here.
     */
    public int initTts(TtsMode mode) {
        return ERROR_NOT_INITIALISED;
    }

    /**
     * Reports ERROR_NOT_INITIALISED to the listener (as onError of a new utterance) and returns
     * it; nothing is spoken.
     */
    public int speak(String text) {
        String utteranceId;
        synchronized (this) {
            utteranceId = String.valueOf(utteranceCount++);
        }
        SpeechSynthesizerListener l = listener;
        if (l != null) {
            l.onError(utteranceId, new SpeechError(ERROR_NOT_INITIALISED, "speech synthesizer is not initialised"));
        }
        return ERROR_NOT_INITIALISED;
    }

    /**
     * Nothing is ever playing, so there is nothing to stop.
     */
    public int stop() {
        return SUCCESS;
    }

    /**
     * Drops the listener.
     */
    public int release() {
        listener = null;
        return SUCCESS;
    }
}
