// Stand-in for the EasySocket TCP client library (not served by any registry): how received bytes are split into messages.
package com.easysocket.interfaces.config;

import java.nio.ByteOrder;

/**
 * Every message starts with a fixed-size header that gives the length of the body after it.
 */
public interface IMessageProtocol {

    int getHeaderLength();

    /**
     * The body length the header announces.
     */
    int getBodyLength(byte[] header, ByteOrder byteOrder);
}
