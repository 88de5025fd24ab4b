/*
 * Keeps one TCP client connection to a weighbridge device. The address comes from the
 * "approachBridge" equipment entry or, when that entry is absent, from the stored wagon_ip and
 * wagon_port values. connect stores the address and starts a thread running run(), which opens the
 * socket, wraps it in a WagonTransceiver and sets the connect flag. Each received message is
 * posted on EventBus as a WagonWeightBean with type 1. A dropped or failed connection clears
 * threadDate and calls connect again, so attempts repeat at once until one succeeds, while
 * disconnect detaches the transceiver so no reconnect follows.
 */
package com.calrevo.hyj.project.wagon;

import android.util.Log;

import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.project.bean.EquipBean;
import com.calrevo.hyj.project.manager.ConfigManager;
import com.calrevo.hyj.utils.StringUtil;

import java.net.InetAddress;
import java.net.Socket;

import org.greenrobot.eventbus.EventBus;

public class WagonSocket implements Runnable {

    Socket socket;
    /**
     * 套接字IO管理器
     */
    private WagonTransceiver transceiver;
    private Thread threadDate;
    private String weight;

    private WagonSocket() {
    }

    /**
     * Set true only after the transceiver starts, and false on a failed connect, on a drop or in
     * disconnect(); isConnected and getTransceiver read only this flag.
     */
    private boolean connect = false;

    /**
     * Returns true only when already connected. Otherwise it may start a background attempt and
     * returns false, so callers must ask again later. A non-numeric port string makes parseInt
     * throw NumberFormatException to the caller.
     */
    public boolean getConnect() {
        if (isConnected()) {
            return true;
        } else {
            final EquipBean equip = ConfigManager.getInstance().getEquip("approachBridge");
            String ip = "";
            String port = "";
            if (equip == null) {
                // The stored values are read only when no equipment entry exists, and only if the
                // repository and its cache are present; otherwise ip and port stay empty and no
                // attempt starts.
                if (AccountDataRepository.instance() != null && AccountDataRepository.instance().gearDataStorageCache != null) {
                    ip = AccountDataRepository.instance().gearDataStorageCache.getString("wagon_ip", "");
                    port = AccountDataRepository.instance().gearDataStorageCache.getString("wagon_port", "");
                }
            } else {
                ip = equip.IP;
                port = StringUtil.isEmpty(equip.port) ? "" : equip.port;
            }
            if (!StringUtil.isEmpty(ip) && !StringUtil.isEmpty(port)) {
                connect(ip, Integer.parseInt(port));
            }
        }
        return false;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    private static WagonSocket instance = null;

    /**
     * Double-checked lazy creation keeps one shared instance across threads.
     */
    public static WagonSocket getInstance() {
        if (instance == null) {
            synchronized (WagonSocket.class) {
                if (instance == null) {
                    instance = new WagonSocket();
                }
            }
        }
        return instance;
    }

    private String hostIP;
    private int port;

    public void connect(String ip, int port) {
        hostIP = ip;
        this.port = port;
        // A non-null threadDate means an attempt or a live connection already exists. Further
        // calls then only overwrite hostIP and port, which the next run picks up.
        if (threadDate == null) {
            threadDate = new Thread(this);
            threadDate.start();
        }
    }

    @Override
    public void run() {
        try {
            Socket clientSocket = new Socket(hostIP, port);
            // The anonymous subclass routes the transceiver's callbacks back to this socket
            // instance.
            transceiver = new WagonTransceiver(clientSocket) {
                @Override
                public void onReceive(InetAddress address, String msg, int socketHash) {
                    WagonSocket.this.setWeight(msg);
                    WagonSocket.this.onReceive(this, msg, socketHash, address);
                }

                @Override
                public void onDisconnect(InetAddress address) {
                    if (WagonSocket.this.transceiver != this) {
                        // Closed through disconnect(), so no reconnect.
                        return;
                    }
                    connect = false;
                    WagonSocket.this.onDisconnect(this);
                    //重新连接
                    threadDate = null;
                    // threadDate was cleared just above so that this call passes its null check
                    // and starts a new connection thread.
                    WagonSocket.this.connect(WagonSocket.this.hostIP, WagonSocket.this.port);
                }
            };
            transceiver.start();
            connect = true;
            onConnect(transceiver);

        } catch (Exception e) {
            //连接失败
            connect = false;
            // Clearing threadDate lets the next call start a fresh thread, so an unreachable host
            // is retried at once in a new thread, with no pause between attempts.
            threadDate = null;
            this.connect(hostIP, port);
            e.printStackTrace();
            onConnectFailed();
        }
    }

    /**
     * 关闭连接
     */
    public void disconnect() {
        connect = false;
        if (transceiver != null) {
            // transceiver is cleared before stop so the old transceiver's onDisconnect sees it is
            // no longer current and skips the reconnect.
            WagonTransceiver current = transceiver;
            transceiver = null;
            threadDate = null;
            current.stop();
        }
    }

    /**
     * 是否已连接
     */
    public boolean isConnected() {
        return connect;
    }

    public WagonTransceiver getTransceiver() {
        return isConnected() ? transceiver : null;
    }

    /**
     * 连接失败
     */
    public void onConnectFailed() {
        Log.d("xxxaaa", "连接失败");
    }

    /**
     * 接收到消息
     *
     * @param transceiver 本次会话的套接字管理对象
     * @param strMsg      消息内容
     * @param socketHash  本次会话的套接字ID
     * @param clientIP    客户端IP
     */
    public void onReceive(WagonTransceiver transceiver, String strMsg, int socketHash, InetAddress clientIP) {
        WagonWeightBean bean = new WagonWeightBean();
        bean.weight = strMsg;
        // Type 1 is the approach weighbridge per WagonWeightBean's field comment; the raw message
        // text is posted as the weight, unparsed.
        bean.type = 1;
        if (connect) {
            bean.connect = 0;
        }
        EventBus.getDefault().post(bean);
    }

    /**
     * 断开连接
     *
     * @param transceiver 本次会话的套接字管理对象
     */
    public void onDisconnect(WagonTransceiver transceiver) {
        WagonWeightBean bean = new WagonWeightBean();
        // Posts a zero weight. connect was set false just before this call on a drop, so connect
        // becomes 1, and type keeps its default 0.
        bean.weight = "000000";
        if (!connect) {
            bean.connect = 1;
        }
        EventBus.getDefault().post(bean);
    }

    /**
     * 已连接
     *
     * @param transceiver 本次会话的套接字管理对象
     */
    public WagonTransceiver onConnect(WagonTransceiver transceiver) {
        // Returns its argument unchanged; run does not use the result.
        return transceiver;
    }

}
