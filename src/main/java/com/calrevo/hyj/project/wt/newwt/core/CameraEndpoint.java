/*
 * Immutable host and port pair that the resolver returns as one camera's connection target.
 */
package com.calrevo.hyj.project.wt.newwt.core;

/**
 * 一个摄像头最终解析出的连接目标。
 */
public final class CameraEndpoint {
    public final String host;
    public final int port;

    public CameraEndpoint(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
