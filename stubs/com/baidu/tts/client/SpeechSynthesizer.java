// Stand-in for the Baidu TTS SDK (not served by any registry): its engine is absent, so speech is handed on to the system text-to-speech.
package com.baidu.tts.client;

import android.content.Context;
import android.speech.tts.TextToSpeech;

/**
 * Baidu speech synthesizer. The Baidu engine (native library and online service) is not here:
 * auth fails with ERROR_NOT_INITIALISED; initTts starts the system TextToSpeech on the context
 * given to setContext, and speak queues the text on it.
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
    private Context context;
    private TextToSpeech speech;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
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
     * Starts the system engine on the context; fails without a context.
     */
    public synchronized int initTts(TtsMode mode) {
        if (context == null) {
            return ERROR_NOT_INITIALISED;
        }
        if (speech == null) {
            speech = new TextToSpeech(context, status -> { });
        }
        return SUCCESS;
    }

    /**
     * Queues the text after what is playing. Before initTts, reports ERROR_NOT_INITIALISED to
     * the listener (as onError of a new utterance) and returns it.
     */
    public synchronized int speak(String text) {
        String utteranceId = String.valueOf(utteranceCount++);
        if (speech == null) {
            if (listener != null) {
                listener.onError(utteranceId, new SpeechError());
            }
            return ERROR_NOT_INITIALISED;
        }
        // Only onError ever reaches the listener, because the system engine's progress is not
        // passed on, so the start, progress and finish callbacks never come, unlike in Baidu's
        // SDK.
        return speech.speak(text, TextToSpeech.QUEUE_ADD, null, utteranceId) == TextToSpeech.SUCCESS
                ? SUCCESS : ERROR_NOT_INITIALISED;
    }

    public synchronized int stop() {
        if (speech != null) {
            speech.stop();
        }
        return SUCCESS;
    }

    /**
     * Shuts the system engine down and drops the listener.
     */
    public synchronized int release() {
        if (speech != null) {
            speech.shutdown();
            speech = null;
        }
        listener = null;
        return SUCCESS;
    }
}
