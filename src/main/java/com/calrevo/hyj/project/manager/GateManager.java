/*
 * Drives a road barrier gate over an EasySocket TCP connection. gateConnect opens the connection
 * if there is none or it is down, and reports whether it was already up. gate stores the requested
 * command in flag (2 open, 3 close). On a live connection it sends the command at once; otherwise
 * it reconnects, and the shared listener sends the pending command about a second after
 * onSocketConnSuccess. open and close each send their message twice, 200 ms apart, and reset flag
 * to 0. The address comes from the approachRoadGate entry in ConfigManager, so that list must be
 * loaded before connecting.
 */
package com.calrevo.hyj.project.manager;

import android.content.Context;
import android.util.Log;

import com.easysocket.EasySocket;
import com.easysocket.config.DefaultMessageProtocol;
import com.easysocket.config.EasySocketOptions;
import com.easysocket.entity.OriginReadData;
import com.easysocket.entity.SocketAddress;
import com.easysocket.interfaces.conn.ISocketActionListener;
import com.easysocket.interfaces.conn.SocketActionListener;
import com.easysocket.utils.LogUtil;
import com.calrevo.hyj.project.bean.EquipBean;
import com.calrevo.hyj.project.module.excavator.socket.CallbackIDFactoryImpl;
import com.calrevo.hyj.project.module.excavator.socket.message.TestReConnection;
import com.calrevo.hyj.utils.StringUtil;

//综合作业设备接口（道闸）
public class GateManager {
    /**
     * Pending gate command: 2 means open, 3 means close, 0 means none. It is read by the
     * connect-success callback.
     */
    public int flag;
    public int status;
    public static GateManager instance;

    /**
     * The context is not kept; each connect call passes its own context to EasySocket.
     */
    private GateManager(Context context) {
    }

    public static GateManager getInstance(Context context) {
        if (instance == null) {
            synchronized (GateManager.class) {
                if (instance == null) {
                    instance = new GateManager(context);
                }
            }
        }
        return instance;
    }

    /*
    道闸默认启动连接
     */
    public int gateConnect(Context context) {
        try {
            //Socket已经建立
            if (EasySocket.getInstance() != null && EasySocket.getInstance().getDefconnection() != null) {
                //判断  已经建立，但是未连接的情况
                int status = EasySocket.getInstance().getDefconnection().getConnectionStatus();
                if (status <= 0 ) {
                    initEasySocket(context);
                    EasySocket.getInstance().subscribeSocketAction(socketActionListener);
                    return 0;
                } else {
                    Log.d("aaaaa", "connectionStatus" + status);
                    return 1;
                }

            } else {
                initEasySocket(context);
                EasySocket.getInstance().subscribeSocketAction(socketActionListener);
                return 0;
            }
        } catch (Exception e) {
            initEasySocket(context);
            EasySocket.getInstance().subscribeSocketAction(socketActionListener);
            return 0;
        }


    }


    //设置参数，用于设备连接上后控制是 开启(2)还是关闭(3)
    public void gate(Context context, int status) {
        // Set before any connection check, so a command given while disconnected survives until
        // the connect callback sends it.
        flag = status;
        try {
            // If EasySocket.getInstance() returned null, the else branch would dereference it and
            // throw NullPointerException, which the catch below turns into a fresh connection.
            if (EasySocket.getInstance() != null && EasySocket.getInstance().getDefconnection() == null) {
                initEasySocket(context);
                EasySocket.getInstance().subscribeSocketAction(socketActionListener);
            } else {
                //判断  已经建立，但是未连接的情况
                int status1 = EasySocket.getInstance().getDefconnection().getConnectionStatus();
                if (status1 <= 0) {
                    initEasySocket(context);
                    EasySocket.getInstance().subscribeSocketAction(socketActionListener);
                } else {
                    // On a live connection, values other than 2 or 3 send nothing, but they stay
                    // in flag.
                    if (status == 2) {
                        //开启
                        open();
                    } else if (status == 3) {
                        //关闭
                        close();
                    }
                }
            }
        } catch (NullPointerException e) {
            initEasySocket(context);
            EasySocket.getInstance().subscribeSocketAction(socketActionListener);
        }
    }

    /**
     * One listener object is shared by every subscribe call in this class.
     */
    private ISocketActionListener socketActionListener = new SocketActionListener() {
        @Override
        public void onSocketConnSuccess(SocketAddress socketAddress) {
            LogUtil.d("" + socketAddress.getPort() + "");
            try {
                // Waits one second after connecting before sending a pending command. This runs on
                // the callback's thread and blocks it for that time.
                Thread.sleep(1000);
                if (flag == 2) {
                    GateManager.this.open();
                } else if (flag == 3) {
                    GateManager.this.close();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSocketConnFail(SocketAddress socketAddress, boolean isNeedReconnect) {
            LogUtil.d("" + socketAddress.getPort() + "");
        }

        @Override
        public void onSocketDisconnect(SocketAddress socketAddress, boolean isNeedReconnect) {
            LogUtil.d(socketAddress.getPort() + "端口---> socket断开连接，是否需要重连：" + isNeedReconnect);
        }

        @Override
        public void onSocketResponse(SocketAddress socketAddress, String s) {
            LogUtil.d(socketAddress.getPort() + "端口SocketActionListener收到数据-->" + s);
        }

        // Calls the base implementation before logging, unlike the string overload.
        @Override
        public void onSocketResponse(SocketAddress socketAddress, OriginReadData originReadData) {
            super.onSocketResponse(socketAddress, originReadData);
            LogUtil.d(socketAddress.getPort() + "端口SocketActionListener收到数据-->" + originReadData.getBodyString());
        }
    };

    //开启道闸
    public void open() {
        byte[] bytes = {};
        EasySocket.getInstance().upMessage(bytes);
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        EasySocket.getInstance().upMessage(bytes);
        flag = 0;
    }

    //关闭道闸
    public void close() {
        byte[] bytes = {};
        EasySocket.getInstance().upMessage(bytes);

        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        EasySocket.getInstance().upMessage(bytes);

        flag = 0;
    }

    /**
     * With no approachRoadGate entry, the host is empty and the port is 23. An entry with an empty
     * port also falls back to 23. A non-numeric port makes Integer.parseInt throw
     * NumberFormatException.
     */
    private void initEasySocket(Context context) {
        EquipBean equip = ConfigManager.getInstance().getEquip("approachRoadGate");
        String ip = "";
        int portInt = 23;
        if (equip != null) {
            ip = equip.IP;
            portInt = StringUtil.isEmpty(equip.port) ? 23 : Integer.parseInt(equip.port);
        }
        EasySocketOptions options = new EasySocketOptions.Builder()
                // 主机地址，可以是IP地址，也可以是域名
                .setSocketAddress(new SocketAddress(ip, portInt))
                // 回调id工厂
                .setCallbackIDFactory(new CallbackIDFactoryImpl())
                // 开启请求超时
                .setOpenRequestTimeout(true)
                // 自定义重连策略
                .setReconnectionManager(new TestReConnection())
                // 应答消息分离器
                .setReaderProtocol(new DefaultMessageProtocol())
                .build();
        // Creates the connection with these options; callers subscribe socketActionListener right
        // after this returns.
        EasySocket.getInstance().createConnection(options, context);
    }
}
