// Stand-in for the Baidu TTS SDK (not served by any registry): error reported to the listener.
package com.baidu.tts.client;

/** An error of a synthesis request; the app reads nothing from it. */
public class SpeechError {
}
