package per.sue.gear2.net.progress;

/**
 * Told how far a request body has been written. Called on the network thread.
 */
public interface ProgressRequestListener {

    /**
     * @param bytesWritten  bytes sent so far
     * @param contentLength total size of the body, or -1 when unknown
     * @param done          true once the whole body has been sent
     */
    void onRequestProgress(long bytesWritten, long contentLength, boolean done);
}
