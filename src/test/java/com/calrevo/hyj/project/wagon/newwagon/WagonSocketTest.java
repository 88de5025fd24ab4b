package com.calrevo.hyj.project.wagon.newwagon;

import android.webkit.WebView;

import com.calrevo.hyj.Wait;
import com.calrevo.hyj.project.Platform;
import com.calrevo.hyj.project.manager.ConfigManager;
import com.calrevo.hyj.project.module.account.Backend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The entry weighbridge of the work platform, played by a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class WagonSocketTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void weightsReachThePageAndAScaleSwitchedOffIsRetriedUntilItsWeightsComeAgain() throws Exception {
        backend.signIn();
        WebView page = Platform.open();
        Scale scale = new Scale(0, "+001234567", false);
        try {
            connect(page, scale);
            weightOnPage(page, "001234.5");
            long off = System.currentTimeMillis();
            scale.switchOff();
            Wait.until(() -> ShadowLog.getLogsForTag("AbstractWagonSocket").size() >= 2); // two refused dials
            assertTrue(System.currentTimeMillis() - off >= 1900);
            scale = new Scale(scale.server.getLocalPort(), "+002000000", false);
            weightOnPage(page, "002000.0");
        } finally {
            WagonSocket.getInstance().disconnect();
            scale.switchOff();
            ConfigManager.getInstance().updateEquip(0, "");
        }
    }

    @Test
    public void aWeightFrameArrivingInTwoPiecesReachesThePage() throws Exception {
        backend.signIn();
        WebView page = Platform.open();
        Scale scale = new Scale(0, "+001234567", true);
        try {
            connect(page, scale);
            weightOnPage(page, "001234.5");
        } finally {
            WagonSocket.getInstance().disconnect();
            scale.switchOff();
            ConfigManager.getInstance().updateEquip(0, "");
        }
    }

    /** Configures the scale as the entry weighbridge of the page's project and connects to it, as the page does. */
    private static void connect(WebView page, Scale scale) throws Exception {
        JSONArray equips = new JSONArray().put(new JSONObject().put("mode", "approachBridge")
                .put("IP", "127.0.0.1").put("port", String.valueOf(scale.server.getLocalPort())));
        Platform.call(page, "getConfigServer", new JSONObject().put("projectID", 9101).put("configServers", equips.toString()));
        Platform.call(page, "WagonConnect", new JSONObject().put("type", 1));
    }

    private static void weightOnPage(WebView page, String weight) throws Exception {
        Wait.until(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).contains("\"weight\":\"" + weight + "\""));
    }

    /**
     * A scale on the port (0: any free one) that sends its STX weight ETX frame every 200 ms on the
     * link it takes; a split scale sends each frame in two writes, 100 ms apart.
     */
    private static final class Scale extends Thread {
        final ServerSocket server = new ServerSocket();
        private final byte[] frame;
        private final int firstPiece;
        private volatile Socket link;

        Scale(int port, String weight, boolean split) throws IOException {
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 1);
            server.setSoTimeout(15000);
            frame = ("\u0002" + weight + "\u0003").getBytes("US-ASCII");
            firstPiece = split ? frame.length / 2 : frame.length;
            start();
        }

        @Override
        public void run() {
            try (Socket accepted = server.accept()) {
                link = accepted;
                OutputStream out = accepted.getOutputStream();
                while (true) {
                    out.write(frame, 0, firstPiece);
                    if (firstPiece < frame.length) {
                        Thread.sleep(100);
                        out.write(frame, firstPiece, frame.length - firstPiece);
                    }
                    Thread.sleep(200);
                }
            } catch (IOException | InterruptedException e) {
                // switched off
            }
        }

        void switchOff() throws Exception {
            server.close();
            if (link != null) {
                link.close();
            }
            join(5000);
        }
    }
}
