/*
 * Gson writes the two fields as JSON, and ByteBuffer, which is big-endian by default, puts the
 * length first. Example: with from unset, which Gson leaves out, {"msgId":"a"} is 13 bytes, so
 * pack returns 17 bytes starting 00 00 00 0D.
 */
package com.calrevo.hyj.project.module.excavator.socket.message;

import com.google.gson.Gson;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * A JSON message to the excavator pedal, {"msgId": ..., "from": ...}. pack() puts the 4-byte
 * big-endian body length in front, as DefaultMessageProtocol expects.
 */
public class TestMessage implements IMessage {

    private String msgId;
    private String from;

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    @Override
    public byte[] pack() {
        byte[] body = new Gson().toJson(this).getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.allocate(4 + body.length).putInt(body.length).put(body).array();
    }
}
