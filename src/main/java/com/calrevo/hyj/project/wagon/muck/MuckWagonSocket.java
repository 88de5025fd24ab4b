/*
 * Keeps one TCP client connection to the weighbridge configured as the "muckSite" equipment entry.
 * There is no stored-value fallback, so nothing connects when that entry is missing or lacks an IP
 * or port. connect starts a thread running run(), which opens the socket and wraps it in a
 * MuckWagonTransceiver. Received messages are posted on EventBus as WagonWeightBean with type 6. A
 * drop posts a MuckWagonWeightBean and reconnects, and a failed attempt retries at once in a new
 * thread until it succeeds. disconnect detaches the current transceiver so its callback skips the
 * reconnect.
 */
package com.calrevo.hyj.project.wagon.muck;

import android.util.Log;

import com.calrevo.hyj.project.bean.EquipBean;
import com.calrevo.hyj.project.manager.ConfigManager;
import com.calrevo.hyj.project.wagon.WagonWeightBean;
import com.calrevo.hyj.utils.StringUtil;

import java.net.InetAddress;
import java.net.Socket;

import org.greenrobot.eventbus.EventBus;

public class MuckWagonSocket implements Runnable {

    Socket socket;
    /**
     * 套接字IO管理器
     */
    private MuckWagonTransceiver transceiver;
    private Thread threadDate;
    private String weight;

    private MuckWagonSocket() {
    }

    private boolean connect = false;

    /**
     * Returns true only when already connected; otherwise it may start a background attempt and
     * returns false. A non-numeric port makes parseInt throw NumberFormatException.
     */
    public boolean getConnect() {
        if (isConnected()) {
            return true;
        } else {
            EquipBean equip = ConfigManager.getInstance().getEquip("muckSite");
            String ip = "";
            String port = "";
            if (equip != null) {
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

    private static MuckWagonSocket instance = null;

    /**
     * Double-checked lazy creation keeps a single shared instance.
     */
    public static MuckWagonSocket getInstance() {
        if (instance == null) {
            synchronized (MuckWagonSocket.class) {
                if (instance == null) {
                    instance = new MuckWagonSocket();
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
        // While threadDate is set, calls only overwrite hostIP and port for the next run.
        if (threadDate == null) {
            threadDate = new Thread(this);
            threadDate.start();
        }
    }

    @Override
    public void run() {
        try {
            Socket clientSocket = new Socket(hostIP, port);
            transceiver = new MuckWagonTransceiver(clientSocket) {
                @Override
                public void onReceive(InetAddress address, String msg, int socketHash) {
                    MuckWagonSocket.this.setWeight(msg);
                    MuckWagonSocket.this.onReceive(this, msg, socketHash, address);
                }

                @Override
                public void onDisconnect(InetAddress address) {
                    // A transceiver already replaced or detached by disconnect() returns here, so
                    // it does not reconnect.
                    if (MuckWagonSocket.this.transceiver != this) {
                        return;
                    }
                    connect = false;
                    MuckWagonSocket.this.onDisconnect(this);
                    //重新连接
                    threadDate = null;
                    // threadDate was cleared just above so this call can start a new connection
                    // thread.
                    MuckWagonSocket.this.connect(MuckWagonSocket.this.hostIP, MuckWagonSocket.this.port);
                }
            };
            transceiver.start();
            connect = true;
            onConnect(transceiver);

        } catch (Exception e) {
            //连接失败
            connect = false;
            // Clearing threadDate lets the immediate retry below start a new thread; an
            // unreachable host keeps being retried with no pause.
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
            // Clearing transceiver before stop makes the old transceiver's onDisconnect take the
            // early return above.
            MuckWagonTransceiver current = transceiver;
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

    public MuckWagonTransceiver getTransceiver() {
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
    public void onReceive(MuckWagonTransceiver transceiver, String strMsg, int socketHash, InetAddress clientIP) {
        WagonWeightBean bean = new WagonWeightBean();
        bean.weight = strMsg;
        // Type 6 matches the muck-site weighbridge code noted on WagonWeightBean; the message text
        // is posted as the weight, unparsed.
        bean.type = 6;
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
    public void onDisconnect(MuckWagonTransceiver transceiver) {
        // The drop event goes out as MuckWagonWeightBean, so only subscribers to that type see it.
        // connect was set false just before, so connect becomes 1 and weight is zero.
        MuckWagonWeightBean bean = new MuckWagonWeightBean();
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
    public MuckWagonTransceiver onConnect(MuckWagonTransceiver transceiver) {
        // Returns its argument unchanged; run ignores the result.
        return transceiver;
    }

}
