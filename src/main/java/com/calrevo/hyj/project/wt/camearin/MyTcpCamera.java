/*
 * Keeps one TCP link to the entry plate-recognition camera and turns its coded messages into app
 * events. connect opens the socket on a new thread and wraps it in a SocketTransceiver whose
 * onReceive fills the shared webPlateNumber: code 1 stores parsed plate JSON, code 3 stores the
 * image text, code 2 stores pic and pushes the whole object to callBackCamera, and code 4 posts a
 * connected DeviceStatus on EventBus. onDisconnect posts a disconnected status, waits sleepTime
 * and calls connect again; a failed socket open also waits and retries. getPlate and
 * getRaiseTheBar record projectId, then send, or resolve the address through getIP and connect
 * when there is no transceiver.
 */
package com.calrevo.hyj.project.wt.camearin;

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

import java.net.InetAddress;
import java.net.Socket;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 进场车牌识别
 */
public class MyTcpCamera {
    /**
     * Created lazily by getInstance; getPlate and getRaiseTheBar connect through getInstance, so
     * their connect always targets this instance.
     */
    public static MyTcpCamera instance;
    /**
     * Set on the connect thread once the socket opens and null until then; isConnect reads its
     * runFlag.
     */
    SocketTransceiver transceiver;
    /**
     * Last target address, empty until connect or getIP sets it; getPlate only connects when it is
     * non-empty.
     */
    private String hostIP = "";
    private int port;
    private String type;
    CallBackCamera callBackCamera;

    public void setCallBackCamera(CallBackCamera callBackCamera) {
        this.callBackCamera = callBackCamera;
    }

    public static MyTcpCamera getInstance() {
        if (instance == null) {
            instance = new MyTcpCamera();
        }
        return instance;
    }

    /**
     * One object reused for every message, so values written by codes 1 and 3 stay in place until
     * overwritten and go out with each later code 2 message.
     */
    WebPlateNumber webPlateNumber = new WebPlateNumber();
    /**
     * Set by getPlate and getRaiseTheBar and copied into each posted DeviceStatus; 0 until one of
     * them is called.
     */
    private int projectId;
    /**
     * Wait in milliseconds before each reconnect attempt, here 2000.
     */
    private int sleepTime = 2 * 1000;

    /**
     * The lock covers only the check and the field writes; the socket opens on a new thread after
     * the method returns, so isConnect stays false until that thread has built the transceiver.
     */
    public synchronized void connect(final String hostIP, final int port, final String name) {
        // Not connected: store the target and start a connect thread. Connected to the same IP
        // (any port): do nothing. Connected to a different IP: the else branch opens a new link.
        if (!isConnect()) {
            this.hostIP = hostIP;
            this.port = port;
            this.type = name;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Socket socket = new Socket(hostIP, port);
                        // Inside this anonymous class hostIP and port are connect's final
                        // parameters while type is the field, so reconnects go back to the address
                        // this call was given.
                        transceiver = new SocketTransceiver(socket, name) {
                            @Override
                            public void onReceive(InetAddress address, String values, int code, String data) {
                                switch (code) {
                                    case 1://车牌
                                        // values is trimmed before being parsed as PlateNumber
                                        // JSON.
                                        PlateNumber plateNumber = GsonUtil.GsonToBean(values.trim(), PlateNumber.class);
                                        webPlateNumber.plateDate = plateNumber;
                                        break;
                                    case 2://语音播报

                                        // Code 2 marks the object as type 1 and hands it to the
                                        // callback together with whatever plate and image are
                                        // stored; without a callback only pic is updated.
                                        webPlateNumber.pic = values;
                                        if (callBackCamera != null) {
                                            webPlateNumber.type = 1;
                                            callBackCamera.sendWebPlateNumber(webPlateNumber);
                                        }


                                        break;
                                    case 3://车牌图片
                                        webPlateNumber.image = values;
                                        break;
                                    case 4://返回开闸
                                        // Code 4 reports the camera as connected (connect = 1)
                                        // with the projectId from the last getPlate or
                                        // getRaiseTheBar call.
                                        DeviceStatus deviceStatus = new DeviceStatus();
                                        deviceStatus.type = "1";
                                        deviceStatus.title = "进场扫车牌摄像头";
                                        deviceStatus.connect = 1;
                                        deviceStatus.projectId = String.valueOf(projectId);
                                        EventBus.getDefault().post(deviceStatus);
                                        break;
                                }

                            }

                            @Override
                            public void onDisconnect(InetAddress address) {
                                try {
                                    // Stops the current transceiver before reporting the drop as
                                    // connect = 0.
                                    disconnect();
                                    DeviceStatus deviceStatus = new DeviceStatus();
                                    deviceStatus.type = "1";
                                    deviceStatus.title = "进场扫车牌摄像头";
                                    deviceStatus.connect = 0;
                                    deviceStatus.projectId = String.valueOf(projectId);
                                    EventBus.getDefault().post(deviceStatus);
                                    // Blocks this callback's thread for sleepTime, then connect
                                    // starts a new thread; if the sleep is interrupted the retry
                                    // happens at once.
                                    Thread.sleep(sleepTime);

                                    connect(hostIP, port, type);
                                } catch (InterruptedException e) {
                                    connect(hostIP, port, type);
                                    e.printStackTrace();
                                }
                            }
                        };
                        transceiver.start();
                    } catch (Exception e) {
                        // The socket could not be opened; wait and call connect, which starts
                        // another thread, so attempts repeat every two seconds while the camera is
                        // unreachable.
                        try {

                            Thread.sleep(sleepTime);
                            connect(hostIP, port, type);
                        } catch (InterruptedException interruptedException) {
                            connect(hostIP, port, type);

                            interruptedException.printStackTrace();
                        }
                        e.printStackTrace();
                    }
                }
            }).start();
        } else if (!this.hostIP.equals(hostIP)) {//IP地址不一致
            this.hostIP = hostIP;
            this.port = port;
            this.type = name;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Socket socket = new Socket(hostIP, port);
                        transceiver = new SocketTransceiver(socket, name) {
                            @Override
                            public void onReceive(InetAddress address, String values, int code, String data) {
                                switch (code) {
                                    case 1://车牌
                                        PlateNumber plateNumber = GsonUtil.GsonToBean(values.trim(), PlateNumber.class);
                                        webPlateNumber.plateDate = plateNumber;
                                        break;
                                    case 2://语音播报
                                        webPlateNumber.pic = values;
                                        if (callBackCamera != null) {

                                            webPlateNumber.type = 1;
                                            callBackCamera.sendWebPlateNumber(webPlateNumber);
                                        }


                                        break;
                                    case 3://车牌图片
                                        webPlateNumber.image = values;
                                        break;
                                    case 4://返回开闸
                                        DeviceStatus deviceStatus = new DeviceStatus();
                                        deviceStatus.type = "1";
                                        deviceStatus.title = "进场扫车牌摄像头";
                                        deviceStatus.connect = 1;
                                        deviceStatus.projectId = String.valueOf(projectId);
                                        EventBus.getDefault().post(deviceStatus);
                                        break;
                                }

                            }

                            @Override
                            public void onDisconnect(InetAddress address) {
                                try {
                                    disconnect();
                                    DeviceStatus deviceStatus = new DeviceStatus();
                                    deviceStatus.type = "1";
                                    deviceStatus.title = "进场扫车牌摄像头";
                                    deviceStatus.connect = 0;
                                    deviceStatus.projectId = String.valueOf(projectId);
                                    EventBus.getDefault().post(deviceStatus);
                                    Thread.sleep(sleepTime);

                                    connect(hostIP, port, type);
                                } catch (InterruptedException e) {
                                    connect(hostIP, port, type);
                                    e.printStackTrace();
                                }
                            }
                        };
                        transceiver.start();
                    } catch (Exception e) {
                        try {

                            Thread.sleep(sleepTime);
                            connect(hostIP, port, type);
                        } catch (InterruptedException interruptedException) {
                            connect(hostIP, port, type);

                            interruptedException.printStackTrace();
                        }
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Stops the transceiver but keeps the reference; if runFlag is false afterwards, getPlate
     * neither sends nor reconnects because transceiver is not null.
     */
    public void disconnect() {
        if (transceiver != null) {
            transceiver.stop();
        }
    }

    //获取车牌信息
    public void getPlate(int id) {
        this.projectId = id;
        // A running link sends on a new thread so the caller is not blocked; a transceiver that
        // exists but is not running matches neither branch, and nothing happens.
        if (transceiver != null && transceiver.runFlag) {
            new Thread(new Runnable() {
                @Override
                public void run() {


                    byte[] bytes = new byte[]{};
                    transceiver.sendBytes(bytes);
                }
            }).start();
        } else if (transceiver == null) {
            //尝试开启连接
            getIP();
            // Without an address from config or saved preferences, no connect is attempted; the
            // type passed is always "1".
            if (!StringUtil.isEmpty(hostIP)) {
                getInstance().connect(hostIP, port, "1");
            }
        }
    }

    //获取大门限高
    public void getRaiseTheBar(int id) {
        // Same flow as getPlate: record projectId, send on a new thread when running, otherwise
        // try getIP and connect.
        this.projectId = id;

        if (transceiver != null && transceiver.runFlag) {
            new Thread(new Runnable() {
                @Override
                public void run() {


                    byte[] bytes = new byte[]{};
                    transceiver.sendBytes(bytes);
                }
            }).start();

        } else if (transceiver == null) {
            //尝试开启连接
            getIP();
            if (!StringUtil.isEmpty(hostIP)) {
                getInstance().connect(hostIP, port, "1");

            }

        }

    }


    //信息 获取是否连接
    public boolean isConnect() {
        if (transceiver != null && transceiver.runFlag) {
            return true;
        }
        return false;
    }

    //进场扫车车牌摄像头

    public void getIP() {
        // Configured equipment named approachCamera takes precedence over the saved server list.
        EquipBean equipBean = ConfigManager.getInstance().getEquip("approachCamera");
        if (equipBean != null) {

            hostIP = equipBean.IP;
            if (!StringUtil.isEmpty(equipBean.port)) {
                // parseInt throws NumberFormatException on non-numeric text, which reaches the
                // caller; an empty port leaves the previous port in place.
                port = Integer.parseInt(equipBean.port);
            }

        } else {
            String json = null;
            //            获取服务器返回的IP 端口
            if (SharedPreferencesUtils.getInstance() != null) {
                // Server-provided camera list saved as JSON under getWebIPPort, with an empty
                // default when it is absent.
                json = (String) SharedPreferencesUtils.getInstance().get("getWebIPPort", "");
            }
            if (!StringUtil.isEmpty(json)) {
                List<CameraBean> cameraBeans = GsonUtil.jsonToList(json, CameraBean.class);

                // Each entry of type 1 overwrites hostIP, so the last match wins; with no match,
                // hostIP keeps its old value.
                for (CameraBean cameraBean : cameraBeans) {
                    if (cameraBean.type == 1) {//进场扫车车牌
                        hostIP = cameraBean.ip;
                        if (!StringUtil.isEmpty(cameraBean.port)) {
                            port = Integer.parseInt(cameraBean.port);
                        }

                    }
                }
            }

        }
    }
}
