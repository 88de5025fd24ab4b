// Stand-in for the EasySocket TCP client library (not served by any registry): a small TCP client with one default connection.
package com.easysocket;

import android.content.Context;

import com.easysocket.config.EasySocketOptions;
import com.easysocket.connection.connect.TcpConnection;
import com.easysocket.connection.heartbeat.HeartManager;
import com.easysocket.interfaces.conn.ISocketActionListener;

/**
 * Entry point: holds the default connection. createConnection replaces it and starts
 * connecting; the other calls act on it and throw IllegalStateException when there is none.
 */
public class EasySocket {

    private static volatile EasySocket instance;

    private TcpConnection defConnection;

    private EasySocket() {
    }

    public static EasySocket getInstance() {
        if (instance == null) {
            synchronized (EasySocket.class) {
                if (instance == null) {
                    instance = new EasySocket();
                }
            }
        }
        return instance;
    }

    /**
     * Destroys the current default connection, then creates a new one with these options and
     * starts connecting. Events are delivered on the main thread of context.
     */
    public synchronized TcpConnection createConnection(EasySocketOptions options, Context context) {
        if (defConnection != null) {
            defConnection.destroy();
        }
        defConnection = new TcpConnection(options, context);
        defConnection.connect();
        return defConnection;
    }

    /**
     * The default connection, or null before createConnection and after destroyConnection.
     */
    public synchronized TcpConnection getDefconnection() {
        return defConnection;
    }

    private synchronized TcpConnection requireConnection() {
        if (defConnection == null) {
            throw new IllegalStateException("no connection, call createConnection first");
        }
        return defConnection;
    }

    /**
     * Adds a listener to the default connection's events.
     */
    public EasySocket subscribeSocketAction(ISocketActionListener listener) {
        requireConnection().subscribeSocketAction(listener);
        return this;
    }

    /**
     * Sends the bytes on the default connection; dropped when it is not connected.
     */
    public TcpConnection upMessage(byte[] message) {
        TcpConnection connection = requireConnection();
        connection.upBytes(message);
        return connection;
    }

    /**
     * Sends heartbeat at a fixed rate on the default connection; listener recognises the
     * server's answers.
     */
    public TcpConnection startHeartBeat(byte[] heartbeat, HeartManager.HeartbeatListener listener) {
        TcpConnection connection = requireConnection();
        connection.startHeartBeat(heartbeat, listener);
        return connection;
    }

    /**
     * Closes the default connection for good and forgets it.
     */
    public synchronized void destroyConnection() {
        if (defConnection != null) {
            defConnection.destroy();
            defConnection = null;
        }
    }
}
