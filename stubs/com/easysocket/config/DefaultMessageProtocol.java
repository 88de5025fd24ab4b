// Stand-in for the EasySocket TCP client library (not served by any registry): the default length-prefixed message format.
package com.easysocket.config;

import com.easysocket.interfaces.config.IMessageProtocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A 4-byte header holding the body length as an int, then the body.
 */
public class DefaultMessageProtocol implements IMessageProtocol {

    public static final int HEADER_LENGTH = 4;

    @Override
    public int getHeaderLength() {
        return HEADER_LENGTH;
    }

    @Override
    public int getBodyLength(byte[] header, ByteOrder byteOrder) {
        return ByteBuffer.wrap(header, 0, HEADER_LENGTH).order(byteOrder).getInt();
    }
}
