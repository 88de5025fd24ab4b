// Stand-in for the EasySocket TCP client library (not served by any registry): one message read from the server.
package com.easysocket.entity;

import java.nio.charset.Charset;

/**
 * The body of a received message as the message protocol split it.
 */
public class OriginReadData {

    private final byte[] bodyData;
    private final Charset charset;

    public OriginReadData(byte[] bodyData, Charset charset) {
        this.bodyData = bodyData;
        this.charset = charset;
    }

    /**
     * The body as text in the connection's charset (UTF-8).
     */
    public String getBodyString() {
        return new String(bodyData, charset);
    }
}
