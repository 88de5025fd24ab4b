// Stand-in for Tiny image compression (not served by any registry): the result callback of a file compression.
package com.zxy.tiny.callback;

/**
 * Receives the outcome of {@code asFile().compress(...)} on the main thread.
 */
public interface FileCallback {

    /**
     * @param isSuccess true when the compressed file was written
     * @param outfile   path of the written file, or null on failure
     * @param t         the failure cause, or null on success
     */
    void callback(boolean isSuccess, String outfile, Throwable t);
}
