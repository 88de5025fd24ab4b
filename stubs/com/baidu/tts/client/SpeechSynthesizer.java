// Stand-in for the Baidu TTS SDK (not served by any registry): the engine is absent, so it never initialises and reports every request as failed.
package com.baidu.tts.client;

import android.content.Context;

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

    private static SpeechSynthesizer instance;

    private SpeechSynthesizerListener listener;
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
    }

    public int setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
        return SUCCESS;
    }

    /**
     * The keys and parameters below only matter to the engine.
     */
    public int setAppId(String appId) {
        return SUCCESS;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return SUCCESS;
    }

    public int setParam(String key, String value) {
        return SUCCESS;
    }

    /**
     * The online service cannot be reached without the engine.
     */
    public int auth(TtsMode mode) {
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
    public synchronized int speak(String text) {
        if (listener != null) {
            listener.onError(String.valueOf(utteranceCount++), new SpeechError());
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
