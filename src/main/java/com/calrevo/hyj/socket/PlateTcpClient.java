/*
 * A lazily created singleton that opens one TCP connection on a background thread and wraps the
 * socket in a PlateTransceiver. The transceiver's callbacks clear the connected flag on disconnect
 * and forward each received message as a PlateNumberBean on the default EventBus. connect stores
 * the host and port and starts the thread; run opens the socket, starts the transceiver, sets the
 * flag and calls onConnect, or calls onConnectFailed on any exception. heartBeat is meant for
 * after connecting: it blocks its caller for about one second while it sends a configuration
 * frame, then starts a thread that sends a heartbeat frame every five seconds while connected.
 */
package com.calrevo.hyj.socket;

import java.net.InetAddress;
import java.net.Socket;

import org.greenrobot.eventbus.EventBus;

public class PlateTcpClient implements Runnable {

    private static PlateTcpClient instance;
    private String hostIP;
    private int port;
    private boolean connect = false;
    private PlateTransceiver transceiver;

    private PlateTcpClient() {
    }

    public static PlateTcpClient getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (null == instance) {
            synchronized (PlateTcpClient.class) {
                if (null == instance) {
                    instance = new PlateTcpClient();
                }
            }
        }
        return instance;
    }

    public void connect(String hostIP, int port) {
        this.hostIP = hostIP;
        this.port = port;
        // Each call starts a new thread that overwrites the transceiver field once its socket
        // opens; an earlier transceiver is not stopped here.
        new Thread(this).start();
    }

    @Override
    public void run() {
        try {
            Socket s = new Socket(hostIP, port);
            transceiver = new PlateTransceiver(s) {
                @Override
                public void onReceive(final InetAddress address, final String content, int type) {
                    PlateTcpClient.this.onReceive(this, content, type, address);
                }

                @Override
                public void onDisconnect(InetAddress address) {
                    PlateTcpClient.this.connect = false;
                    PlateTcpClient.this.onDisconnect(this);
                }
            };
            transceiver.start();
            // The flag turns true only after the transceiver has started, so isConnected, and
            // therefore getTransceiver, report nothing while the socket is still opening.
            connect = true;
            this.onConnect(transceiver);
        } catch (Exception e) {
            e.printStackTrace();
            this.onConnectFailed();
        }
    }

    public void disconnect() {
        if (transceiver != null) {
            transceiver.stop();
            // The connect flag is not cleared here; it drops to false only when the transceiver's
            // onDisconnect callback runs.
            transceiver = null;
        }
    }

    public boolean isConnected() {
        return connect;
    }

    public PlateTransceiver getTransceiver() {
        if (isConnected()) {
            return this.transceiver;
        }
        return null;

    }

    /**
     * 已连接
     */
    public void onConnect(PlateTransceiver transceiver) {

    }

    /**
     * 连接失败
     */
    public void onConnectFailed() {

    }

    /**
     * 接收
     *
     * @param content 内容
     */
    public void onReceive(PlateTransceiver transceiver, String content, int type, InetAddress addr) {
        PlateNumberBean bean = new PlateNumberBean();
        bean.transceiver = transceiver;
        bean.s = content;
        bean.type = type;
        bean.addr = addr;
        EventBus.getDefault().post(bean);
    }

    /**
     * 发送心跳包
     */
    public void heartBeat() {
        final Thread hb = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop ends once isConnected turns false; a null transceiver skips that send
                // but keeps the loop going.
                while (isConnected()) {
                    byte[] data = {'E', 'P', 0x05, 0x00, 0x00, 0x00, 0x00, 0x00};  // HeartBeat
                    PlateTransceiver t = getTransceiver();
                    if (t != null) {
                        t.sendBytes(data);
                    }
                    delay(5000);
                }
            }
        });

        // init config
        delay(500);
        // The configuration frame is sent only if the connection is up after the first 500 ms
        // pause; the heartbeat thread is started either way and exits at once when not connected.
        if (isConnected()) {
            byte[] data = {'E', 'P', 0x07, 0x00, 30, 0x00, 0x00, 0x00,
                    0x5B, 0x73, 0x65, 0x74, 0x72, 0x65, 0x73, 0x75, 0x5D, 0x0A, //[setresu]\n
                    0x66, 0x75, 0x6C, 0x6C, 0x3d, 0x31, 0x0A, //full=1
                    0x6d, 0x69, 0x6e, 0x69, 0x3d, 0x31, 0x0A, //mini=1
                    0x74, 0x77, 0x6f, 0x3d, 0x30, 0x0A, //two=0
            };
            System.out.println(new String(data));
            PlateTransceiver t = getTransceiver();
            if (t != null) {
                t.sendBytes(data);
            }
        }

        delay(500);
        hb.start();
    }

    void delay(int mil) {
        try {
            Thread.sleep(mil);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 连接断开
     */
    public void onDisconnect(PlateTransceiver transceiver) {

    }
}
