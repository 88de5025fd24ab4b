// Stand-in for the EasySocket TCP client library (not served by any registry): listener base with default handling.
package com.easysocket.interfaces.conn;

import com.easysocket.entity.OriginReadData;
import com.easysocket.entity.SocketAddress;

/**
 * Listener base: override only the events needed. A received message goes to
 * onSocketResponse(SocketAddress, OriginReadData), which by default passes the body text on to
 * onSocketResponse(SocketAddress, String).
 */
public abstract class SocketActionListener implements ISocketActionListener {

    @Override
    public void onSocketConnSuccess(SocketAddress socketAddress) {
        // not needed by default
    }

    @Override
    public void onSocketConnFail(SocketAddress socketAddress, boolean isNeedReconnect) {
        // not needed by default
    }

    @Override
    public void onSocketDisconnect(SocketAddress socketAddress, boolean isNeedReconnect) {
        // not needed by default
    }

    @Override
    public void onSocketResponse(SocketAddress socketAddress, OriginReadData originReadData) {
        onSocketResponse(socketAddress, originReadData.getBodyString());
    }

    /**
     * A message arrived, as body text.
     */
    public void onSocketResponse(SocketAddress socketAddress, String readData) {
        // not needed by default
    }
}
