/*
 * Plays the entry and exit plate cameras as local TCP servers and drives the work platform page
 * through Platform.call. The page's config registers both servers, a first Scan_Simulation makes
 * both camera clients dial, and a second one leads each server to answer with its plate and a
 * JPEG. Plates reach the page one at a time as wentong_camera calls seen in the WebView's last
 * loaded URL, and deleting the one shown lets the next be offered. The finally block points the
 * clients elsewhere and closes the servers, because the clients keep redialing.
 */
package com.calrevo.hyj.project.wt.newwt;

import android.webkit.WebView;

import com.calrevo.hyj.Wait;
import com.calrevo.hyj.project.Platform;
import com.calrevo.hyj.project.manager.ConfigManager;
import com.calrevo.hyj.project.module.account.Backend;
import com.calrevo.hyj.project.wt.newwt.camearin.MyTcpCamera;
import com.calrevo.hyj.project.wt.newwt.camearout2.OutMyTcpCamera;
import com.calrevo.hyj.project.wt.newwt.cameradb.CameraPlateNumberManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The entry and exit plate cameras of the work platform, each played by a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class PlateCamerasTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void triggeredPlatesReachThePageAndTheBarCommandReachesTheCameras() throws Exception {
        backend.signIn();
        WebView page = Platform.open();
        // The two cameras get different plates so that each one's result can be told apart on the
        // page.
        Camera entry = new Camera("粤B11111");
        Camera exit = new Camera("粤B22222");
        try {
            // Each entry holds the mode plus the IP and port the server is bound to.
            JSONArray equips = new JSONArray().put(entry.equip("approachCamera")).put(exit.equip("exitCamera"));
            Platform.call(page, "getConfigServer", new JSONObject().put("projectID", 9103).put("configServers", equips.toString()));
            JSONObject project = new JSONObject().put("projectId", 9103);
            Platform.call(page, "Scan_Simulation", project); // not linked yet: both cameras dial their settings
            // Both singletons must report a connection before the second scan, or its trigger
            // would reach no server.
            Wait.until(() -> MyTcpCamera.getInstance().isConnect() && OutMyTcpCamera.getInstance().isConnect());
            Platform.call(page, "Scan_Simulation", project);
            // With null as the previous plate, the first plate the page shows is accepted.
            String first = plateOnPage(page, null);
            // The id of the plate the page was given is read from the same call's JSON.
            Matcher id = Pattern.compile("\"id\":(\\d+)").matcher(shadowOf(page).getLastLoadedUrl());
            assertTrue(id.find());
            // Deleting that id tells the app that the page has handled the plate, which lets the
            // other camera's plate be offered.
            Platform.call(page, "deleteCameraData", new JSONObject().put("id", Long.parseLong(id.group(1))));
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS); // the page is offered the next plate 5 s later
            String second = plateOnPage(page, first);
            // The order in which the two plates arrive is not fixed, so both are checked together,
            // and the failure message shows both.
            assertTrue(first + second, (first + second).contains("粤B11111") && (first + second).contains("粤B22222"));
            // The colour stored with the plate comes from the item in the camera's JSON reply.
            assertEquals("黄色", CameraPlateNumberManager.getInstance().getCameraPlateNumber("粤B11111").color);
            Platform.call(page, "cameraOpen", project);
            // After cameraOpen, both servers must have recorded the same command type, 10.
            Wait.until(() -> entry.commands.contains(10) && exit.commands.contains(10));
        } finally {
            // the clients have no stop and redial every 2 s: point them where nothing listens
            MyTcpCamera.getInstance().connect("", 0, "1");
            OutMyTcpCamera.getInstance().connect("", 0, "2");
            // close waits at most 5 s for each server thread to end.
            entry.close();
            exit.close();
            ConfigManager.getInstance().updateEquip(0, "");
        }
    }

    /** Waits for the page's wentong_camera call with a plate other than previous; returns the plate. */
    private static String plateOnPage(WebView page, String previous) throws Exception {
        // The call name must come before the plateNumber field in the same URL; the capture runs
        // up to the next quote.
        Pattern plate = Pattern.compile("wentong_camera\\(.*\"plateNumber\":\"([^\"]+)\"");
        // A one-element array is used because the lambda can only capture effectively final
        // locals, yet it must hand the plate out.
        String[] found = new String[1];
        Wait.until(() -> {
            String url = shadowOf(page).getLastLoadedUrl();
            // Before any load the URL is null, which is treated as empty text so the poll simply
            // fails.
            Matcher matcher = plate.matcher(url == null ? "" : url);
            found[0] = matcher.find() ? matcher.group(1) : null;
            return found[0] != null && !found[0].equals(previous);
        });
        return found[0];
    }

    /** A plate camera: answers a trigger (EP type 9) with its plate and picture; notes the command types it gets. */
    private static final class Camera extends Thread {
        /**
         * The list is copy-on-write because the server thread adds to it while the test thread
         * reads it in Wait.until.
         */
        final List<Integer> commands = new CopyOnWriteArrayList<>();
        /**
         * Port 0 takes any free port, with a backlog of 1, on the loopback address.
         */
        private final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        private final String plate;

        Camera(String plate) throws IOException {
            this.plate = plate;
            // accept gives up after 15 s, and that ends the thread through the IOException branch
            // if no client dials.
            server.setSoTimeout(15000);
            start();
        }

        JSONObject equip(String mode) throws Exception {
            return new JSONObject().put("mode", mode).put("IP", server.getInetAddress().getHostAddress())
                    .put("port", String.valueOf(server.getLocalPort()));
        }

        @Override
        public void run() {
            // Only one connection is accepted; after it ends, the thread ends too.
            try (Socket link = server.accept()) {
                DataInputStream in = new DataInputStream(link.getInputStream());
                OutputStream out = link.getOutputStream();
                // Each incoming header has 8 bytes: byte 2 is the command type, and bytes 4 and 5
                // hold the payload length low byte first.
                byte[] header = new byte[8];
                while (true) {
                    in.readFully(header);
                    // The payload is read and thrown away; for example, header bytes 4 and 5 of
                    // 0x10 and 0x01 skip 16 + 256 = 272 bytes.
                    in.readFully(new byte[(header[4] & 0xff) | (header[5] & 0xff) << 8]);
                    commands.add((int) header[2]);
                    if (header[2] == 9) {
                        // The plate JSON is encoded in GB2312 and sent as type 1, followed by the
                        // picture as type 2.
                        send(out, 1, ("{\"count\":1,\"item\":[{\"license\":\"" + plate + "\",\"color\":\"黄色\"}]}").getBytes("GB2312"));
                        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                        // A blank 32 by 24 image is written as a JPEG, which is enough to count as
                        // a picture.
                        ImageIO.write(new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
                        send(out, 2, jpeg.toByteArray());
                    }
                }
            } catch (IOException e) {
                // switched off
            }
        }

        private static void send(OutputStream out, int type, byte[] payload) throws IOException {
            int n = payload.length;
            // The header is 'E', 'P', the type, a zero byte and the length in four bytes, low byte
            // first; for example, a 300-byte payload gives 44, 1, 0, 0.
            out.write(new byte[]{'E', 'P', (byte) type, 0, (byte) n, (byte) (n >> 8), (byte) (n >> 16), (byte) (n >> 24)});
            out.write(payload);
            out.flush();
        }

        void close() throws Exception {
            server.close();
            join(5000);
        }
    }
}
