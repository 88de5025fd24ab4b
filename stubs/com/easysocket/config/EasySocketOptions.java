// Stand-in for the EasySocket TCP client library (not served by any registry): connection settings.
package com.easysocket.config;

import com.easysocket.connection.reconnect.AbsReconnection;
import com.easysocket.entity.SocketAddress;
import com.easysocket.interfaces.config.IMessageProtocol;

import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Settings of a connection, made with the Builder. Fixed values: 5 s connect timeout, a
 * heartbeat every 5 s, the link counts as lost after 5 unanswered heartbeats, big-endian
 * headers, UTF-8 text.
 */
public class EasySocketOptions {

    /**
     * Connect timeout, heartbeat rate and lost-heartbeat limit are fixed constants in this stub,
     * while EasySocket's options builder lets each of them be set.
     */
    public static final int CONNECT_TIMEOUT_MS = 5000;
    public static final long HEARTBEAT_FREQ_MS = 5000;
    public static final int MAX_HEARTBEAT_LOSE_TIMES = 5;
    /**
     * Bodies longer than this are taken as a broken stream.
     */
    public static final int MAX_BODY_LENGTH = 5 * 1024 * 1024;

    private final SocketAddress socketAddress;
    private final AbsReconnection reconnectionManager;
    private final IMessageProtocol messageProtocol;

    private EasySocketOptions(Builder builder) {
        socketAddress = builder.socketAddress;
        reconnectionManager = builder.reconnectionManager;
        messageProtocol = builder.messageProtocol != null ? builder.messageProtocol : new DefaultMessageProtocol();
    }

    public SocketAddress getSocketAddress() {
        return socketAddress;
    }

    /**
     * Null when the connection should not reconnect by itself.
     */
    public AbsReconnection getReconnectionManager() {
        return reconnectionManager;
    }

    public IMessageProtocol getMessageProtocol() {
        return messageProtocol;
    }

    public ByteOrder getByteOrder() {
        return ByteOrder.BIG_ENDIAN;
    }

    public Charset getCharset() {
        return StandardCharsets.UTF_8;
    }

    public static class Builder {

        private SocketAddress socketAddress;
        private AbsReconnection reconnectionManager;
        private IMessageProtocol messageProtocol;

        public Builder setSocketAddress(SocketAddress socketAddress) {
            this.socketAddress = socketAddress;
            return this;
        }

        /**
         * Pairs replies with callback requests; plain messages, the only ones sent here, do not
         * use it.
         */
        public Builder setCallbackIDFactory(CallbackIDFactory callbackIDFactory) {
            // The factory is ignored in this stub, unlike EasySocket, whose builder keeps it so
            // that replies can be matched to their callback requests.
            return this;
        }

        /**
         * Whether callback requests time out; not used by plain messages either.
         */
        public Builder setOpenRequestTimeout(boolean openRequestTimeout) {
            // The flag is ignored in this stub, unlike EasySocket, whose builder keeps it to
            // decide whether callback requests time out.
            return this;
        }

        public Builder setReconnectionManager(AbsReconnection reconnectionManager) {
            this.reconnectionManager = reconnectionManager;
            return this;
        }

        /**
         * How received bytes split into messages; DefaultMessageProtocol when not set.
         */
        public Builder setReaderProtocol(IMessageProtocol messageProtocol) {
            this.messageProtocol = messageProtocol;
            return this;
        }

        /**
         * Throws IllegalStateException without a socket address.
         */
        public EasySocketOptions build() {
            if (socketAddress == null) {
                throw new IllegalStateException("socket address is not set");
            }
            return new EasySocketOptions(this);
        }
    }
}
