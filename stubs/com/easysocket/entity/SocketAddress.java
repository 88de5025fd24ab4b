// Stand-in for the EasySocket TCP client library (not served by any registry): host and port of a server.
package com.easysocket.entity;

public class SocketAddress {

    private final String ip;
    private final int port;

    /**
     * ip may be an IP address or a host name.
     */
    public SocketAddress(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    @Override
    public String toString() {
        return ip + ":" + port;
    }
}
