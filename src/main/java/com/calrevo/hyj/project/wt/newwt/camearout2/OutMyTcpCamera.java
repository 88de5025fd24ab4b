/*
 * Exit-direction counterpart of the entry camera wrapper: a lazily created singleton around one
 * WenTongCameraClient built for EXIT, with each call forwarded to it. Both trigger methods send
 * their completion callback through connectFromConfiguration, which re-resolves the endpoint and
 * reconnects with key "2". It also exposes connectSocket, a second connect path to the client, and
 * a static packet builder that uses the legacy protocol format.
 */
package com.calrevo.hyj.project.wt.newwt.camearout2;

import com.calrevo.hyj.project.wt.cameradb.CallBackCamera;
import com.calrevo.hyj.project.wt.newwt.core.CameraDirection;
import com.calrevo.hyj.project.wt.newwt.core.WenTongCameraClient;
import com.calrevo.hyj.project.wt.newwt.protocol.CameraProtocol;
import com.calrevo.hyj.utils.StringUtil;

public class OutMyTcpCamera{
    private final WenTongCameraClient client = new WenTongCameraClient(CameraDirection.EXIT);

    /**
     * volatile is needed for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    public static volatile OutMyTcpCamera instance;

    public static OutMyTcpCamera getInstance() {
        if (instance == null) {
            synchronized (OutMyTcpCamera.class) {
                if (instance == null) {
                    instance = new OutMyTcpCamera();
                }
            }
        }
        return instance;
    }

    public void setCallBackCamera(CallBackCamera callBackCamera){
        client.setCallBackCamera(callBackCamera);
    }

    public synchronized void connect(String hostIP, int port, String key) {
        client.connect(hostIP, port, key);
    }

    /**
     * Unlike connect, this is not synchronized on the instance, so it can run at the same time as
     * connect.
     */
    public void connectSocket(String hostIP, int port, String key) {
        client.connectSocket(hostIP, port, key);
    }

    public void disconnect() {
        client.disconnect();
    }

    public void getPlate(int carMode) {
        client.trigger(carMode, (byte) 9, new Runnable() {
            @Override
            public void run() {
                connectFromConfiguration();
            }
        });
    }

    /**
     * Sends op byte 10; on completion it follows the same reconnect path as getPlate.
     */
    public void getRaiseTheBar(int carMode) {
        client.trigger(carMode, (byte) 10, new Runnable() {
            @Override
            public void run() {
                connectFromConfiguration();
            }
        });
    }

    /**
     * Reconnects only when resolution produced a non-empty host; otherwise nothing is done and the
     * client is left as it was.
     */
    private void connectFromConfiguration() {
        getIP();
        if (!StringUtil.isEmpty(client.getHostIP())) {
            getInstance().connect(client.getHostIP(), client.getPort(), "2");
        }
    }

    /**
     * Static, so packets can be built without creating or connecting the singleton.
     */
    public static byte[] createPacket(byte opCode, byte[] payload) {
        return CameraProtocol.createLegacyPacket(opCode, payload);
    }

    public boolean isConnect(){
        return client.isConnect();
    }

    public void getIP() {
        client.resolveEndpoint();
    }
}
