// Stand-in for the iFlytek speech SDK (a vendor engine, not served by any registry).
package com.iflytek.cloud;

public class SpeechError extends Exception {

    public SpeechError(String message) {
        super(message);
    }
}
