// Stand-in for the SNBC label printer SDK (not served by any registry): a byte link to a printer.
package com.snbc.sdk.connect.IConnect;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;

/**
 * A connection to a printer: raw bytes or text (encoded with the charset set by DecodeType) go
 * out, status bytes come back. Subclasses open the streams in connect().
 */
public abstract class DeviceConnect {

    /**
     * How long read waits for the printer to answer.
     */
    protected static final int READ_TIMEOUT_MS = 3000;
    private static final int POLL_MS = 20;

    protected InputStream inputStream;
    protected OutputStream outputStream;
    private String charsetName = "GB18030";

    /**
     * Closes the link; the object cannot be used afterwards.
     */
    public abstract void disconnect() throws IOException;

    /**
     * Sets the charset used to encode text (write(String) and label text), e.g. "GB18030".
     */
    public void DecodeType(String charsetName) {
        this.charsetName = charsetName;
    }

    public void write(byte[] data) throws IOException, InterruptedException {
        OutputStream out = outputStream;
        if (out == null) {
            throw new IOException("printer not connected");
        }
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        out.write(data);
        out.flush();
    }

    public void write(String text) throws IOException, InterruptedException {
        write(text.getBytes(charsetName));
    }

    /**
     * Reads what the printer has sent into buffer and returns the byte count. Waits at most
     * READ_TIMEOUT_MS for the first byte, then throws SocketTimeoutException.
     */
    public int read(byte[] buffer) throws IOException, InterruptedException {
        InputStream in = inputStream;
        if (in == null) {
            throw new IOException("printer not connected");
        }
        long deadline = System.currentTimeMillis() + READ_TIMEOUT_MS;
        while (in.available() <= 0) {
            if (System.currentTimeMillis() >= deadline) {
                throw new SocketTimeoutException("printer did not answer");
            }
            Thread.sleep(POLL_MS);
        }
        return in.read(buffer, 0, Math.min(buffer.length, in.available()));
    }
}
