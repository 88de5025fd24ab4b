package com.calrevo.hyj.project.wagon;

import android.net.Uri;

import com.calrevo.hyj.Wait;
import com.calrevo.hyj.project.h5.plugins.SystemPlugin;
import com.calrevo.hyj.project.manager.ConfigManager;
import com.tencent.mobileqq.webviewplugin.PluginInfo;
import com.tencent.mobileqq.webviewplugin.WebViewPluginEngine;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.LockSupport;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WagonSocketTest {

    private final List<String> weights = new CopyOnWriteArrayList<>();
    private volatile boolean readerHeld;

    /** What ApplicationPlatFormFragment receives. */
    @Subscribe
    public void onWeight(WagonWeightBean bean) {
        if (bean.connect == 1) {
            // WagonSocket dials again after every disconnect, disconnect() included: holding the
            // reader thread that reports it keeps it off the closed test port for the rest of the run.
            readerHeld = true;
            for (;;) {
                LockSupport.park();
            }
        }
        weights.add(bean.weight);
    }

    @Test
    public void jsWagonConnectReadsTheConfiguredScaleAndPostsItsWeight() throws Exception {
        ServerSocket scale = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        scale.setSoTimeout(15000);
        Socket[] link = new Socket[1];
        Thread serve = new Thread(() -> {
            try {
                link[0] = scale.accept();
                // STX "+001234567" ETX: 001234.5
                link[0].getOutputStream().write("\u0002+001234567\u0003".getBytes("US-ASCII"));
            } catch (IOException ignored) {
                // the test fails by timeout
            }
        });
        serve.start();
        JSONArray equips = new JSONArray().put(new JSONObject().put("mode", "approachBridge")
                .put("IP", scale.getInetAddress().getHostAddress()).put("port", String.valueOf(scale.getLocalPort())));
        WebViewPluginEngine bridge = new WebViewPluginEngine(
                new PluginInfo[]{new PluginInfo(SystemPlugin.class, "system", "system ", "1.0")}, null);
        EventBus.getDefault().register(this);
        try {
            bridge.handleRequest(js("getConfigServer", new JSONObject().put("projectID", 9101).put("configServers", equips.toString())));
            bridge.handleRequest(js("WagonConnect", new JSONObject().put("type", 1)));
            Wait.until(() -> !weights.isEmpty());
            assertEquals("001234.5", weights.get(0));
        } finally {
            boolean linked = WagonSocket.getInstance().isConnected();
            WagonSocket.getInstance().disconnect();
            if (linked) {
                Wait.until(() -> readerHeld);
            }
            EventBus.getDefault().unregister(this);
            scale.close();
            serve.join(5000);
            if (link[0] != null) {
                link[0].close();
            }
            ConfigManager.getInstance().updateEquip(0, "");
            // the held singleton keeps its connect thread set, so later users get a fresh one
            Field instance = WagonSocket.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    private static String js(String method, JSONObject params) throws Exception {
        JSONObject arg = new JSONObject().put("callback", "cb").put("params", params.toString());
        return "jsbridge://system/" + method + "?p=" + Uri.encode(arg.toString());
    }
}
