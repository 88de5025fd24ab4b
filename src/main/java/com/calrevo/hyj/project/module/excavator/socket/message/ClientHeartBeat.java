package com.calrevo.hyj.project.module.excavator.socket.message;

/**
 * The client's heartbeat, {"msgId": "heart_beat", "from": ...} once set up by the caller: a
 * message of the same form, which the server answers with the same msgId.
 */
public class ClientHeartBeat extends TestMessage {
}
