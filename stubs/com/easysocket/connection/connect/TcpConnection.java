// Stand-in for the EasySocket TCP client library (not served by any registry): one TCP connection over java.net.Socket.
package com.easysocket.connection.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.easysocket.config.EasySocketOptions;
import com.easysocket.connection.heartbeat.HeartManager;
import com.easysocket.connection.reconnect.AbsReconnection;
import com.easysocket.entity.OriginReadData;
import com.easysocket.entity.SocketAddress;
import com.easysocket.interfaces.config.IMessageProtocol;
import com.easysocket.interfaces.conn.ISocketActionListener;
import com.easysocket.utils.LogUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * A TCP client connection. Connecting, reading and writing run on their own threads; listener
 * events are posted to the main thread. Received bytes are split into messages by the options'
 * message protocol. Sent bytes go out as given (messages carry their own header).
 */
public class TcpConnection {

    public static final int STATUS_DISCONNECTED = 0;
    public static final int STATUS_CONNECTING = 1;
    public static final int STATUS_CONNECTED = 2;

    private final EasySocketOptions options;
    private final SocketAddress address;
    private final Handler mainHandler;
    private final List<ISocketActionListener> listeners = new CopyOnWriteArrayList<>();
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private final HeartManager heartManager;
    private final AbsReconnection reconnection;

    private volatile int status = STATUS_DISCONNECTED;
    private volatile boolean destroyed;
    private Socket socket;
    private OutputStream outputStream;

    public TcpConnection(EasySocketOptions options, Context context) {
        this.options = options;
        this.address = options.getSocketAddress();
        Looper looper = context != null ? context.getMainLooper() : Looper.getMainLooper();
        this.mainHandler = new Handler(looper);
        this.heartManager = new HeartManager(this, EasySocketOptions.HEARTBEAT_FREQ_MS,
                EasySocketOptions.MAX_HEARTBEAT_LOSE_TIMES);
        this.reconnection = options.getReconnectionManager();
        if (reconnection != null) {
            reconnection.attach(this);
        }
    }

    /**
     * STATUS_DISCONNECTED, STATUS_CONNECTING or STATUS_CONNECTED.
     */
    public int getConnectionStatus() {
        return status;
    }

    public void subscribeSocketAction(ISocketActionListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Starts connecting unless connected, connecting or destroyed.
     */
    public synchronized void connect() {
        if (destroyed || status != STATUS_DISCONNECTED) {
            return;
        }
        status = STATUS_CONNECTING;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                open();
            }
        }, "EasySocket-connect");
        thread.start();
    }

    private void open() {
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(address.getIp(), address.getPort()), EasySocketOptions.CONNECT_TIMEOUT_MS);
            synchronized (this) {
                if (destroyed) {
                    closeQuietly(s);
                    return;
                }
                socket = s;
                outputStream = s.getOutputStream();
                status = STATUS_CONNECTED;
            }
        } catch (IOException | RuntimeException e) {
            closeQuietly(s);
            synchronized (this) {
                status = STATUS_DISCONNECTED;
            }
            if (destroyed) {
                return;
            }
            LogUtil.d(address + " connect failed: " + e.getMessage());
            boolean retry = reconnection != null && reconnection.onConnectionLost();
            dispatchConnFail(retry);
            return;
        }
        if (reconnection != null) {
            reconnection.onConnected();
        }
        dispatch(new Event() {
            @Override
            public void deliver(ISocketActionListener listener) {
                listener.onSocketConnSuccess(address);
            }
        });
        final Socket connected = s;
        new Thread(new Runnable() {
            @Override
            public void run() {
                readLoop(connected);
            }
        }, "EasySocket-read").start();
    }

    private void readLoop(Socket s) {
        IMessageProtocol protocol = options.getMessageProtocol();
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                byte[] header = new byte[protocol.getHeaderLength()];
                in.readFully(header);
                int bodyLength = protocol.getBodyLength(header, options.getByteOrder());
                if (bodyLength < 0 || bodyLength > EasySocketOptions.MAX_BODY_LENGTH) {
                    throw new IOException("bad message length " + bodyLength);
                }
                byte[] body = new byte[bodyLength];
                in.readFully(body);
                final OriginReadData data = new OriginReadData(body, options.getCharset());
                if (heartManager.onReceive(data)) {
                    continue;
                }
                dispatch(new Event() {
                    @Override
                    public void deliver(ISocketActionListener listener) {
                        listener.onSocketResponse(address, data);
                    }
                });
            }
        } catch (IOException e) {
            linkLost(s);
        }
    }

    /**
     * Closes the socket s if it is still the current one and reports the loss once.
     */
    private void linkLost(Socket s) {
        synchronized (this) {
            if (socket != s) {
                return;
            }
            closeQuietly(s);
            socket = null;
            outputStream = null;
            status = STATUS_DISCONNECTED;
        }
        if (destroyed) {
            return;
        }
        LogUtil.d(address + " link lost");
        final boolean retry = reconnection != null && reconnection.onConnectionLost();
        dispatch(new Event() {
            @Override
            public void deliver(ISocketActionListener listener) {
                listener.onSocketDisconnect(address, retry);
            }
        });
    }

    /**
     * Drops the current link as lost (used when the server stops answering heartbeats).
     */
    public void dropLink() {
        Socket s;
        synchronized (this) {
            s = socket;
        }
        if (s != null) {
            linkLost(s);
        }
    }

    /**
     * Queues the bytes for sending; they are dropped (and logged) when not connected.
     */
    public void upBytes(final byte[] bytes) {
        if (bytes == null || writer.isShutdown()) {
            return;
        }
        try {
            writer.execute(new Runnable() {
                @Override
                public void run() {
                    Socket s;
                    OutputStream out;
                    synchronized (TcpConnection.this) {
                        s = socket;
                        out = outputStream;
                    }
                    if (out == null || status != STATUS_CONNECTED) {
                        LogUtil.d(address + " not connected, message dropped");
                        return;
                    }
                    try {
                        out.write(bytes);
                        out.flush();
                    } catch (IOException e) {
                        linkLost(s);
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            // destroyed meanwhile: nothing is sent any more
        }
    }

    public void startHeartBeat(byte[] heartbeat, HeartManager.HeartbeatListener listener) {
        heartManager.startHeartbeat(heartbeat, listener);
    }

    /**
     * Closes the connection for good: no heartbeat, no reconnection. Listeners get
     * onSocketDisconnect with isNeedReconnect false if it was connected.
     */
    public void destroy() {
        Socket s;
        synchronized (this) {
            if (destroyed) {
                return;
            }
            destroyed = true;
            s = socket;
            socket = null;
            outputStream = null;
            status = STATUS_DISCONNECTED;
        }
        heartManager.stopHeartbeat();
        if (reconnection != null) {
            reconnection.detach();
        }
        writer.shutdownNow();
        if (s != null) {
            closeQuietly(s);
            dispatch(new Event() {
                @Override
                public void deliver(ISocketActionListener listener) {
                    listener.onSocketDisconnect(address, false);
                }
            });
        }
    }

    private void dispatchConnFail(final boolean retry) {
        dispatch(new Event() {
            @Override
            public void deliver(ISocketActionListener listener) {
                listener.onSocketConnFail(address, retry);
            }
        });
    }

    private interface Event {
        void deliver(ISocketActionListener listener);
    }

    /**
     * Delivers the event to the listeners subscribed when it runs on the main thread.
     */
    private void dispatch(final Event event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ISocketActionListener listener : listeners) {
                    event.deliver(listener);
                }
            }
        });
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // closing anyway
        }
    }
}
