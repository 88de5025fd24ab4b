/*
 * Keeps one TCP link to the scale configured as "SGOutWagonBalance" and republishes its readings
 * on the EventBus. getConnect reads IP and port from that equipment config alone, with no stored
 * fallback, and passes them to connect, which runs run on a background thread. run wraps the
 * socket in an SGSupplyOutWagonTransceiver whose callbacks feed onReceive and onDisconnect. The
 * connect flag and threadDate are cleared on a failed attempt or a lost link, and connect is
 * called again, so a new attempt with the last address follows straight away.
 */
package com.calrevo.hyj.project.wagon.supply.out;

import android.util.Log;

import com.calrevo.hyj.project.bean.EquipBean;
import com.calrevo.hyj.project.manager.ConfigManager;
import com.calrevo.hyj.project.wagon.WagonWeightBean;
import com.calrevo.hyj.utils.StringUtil;

import java.net.InetAddress;
import java.net.Socket;

import org.greenrobot.eventbus.EventBus;

public class SGSupplyOutWagonSocket implements Runnable {
    private static SGSupplyOutWagonSocket instance;
    private SGSupplyOutWagonTransceiver transceiver;
    private Thread threadDate;
    Socket socket;
    private String hostIP;
    private int port;
    private String weight;
    /**
     * Raised only after the transceiver has started; lowered on failure, loss or disconnect.
     */
    private boolean connect = false;
    private SGSupplyOutWagonSocket() {

    }
    /**
     * Returns true only when already connected; a started attempt still returns false.
     */
    public boolean getConnect() {
        if (isConnected()) {
            return true;
        }
        EquipBean equipBean = ConfigManager.getInstance().getEquip("SGOutWagonBalance");
        String ip = "";
        String port = "";
        if (equipBean != null) {
            ip = equipBean.IP;
            // A blank port becomes empty, so no connection is attempted.
            port = StringUtil.isEmpty(equipBean.port) ? "" : equipBean.port;
        }
        if (!StringUtil.isEmpty(ip) && !StringUtil.isEmpty(port)) {
            // Example: "9000" gives connect(ip, 9000); a non-numeric port throws
            // NumberFormatException from here.
            connect(ip, Integer.parseInt(port));
        }
        return false;
    }
    public void setWeight(String value) {
        weight = value;
    }

    public static SGSupplyOutWagonSocket getInstance() {
        if (instance == null) {
            synchronized (SGSupplyOutWagonSocket.class) {
                if (instance == null) {
                    instance = new SGSupplyOutWagonSocket();
                }
            }
        }
        return instance;
    }

    /**
     * A second thread starts only after threadDate has been cleared; the stored address is updated
     * either way.
     */
    public void connect(String hostIP, int port) {
        this.hostIP = hostIP;
        this.port = port;
        //判断连接线程是否为空
        if(threadDate == null) {
            //使用线程来进行连接
            threadDate = new Thread(this);
            threadDate.start();
        }

    }

    @Override
    public void run() {
        try{
            // 建立连接
            // 第一个参数：ip地址，第二个参数：端口号
            Socket socket = new Socket(hostIP, port);
            transceiver = new SGSupplyOutWagonTransceiver(socket) {

                @Override
                public void onReceive(InetAddress address, String weight, int amount) {
                    setWeight(weight);
                    SGSupplyOutWagonSocket.this.onReceive(this, weight, amount, address);
                }

                @Override
                public void onDisconnect(InetAddress address) {
                    // Stale callbacks from a replaced or dropped transceiver are ignored, so only
                    // the current link reconnects.
                    if (SGSupplyOutWagonSocket.this.transceiver != this) {
                        return;
                    }
                    // Lowering connect first gives the posted event connect = 1; clearing
                    // threadDate lets connect start a new thread.
                    connect = false;
                    SGSupplyOutWagonSocket.this.onDisconnect(this);
                    threadDate = null;
                    connect(hostIP, port);
                }
            };
            transceiver.start();
            // getTransceiver hands out the transceiver only from here on, after start.
            connect = true;
            onConnect(transceiver);
        } catch (Exception e) {
            // Any failure clears the state and calls connect again at once with the same address.
            connect = false;
            threadDate = null;
            connect(hostIP, port);
            e.printStackTrace();
            onConnectFailed();
        }

    }

    /**
     * 断开连接
     */
    public void disconnect() {
        // Nulling transceiver before stop makes any onDisconnect from the stopped one fail the
        // identity check and skip the reconnect.
        connect = false;
        if (transceiver != null){
            SGSupplyOutWagonTransceiver current = transceiver;
            transceiver = null;
            threadDate = null;
            current.stop();
        }
    }

    public boolean isConnected() {
        return connect;
    }

    /**
     * 获得Socket连接
     */
    public SGSupplyOutWagonTransceiver getTransceiver() {
        return isConnected() ? transceiver : null;
    }

    public void onConnectFailed() {
        Log.d("xxxaaa", "连接失败");
    }

    public void onReceive(SGSupplyOutWagonTransceiver transceiver, String weight, int amount, InetAddress address) {
        WagonWeightBean wagonWeightBean = new WagonWeightBean();
        wagonWeightBean.weight = weight;
        wagonWeightBean.type = 4;
        // Type 4 marks readings from this socket; connect = 0 is set only while the link flag is
        // up.
        if (connect) {
            wagonWeightBean.connect = 0;
        }
        EventBus.getDefault().post(wagonWeightBean);
    }

    public void onDisconnect(SGSupplyOutWagonTransceiver transceiver) {
        SGSupplyOutWagonWeightBean wagonWeightBean = new SGSupplyOutWagonWeightBean();
        // Zero weight with connect = 1 reports the link as down; the posted bean is
        // SGSupplyOutWagonWeightBean, with type left at 0.
        wagonWeightBean.weight = "000000";
        if (!connect) {
            wagonWeightBean.connect = 1;
        }
        EventBus.getDefault().post(wagonWeightBean);
    }

    public SGSupplyOutWagonTransceiver onConnect(SGSupplyOutWagonTransceiver transceiver) {
        return transceiver;
    }
}
