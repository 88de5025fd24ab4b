/*
 * Wraps one WenTongCameraClient fixed to the entry direction behind a lazily created singleton,
 * and passes callback registration, connect, disconnect and status queries straight to it.
 * getPlate and getRaiseTheBar each send a trigger with a different op byte. Each also passes a
 * callback that re-resolves the endpoint and, when a host comes back, reconnects through the
 * singleton with key "1".
 */
package com.calrevo.hyj.project.wt.newwt.camearin;

import com.calrevo.hyj.project.wt.cameradb.CallBackCamera;
import com.calrevo.hyj.project.wt.newwt.core.CameraDirection;
import com.calrevo.hyj.project.wt.newwt.core.WenTongCameraClient;
import com.calrevo.hyj.utils.StringUtil;

public class MyTcpCamera{
    private final WenTongCameraClient client = new WenTongCameraClient(CameraDirection.ENTRY);

    /**
     * Double-checked locking: volatile makes the instance built inside the synchronized block
     * visible to threads that read it without taking the lock.
     */
    public static volatile MyTcpCamera instance;

    public static MyTcpCamera getInstance() {
        if (instance == null) {
            synchronized (MyTcpCamera.class) {
                if (instance == null) {
                    instance = new MyTcpCamera();
                }
            }
        }
        return instance;
    }

    public void setCallBackCamera(CallBackCamera callBackCamera){
        client.setCallBackCamera(callBackCamera);
    }

    /**
     * synchronized serializes connects on this instance, including the reconnects issued from
     * trigger callbacks.
     */
    public synchronized void connect(String hostIP,int port,String key) {
        client.connect(hostIP, port, key);
    }

    public void disconnect() {
        client.disconnect();
    }

    /**
     * Sends op byte 9; the callback reconnects only when resolveEndpoint leaves a non-empty host
     * on the client.
     */
    public void getPlate(int carMode) {
        client.trigger(carMode, (byte) 9, new Runnable() {
            @Override
            public void run() {
                getIP();
                if (!StringUtil.isEmpty(client.getHostIP())) {
                    // Goes through getInstance rather than this; that is the same object whenever
                    // this one came from getInstance.
                    getInstance().connect(client.getHostIP(), client.getPort(), "1");
                }
            }
        });
    }

    /**
     * Like getPlate, the callback reconnects this entry camera with key "1", using the endpoint
     * resolved by this entry client.
     */
    public void getRaiseTheBar(int carMode) {
        client.trigger(carMode, (byte) 10, new Runnable() {
            @Override
            public void run() {
                getIP();
                if (!StringUtil.isEmpty(client.getHostIP())) {
                    getInstance().connect(client.getHostIP(), client.getPort(), "1");
                }
            }
        });
    }

    public boolean isConnect(){
        return client.isConnect();
    }

    /**
     * Returns nothing; the resolved endpoint is read back afterwards through getHostIP and
     * getPort.
     */
    public void getIP() {
        client.resolveEndpoint();
    }
}
