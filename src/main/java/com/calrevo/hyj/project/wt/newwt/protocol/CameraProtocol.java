/*
 * Builds and parses the camera's EP packets: an 8-byte header of 'E', 'P', a type byte, a byte
 * that is left zero and a 4-byte payload length, followed by the payload. The transceiver uses
 * command for header-only packets such as the heartbeat, formatCommand and resultCommand for the
 * setup it sends on connect, and readLengthLittleEndian to decode incoming lengths.
 */
package com.calrevo.hyj.project.wt.newwt.protocol;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class CameraProtocol {
    /**
     * Type codes carried in header byte 2.
     */
    public static final byte TYPE_JSON = 1;
    public static final byte TYPE_FULL_IMAGE = 2;
    public static final byte TYPE_SMALL_IMAGE = 3;
    public static final byte TYPE_CONNECTED = 4;
    public static final byte TYPE_HEARTBEAT = 5;
    public static final byte TYPE_FORMAT = 6;
    public static final byte TYPE_RESULT = 7;
    public static final byte TYPE_RECOGNIZE = 9;
    public static final byte TYPE_RAISE_BAR = 10;

    public static final int HEADER_SIZE = 8;

    private CameraProtocol() {
    }

    public static byte[] formatCommand() {
        byte[] header = new byte[HEADER_SIZE];
        header[0] = 'E';
        header[1] = 'P';
        header[2] = TYPE_FORMAT;
        byte[] body = "[setfmt]\nfmt=json\n".getBytes(StandardCharsets.US_ASCII);
        // payload carries a trailing NUL byte after the body
        byte[] packet = new byte[header.length + body.length + 1];
        System.arraycopy(header, 0, packet, 0, header.length);
        System.arraycopy(body, 0, packet, header.length, body.length);
        writeLengthLittleEndian(packet, body.length + 1);
        return packet;
    }

    /**
     * No trailing NUL here: the 30-byte body gives a length field of 30 and a 38-byte packet.
     */
    public static byte[] resultCommand() {
        byte[] body = "[setresu]\nfull=1\nmini=1\ntwo=0\n".getBytes(StandardCharsets.US_ASCII);
        byte[] packet = new byte[HEADER_SIZE + body.length];
        packet[0] = 'E';
        packet[1] = 'P';
        packet[2] = TYPE_RESULT;
        writeLengthLittleEndian(packet, body.length);
        System.arraycopy(body, 0, packet, HEADER_SIZE, body.length);
        return packet;
    }

    /**
     * Each byte is masked to 0-255 before shifting; e.g. 13 00 00 00 gives 19, and a top byte of
     * 0x80 or more gives a negative int.
     */
    public static int readLengthLittleEndian(byte[] packet, int offset) {
        return (packet[offset] & 0xff)
                | ((packet[offset + 1] & 0xff) << 8)
                | ((packet[offset + 2] & 0xff) << 16)
                | ((packet[offset + 3] & 0xff) << 24);
    }

    /**
     * Always writes bytes 4-7, so the packet must be at least HEADER_SIZE long.
     */
    private static void writeLengthLittleEndian(byte[] packet, int length) {
        packet[4] = (byte) (length & 0xff);
        packet[5] = (byte) ((length >> 8) & 0xff);
        packet[6] = (byte) ((length >> 16) & 0xff);
        packet[7] = (byte) ((length >> 24) & 0xff);
    }

    public static byte[] createLegacyPacket(byte type, byte[] data) {
        byte[] mHead = "EP".getBytes(StandardCharsets.US_ASCII);
        byte[] mHead2 = {type};
        byte[] mHead3 = {0x00};
        // ByteBuffer's default order is big-endian, so a length of 19 is written as 00 00 00 13,
        // the reverse of the order readLengthLittleEndian expects.
        byte[] mHead4 = ByteBuffer.allocate(4).putInt(data.length).array();

        ByteBuffer buffer = ByteBuffer.allocate(8 + data.length);
        buffer.put(mHead);
        buffer.put(mHead2);
        buffer.put(mHead3);
        buffer.put(mHead4);
        buffer.put(data);

        return buffer.array();
    }

    /**
     * The length bytes stay zero, marking an empty payload.
     */
    public static byte[] command(byte type) {
        byte[] packet = new byte[HEADER_SIZE];
        packet[0] = 'E';
        packet[1] = 'P';
        packet[2] = type;
        return packet;
    }
}
