// Stand-in for the EasySocket TCP client library (not served by any registry): connection events.
package com.easysocket.interfaces.conn;

import com.easysocket.entity.OriginReadData;
import com.easysocket.entity.SocketAddress;

/**
 * Events of a connection, delivered on the main thread. isNeedReconnect says whether the
 * reconnection manager will try again.
 */
public interface ISocketActionListener {

    void onSocketConnSuccess(SocketAddress socketAddress);

    void onSocketConnFail(SocketAddress socketAddress, boolean isNeedReconnect);

    void onSocketDisconnect(SocketAddress socketAddress, boolean isNeedReconnect);

    /**
     * A message arrived.
     */
    void onSocketResponse(SocketAddress socketAddress, OriginReadData originReadData);
}
