/*
 * Keeps one shared connection to the exit plate camera and turns its messages into events.
 * connect() opens an OutSocketTransceiver on a background thread, replacing it only when the host
 * changes. Its onReceive posts a DeviceStatus with connect 1 on type 4. It fills one shared
 * WebPlateNumber from types 1 and 3 and hands it to CallBackCamera on type 2. Failed connects
 * retry after sleepTime, and a disconnect also posts connect 0 before retrying. getPlate and
 * getRaiseTheBar send over a live link; when no transceiver exists, they resolve the address from
 * config or saved preferences and connect.
 */
package com.calrevo.hyj.project.wt.camearout2;

import com.calrevo.hyj.bean.CameraBean;
import com.calrevo.hyj.project.bean.DeviceStatus;
import com.calrevo.hyj.project.bean.EquipBean;
import com.calrevo.hyj.project.manager.ConfigManager;
import com.calrevo.hyj.project.wt.bean.PlateNumber;
import com.calrevo.hyj.project.wt.bean.WebPlateNumber;
import com.calrevo.hyj.project.wt.cameradb.CallBackCamera;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.SharedPreferencesUtils;
import com.calrevo.hyj.utils.StringUtil;
import com.zhangke.zlog.ZLog;

import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OutMyTcpCamera {
    public static OutMyTcpCamera instance;

    public void setCallBackCamera(CallBackCamera callBackCamera) {
        this.callBackCamera = callBackCamera;
    }

    CallBackCamera callBackCamera;

    /**
     * The instance is created lazily and without synchronization, by whichever caller comes first.
     */
    public static OutMyTcpCamera getInstance() {
        if (instance == null) {
            instance = new OutMyTcpCamera();
        }
        return instance;
    }

    public OutMyTcpCamera() {
    }

    OutSocketTransceiver transceiver;
    private String type;
    private int port;
    private String hostIP = "";
    private int sleepTime = 2 * 1000;
    private int projectId;


    /**
     * Opens a link when none is running. While one runs, only a different hostIP triggers a
     * switch, and the same host is left as it is whatever port or name is passed.
     */
    public synchronized void connect(String hostIP, int port, String name) {
        if (!isConnect()) {
            connectSocket(hostIP, port, name);
        } else {
            if (!OutMyTcpCamera.this.hostIP.equals(hostIP)) {
                // The field is cleared before stop() so that the old transceiver's onDisconnect
                // finds it is no longer current.
                OutSocketTransceiver replaced = transceiver;
                transceiver = null;
                replaced.stop();
                connectSocket(hostIP, port, name);
            }
        }
    }

    /**
     * This object is reused for every message and never reset, so plate data or an image from an
     * earlier message stays until overwritten.
     */
    WebPlateNumber webPlateNumber = new WebPlateNumber();

    public void connectSocket(String hostIP, int port, String name) {
        // These are stored before the thread starts, so a later connect() compares against this
        // host even while the socket is still opening.
        this.hostIP = hostIP;
        this.port = port;
        this.type = name;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The Socket constructor blocks until it connects or fails, which is why this
                    // runs on its own thread.
                    Socket socket = new Socket(hostIP, port);
                    transceiver = new OutSocketTransceiver(socket, name) {
                        @Override
                        public void onReceive(InetAddress addr, String text, int type, String name) {
                            ZLog.d("OutMyTcpCamera:76", "" + text);
                            switch (type) {
                                case 4:
                                    DeviceStatus deviceStatus4 = new DeviceStatus();
                                    deviceStatus4.type = "2";
                                    deviceStatus4.title = "出场扫车牌摄像头";
                                    deviceStatus4.connect = 1;
                                    deviceStatus4.projectId = String.valueOf(projectId);
                                    EventBus.getDefault().post(deviceStatus4);
                                    break;
                                case 1:
                                    // The trimmed text is parsed as JSON into a PlateNumber. It is
                                    // only stored here and reaches the callback with the next type
                                    // 2 message.
                                    PlateNumber plateNumber = GsonUtil.GsonToBean(text.trim(), PlateNumber.class);
                                    webPlateNumber.plateDate = plateNumber;
                                    break;
                                case 2:
                                    // Type 2 carries the image path and completes a result.
                                    // Without a callback the fields are still updated, but nothing
                                    // is delivered.
                                    webPlateNumber.pic = text;
                                    if (callBackCamera != null) {
                                        webPlateNumber.type = 2;
                                        callBackCamera.sendWebPlateNumber(webPlateNumber);
                                    }
                                    break;
                                case 3:
                                    webPlateNumber.image = text;
                                    break;


                            }
                        }

                        @Override
                        public void onDisconnect(InetAddress addr) {
                            // A transceiver replaced by a connect to another host stays closed.
                            if (transceiver != this) {
                                return;
                            }
                            try {
                                disconnect();
                                DeviceStatus deviceStatus = new DeviceStatus();
                                deviceStatus.type = "2";
                                deviceStatus.title = "出场扫车牌摄像头";
                                deviceStatus.connect = 0;
                                deviceStatus.projectId = String.valueOf(projectId);
                                EventBus.getDefault().post(deviceStatus);
                                // hostIP and port here are the arguments this transceiver was
                                // opened with, so it reconnects to the same host. An interrupt
                                // skips the wait but still reconnects.
                                Thread.sleep(sleepTime);
                                connect(hostIP, port, OutMyTcpCamera.this.type);
                            } catch (InterruptedException e) {
                                connect(hostIP, port, OutMyTcpCamera.this.type);
                                e.printStackTrace();
                            }
                        }
                    };
                    transceiver.start();
                } catch (Exception e) {
                    // A failed connect retries through connect() after sleepTime, with no limit on
                    // attempts.
                    try {
                        Thread.sleep(sleepTime);
                        connect(hostIP, port, type);
                    } catch (InterruptedException e1) {
                        connect(hostIP, port, type);
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }
        }).start();


    }

    public void disconnect() {
        if (transceiver != null) {
            transceiver.stop();
        }

    }


    /**
     * projectId is kept for later DeviceStatus events. The send runs on a new thread so the caller
     * never blocks on the socket.
     */
    public void getPlate(int projectId) {
        this.projectId = projectId;
        if (transceiver != null && transceiver.runFlag) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    byte[] b2 = {};
                    transceiver.sendBytes(b2);
                }
            }).start();

        } else {
            // A transceiver that exists but is not running is left as it is, and reconnecting is
            // left to its onDisconnect path.
            if (transceiver == null) {
                getIP();
                if (!StringUtil.isEmpty(hostIP)) {
                    getInstance().connect(hostIP, port, "2");
                }
            }

        }
    }

    /**
     * Follows the same send-or-connect path as getPlate and sends the same bytes.
     */
    public void getRaiseTheBar(int projectId) {
        this.projectId = projectId;
        if (transceiver != null && transceiver.runFlag) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    byte[] b2 = {};
                    transceiver.sendBytes(b2);
                }
            }).start();

        } else {
            if (transceiver == null) {
                getIP();
                if (!StringUtil.isEmpty(hostIP)) {
                    getInstance().connect(hostIP, port, "2");
                }
            }

        }
    }

    /**
     * Writes the head bytes, then the type, a zero byte, the body length as four big-endian bytes
     * (ByteBuffer's default order) and the body. A 19-byte body gives the length bytes 00 00 00
     * 13.
     */
    public static byte[] createPacket(byte type, byte[] body) {
        byte[] head = "".getBytes(StandardCharsets.US_ASCII);
        int bodyLen = body.length;
        byte[] len = ByteBuffer.allocate(4).putInt(bodyLen).array();

        ByteBuffer bb = ByteBuffer.allocate(body.length + 8);
        bb.put(head);
        bb.put(type);
        bb.put((byte) 0x00);
        bb.put(len);
        bb.put(body);
        return bb.array();
    }

    /**
     * True only when a transceiver exists and its runFlag is set.
     */
    public boolean isConnect() {
        return !(transceiver == null || !transceiver.runFlag);
    }

    /**
     * The configured exitCamera entry wins. Otherwise the saved camera list is scanned, and the
     * last entry with type 2 sets host and port. An empty port keeps the previous port, and a
     * non-numeric port throws NumberFormatException.
     */
    public void getIP() {
        EquipBean equip = ConfigManager.getInstance().getEquip("exitCamera");
        if (equip != null) {
            this.hostIP = equip.IP;
            if (!StringUtil.isEmpty(equip.port)) {
                this.port = Integer.parseInt(equip.port);
            }
        } else {
            String getWebIPPort = "";
            if (SharedPreferencesUtils.getInstance() != null) {
                getWebIPPort = (String) SharedPreferencesUtils.getInstance().get("getWebIPPort", "");
            }
            if (!StringUtil.isEmpty(getWebIPPort)) {
                List<CameraBean> cameraBeans = GsonUtil.jsonToList(getWebIPPort, CameraBean.class);
                for (CameraBean data : cameraBeans) {
                    if (data.type == 2) {
                        this.hostIP = data.ip;
                        if (!StringUtil.isEmpty(data.port)) {
                            this.port = Integer.parseInt(data.port);
                        }
                    }
                }
            }
        }
    }

}
