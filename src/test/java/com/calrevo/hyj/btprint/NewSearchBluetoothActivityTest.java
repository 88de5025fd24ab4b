/*
 * Robolectric tests of Bluetooth printing. They cover a page's Print bridge call through
 * NewSearchBluetoothActivity, direct printing with BtManager on an already linked printer, and the
 * older SearchBluetoothActivity. Each test makes shadow Bluetooth devices, links to one, and reads
 * what reaches Robolectric's RFCOMM socket for that device. Text is decoded as GB18030 and matched
 * against the ticket. The static AppInfo.btAddress and btName and the BtManager and Tools
 * singletons are shared between tests, so each test disconnects and clears them in a finally
 * block.
 */
package com.calrevo.hyj.btprint;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.calrevo.hyj.R;
import com.calrevo.hyj.Wait;
import com.calrevo.hyj.bleconnet.AppInfo;
import com.calrevo.hyj.bleconnet.Tools;
import com.calrevo.hyj.bleconnet.activity.SearchBluetoothActivity;
import com.calrevo.hyj.project.Platform;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.project.bean.Config;
import com.calrevo.hyj.project.bean.PrintConfig;
import com.calrevo.hyj.project.bean.PrintWebBean;
import com.calrevo.hyj.project.bean.WebOrder;
import com.calrevo.hyj.project.module.account.Backend;
import com.calrevo.hyj.project.module.account.view.login.UserLoginAct;
import com.calrevo.hyj.project.utils.Contants;
import com.calrevo.hyj.utils.SharedPreferencesUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page's print job goes through the printer picker to a Bluetooth printer, or straight to the one linked. */
@RunWith(RobolectricTestRunner.class)
public class NewSearchBluetoothActivityTest {

    /**
     * Provides the account, sign-in, backend and dialog helpers used here; JUnit builds a new one
     * for each test.
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void thePickerListsTheWhitelistedPrinterAndThePairedOneLinksAndPrints() throws Exception {
        // Points the printer whitelist URL at the backend's /ble.json; initFromSettings picks it
        // up.
        SharedPreferencesUtils.getInstance().set(Contants.Preferences.HYJ_PRINT_DEVICE_URL, backend.standIn.baseUrl() + "/ble.json");
        BaseUrl.initFromSettings();
        // Whitelists UP321, so "UP321-0A" is listed and "LABEL-9" is not.
        backend.standIn.printers.allow("UP321");
        // Creates the account the login screen signs in with.
        backend.account(Backend.MOBILE, Backend.PASSWORD);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = device(adapter, "00:11:22:33:44:55", "UP321-0A");
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        BluetoothDevice other = device(adapter, "00:11:22:33:44:66", "LABEL-9");
        WebView page = Platform.open();
        Application app = RuntimeEnvironment.getApplication();
        // The platform opened signed out, so the test signs in through the login screen it starts.
        page.getRootView().findViewById(R.id.toLoginBtn).performClick(); // the signed-out platform's login button
        UserLoginAct login = Robolectric.buildActivity(UserLoginAct.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Backend.click(login, R.id.cb_check);
        Backend.click(login, R.id.tv_account_login);
        Backend.type(login, R.id.et_account, Backend.MOBILE);
        Backend.type(login, R.id.et_pwd, Backend.PASSWORD);
        Backend.click(login, R.id.btn_login); // signing in fetches the whitelist
        // The whitelist is stored under printDevice after sign-in; the wait ends when it contains
        // UP321.
        Wait.until(() -> String.valueOf(SharedPreferencesUtils.getInstance().get("printDevice", "")).contains("UP321"));
        ShadowLooper.idleMainLooper(450, TimeUnit.MILLISECONDS); // the page is shown 450 ms after a sign-in
        JSONObject ticket = new JSONObject().put("type", 1).put("txtSize", "24*24").put("printContent", "粤B12345")
                .put("sizeHorizontal", 1).put("sizeVertical", 1);
        // A Print call whose data holds one text ticket with the plate number as its content.
        Platform.call(page, "Print", new JSONObject().put("data", new JSONArray().put(ticket)));
        NewSearchBluetoothActivity picker = Robolectric.buildActivity(NewSearchBluetoothActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get(); // no printer chosen yet
        try {
            // Broadcasts the non-whitelisted device first, so the list must filter it out rather
            // than just keep the first device found.
            for (BluetoothDevice found : new BluetoothDevice[]{other, printer}) {
                app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
            }
            ShadowLooper.idleMainLooper();
            ListView list = picker.findViewById(R.id.lv_searchblt);
            assertEquals(1, list.getAdapter().getCount());
            assertEquals(printer, list.getAdapter().getItem(0));
            // Clicking the printer links to it; idling 1500 ms lets the link's posted work run
            // before the dialog is confirmed.
            shadowOf(list).performItemClick(0);
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            Backend.clickInDialog("确定");
            // Robolectric hands out one socket for every RFCOMM link: what the printer received
            InputStream sink = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
            ByteArrayOutputStream printed = new ByteArrayOutputStream();
            // Each pass copies the bytes available so far, then checks whether the decoded text
            // holds the plate number.
            Wait.until(() -> {
                while (sink.available() > 0) {
                    printed.write(sink.read());
                }
                return printed.toString("GB18030").contains("粤B12345");
            });
        } finally {
            // Disconnects even on failure, so the BtManager singleton is not left linked for the
            // next test.
            BtManager.getInstance().disConnect();
        }
    }

    @Test
    public void anOfflineTicketPrintsOnTheLinkedPrinterAndLeavesTheSiteSettingsAsTheyWere() throws Exception {
        // BLUETOOTH_CONNECT is granted here because no sign-in or picker runs in this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = device(adapter, "00:11:22:33:44:55", "UP321-0A");
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        // the printer the picker linked earlier
        AppInfo.btAddress = printer.getAddress();
        AppInfo.btName = printer.getName();
        try {
            // Links BtManager in CPCL mode to the address stored in AppInfo.
            assertTrue(BtManager.getInstance().connect(PrintType.CPCL, AppInfo.btAddress));
            // The reader starts before printing, so the 1 KB link keeps draining.
            ByteArrayOutputStream printed = receiving(printer);
            WebOrder order = new WebOrder();
            order.setOrderSn("LXD0005170000000042");
            order.setProjectTitle("一号工地");
            order.setPlateNumber("粤B12345");
            // print_type and printCount are set on the config, and the final wait checks
            // print_type is still 1 after printing.
            Config config = new Config(); // the site's settings: live data, count the prints
            config.print = new PrintConfig();
            config.print.print_type = 1;
            config.print.printCount = 1;
            // as the page's offline release prints its ticket
            BtManager.getInstance().nativePrint(BtManager.getInstance().copyToOrder(order, config), 2);
            // The ticket is expected to carry the order number in its work-order line.
            Wait.until(() -> text(printed).contains("工单:LXD0005170000000042"));
            Wait.until(() -> config.print.print_type == 1);
        } finally {
            BtManager.getInstance().disConnect();
            // Clears the linked printer, so later tests start with none.
            AppInfo.btAddress = "";
            AppInfo.btName = "";
        }
    }

    @Test
    public void aPageTicketWithAnEmptyLineOnTheLinkedPosPrinterReopensThePickerWithTheError() throws Exception {
        // Signed in, so the platform page opens signed in.
        backend.signIn();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = device(adapter, "00:11:22:33:44:77", "BTP-R580II");
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        WebView page = Platform.open();
        Application app = RuntimeEnvironment.getApplication();
        // the POS printer the picker linked earlier
        AppInfo.btAddress = printer.getAddress();
        AppInfo.btName = printer.getName();
        // BtManager gets the page's activity as its context, from which it starts the picker.
        BtManager.getInstance().setContext((Activity) page.getContext());
        try {
            // Links in POS mode, unlike the CPCL link of the offline test.
            assertTrue(BtManager.getInstance().connect(PrintType.POS, AppInfo.btAddress));
            // Drains the link, but what is printed is not checked here.
            receiving(printer);
            // The line has a position and size but no printContent.
            JSONObject line = new JSONObject().put("type", 1).put("x", 20).put("y", 30) // a line with no text
                    .put("sizeHorizontal", 1).put("sizeVertical", 1);
            // The ticket goes under data2 rather than data.
            Platform.call(page, "Print", new JSONObject().put("data2", new JSONArray().put(line)));
            Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent picker = shadowOf(app).getNextStartedActivity();
            assertEquals(NewSearchBluetoothActivity.class.getName(), picker.getComponent().getClassName());
            // The picker is reopened with the error text in its log extra.
            assertEquals("打印机连接断开或异常!", picker.getStringExtra("log"));
        } finally {
            BtManager.getInstance().disConnect();
            AppInfo.btAddress = "";
            AppInfo.btName = "";
        }
    }

    @Test
    public void theOldPickerPrintsEveryCopyOfAPageLabelInTheSamePlace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The old picker needs both connect and scan permissions.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = device(adapter, "00:11:22:33:44:88", "HM-A300");
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        ArrayList<PrintWebBean> label = new ArrayList<>();
        // A one-line label at the page's y of 50, which the print is expected to place at 60.
        label.add(new PrintWebBean(1, 20, 50, "粤B12345", 1, 1));
        // Asks for two copies through printNumber.
        Intent job = new Intent(app, SearchBluetoothActivity.class).putExtra("print", label).putExtra("printNumber", 2);
        SearchBluetoothActivity picker = Robolectric.buildActivity(SearchBluetoothActivity.class, job).setup().get();
        try {
            // The reader starts before the printer is found and clicked.
            ByteArrayOutputStream printed = receiving(printer);
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
            ShadowLooper.idleMainLooper();
            // The old picker's list is found by type in its decor view.
            ListView list = Wait.find(picker.getWindow().getDecorView(), ListView.class);
            shadowOf(list).performItemClick(0);
            Wait.until(() -> { // both copies, each 10 dots below the page's y
                ShadowLooper.idleMainLooper();
                // Limit -1 keeps trailing empty pieces, so exactly two matches always give three
                // pieces, even when the text ends with a match.
                return text(printed).split("TEXT 2 0 20 60 粤B12345", -1).length == 3;
            });
            // No copy may be moved a further 10 dots down to y 70.
            assertFalse(text(printed).contains(" 70 粤B12345"));
        } finally {
            // The old picker links through Tools, so it is disconnected there.
            Tools.getInstan().disconnect();
            AppInfo.btAddress = "";
            AppInfo.btName = "";
        }
    }

    /** What the linked printer receives, taken off its link as it comes (the link holds only 1 KB). */
    private static ByteArrayOutputStream receiving(BluetoothDevice printer) throws IOException {
        // Robolectric hands out one socket per RFCOMM link, so a new socket for the device gives
        // the same output sink.
        return receiving(shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink());
    }

    /** What a printer's link carries, read off it on a thread of its own as it comes. */
    public static ByteArrayOutputStream receiving(InputStream sink) {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        Thread reader = new Thread(() -> {
            byte[] buffer = new byte[4096];
            try {
                // The loop stops once read returns -1 at the end of the stream, or returns 0.
                for (int n; (n = sink.read(buffer)) > 0; ) {
                    // Locks the buffer that text() also locks, so a read never sees a half-written
                    // chunk.
                    synchronized (printed) {
                        printed.write(buffer, 0, n);
                    }
                }
            } catch (IOException e) {
                // the link closed
            }
        });
        // A daemon thread, so a reader still blocked on the sink does not keep the JVM alive.
        reader.setDaemon(true);
        reader.start();
        return printed;
    }

    private static String text(ByteArrayOutputStream printed) throws IOException {
        synchronized (printed) {
            // Decodes as GB18030, the charset these tests match printed text in.
            return printed.toString("GB18030");
        }
    }

    /** A printer-class device near by, with its name. */
    private static BluetoothDevice device(BluetoothAdapter adapter, String address, String name) {
        // getRemoteDevice gives the device for the address, and setName sets the name the picker
        // filters on.
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        // Gives the device a Bluetooth class in the IMAGING major class.
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, BluetoothClass.Device.Major.IMAGING | 0x80)));
        return device;
    }
}
