/*
 * Contract for socket messages that serialize themselves into raw bytes.
 */
package com.calrevo.hyj.project.module.excavator.socket.message;

public interface IMessage {
    byte[] pack();
}
