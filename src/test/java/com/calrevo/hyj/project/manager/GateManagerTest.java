/*
 * Checks that GateManager opens a TCP link to the gate configured for the site and reuses it. A
 * loopback ServerSocket stands in for the gate. A thread accepts one link, counts it and drains it
 * until the app closes it. The gate is set through ConfigManager.updateEquip, then the gate
 * commands mirror the page's open, connect-check and close calls. The finally block undoes every
 * static change: the EasySocket connection, the GateManager flag and the equipment config, so
 * later tests start clean.
 */
package com.calrevo.hyj.project.manager;

import android.content.Context;

import com.calrevo.hyj.Wait;
import com.easysocket.EasySocket;
import com.easysocket.connection.connect.TcpConnection;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class GateManagerTest {

    @Test
    public void openConnectsToTheConfiguredGateAndCloseUsesTheSameLink() throws Exception {
        // Port 0 picks a free port; the backlog of 1 and the loopback address keep the gate local.
        ServerSocket gate = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // If the app never connects, accept gives up after 15 s, so the thread ends and the wait
        // below times out.
        gate.setSoTimeout(15000);
        AtomicInteger links = new AtomicInteger();
        Thread serve = new Thread(() -> {
            try (Socket s = gate.accept()) {
                // Counts each accepted link. The test later requires exactly one, which proves the
                // close reused the same link.
                links.incrementAndGet();
                InputStream in = s.getInputStream();
                while (in.read() >= 0) {
                    // takes whatever the app sends until it closes the link
                }
            } catch (IOException ignored) {
                // the test fails by timeout
            }
        });
        serve.start();
        // Site 9102 gets one device with mode approachRoadGate at the server's address. The port
        // is sent as a string.
        ConfigManager.getInstance().updateEquip(9102, new JSONArray().put(new JSONObject().put("mode", "approachRoadGate")
                .put("IP", gate.getInetAddress().getHostAddress()).put("port", String.valueOf(gate.getLocalPort()))).toString());
        Context context = RuntimeEnvironment.getApplication();
        GateManager gates = GateManager.getInstance(context);
        try {
            gates.gate(context, 2); // JS openRoadgate with no link yet: connect, then open
            // flag returning to 0 marks the open step as done.
            Wait.until(() -> links.get() == 1 && gates.flag == 0);
            // Kept so the test can check after the close that the same connection object is still
            // in use.
            TcpConnection link = EasySocket.getInstance().getDefconnection();
            assertEquals(1, gates.gateConnect(context)); // JS RoadgateConnect: linked
            gates.gate(context, 3); // JS closeRoadgate goes out on the open link
            assertSame(link, EasySocket.getInstance().getDefconnection());
            assertEquals(TcpConnection.STATUS_CONNECTED, link.getConnectionStatus());
            assertEquals(1, links.get());
            // the open/close payloads are blank in the app, so nothing more is checked of them
        } finally {
            // Destroying the connection ends the server's read loop. The server is then closed and
            // its thread joined before the shared state is reset.
            EasySocket.getInstance().destroyConnection();
            gate.close();
            serve.join(5000);
            gates.flag = 0;
            ConfigManager.getInstance().updateEquip(0, "");
        }
    }
}
