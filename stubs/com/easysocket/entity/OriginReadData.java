// Stand-in for the EasySocket TCP client library (not served by any registry): one message read from the server.
package com.easysocket.entity;

import java.nio.charset.Charset;

/**
 * A received message as the message protocol split it: header and body bytes.
 */
public class OriginReadData {

    private final byte[] headerData;
    private final byte[] bodyData;
    private final Charset charset;

    public OriginReadData(byte[] headerData, byte[] bodyData, Charset charset) {
        this.headerData = headerData;
        this.bodyData = bodyData;
        this.charset = charset;
    }

    public byte[] getHeaderData() {
        return headerData;
    }

    public byte[] getBodyData() {
        return bodyData;
    }

    /**
     * The body as text in the connection's charset (UTF-8).
     */
    public String getBodyString() {
        return new String(bodyData, charset);
    }
}
