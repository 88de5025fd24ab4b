package com.calrevo.hyj.btprint;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.calrevo.hyj.R;
import com.calrevo.hyj.Wait;
import com.calrevo.hyj.project.Platform;
import com.calrevo.hyj.project.api.BaseUrl;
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
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The page's print job goes through the printer picker to a Bluetooth printer. */
@RunWith(RobolectricTestRunner.class)
public class NewSearchBluetoothActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void thePickerListsTheWhitelistedPrinterAndThePairedOneLinksAndPrints() throws Exception {
        SharedPreferencesUtils.getInstance().set(Contants.Preferences.HYJ_PRINT_DEVICE_URL, backend.standIn.baseUrl() + "/ble.json");
        BaseUrl.initFromSettings();
        backend.standIn.printers.allow("UP321");
        backend.account(Backend.MOBILE, Backend.PASSWORD);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = device(adapter, "00:11:22:33:44:55", "UP321-0A");
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        BluetoothDevice other = device(adapter, "00:11:22:33:44:66", "LABEL-9");
        WebView page = Platform.open();
        Application app = RuntimeEnvironment.getApplication();
        page.getRootView().findViewById(R.id.toLoginBtn).performClick(); // the signed-out platform's login button
        UserLoginAct login = Robolectric.buildActivity(UserLoginAct.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Backend.click(login, R.id.cb_check);
        Backend.click(login, R.id.tv_account_login);
        Backend.type(login, R.id.et_account, Backend.MOBILE);
        Backend.type(login, R.id.et_pwd, Backend.PASSWORD);
        Backend.click(login, R.id.btn_login); // signing in fetches the whitelist
        Wait.until(() -> String.valueOf(SharedPreferencesUtils.getInstance().get("printDevice", "")).contains("UP321"));
        ShadowLooper.idleMainLooper(450, TimeUnit.MILLISECONDS); // the page is shown 450 ms after a sign-in
        JSONObject ticket = new JSONObject().put("type", 1).put("txtSize", "24*24").put("printContent", "粤B12345")
                .put("sizeHorizontal", 1).put("sizeVertical", 1);
        Platform.call(page, "Print", new JSONObject().put("data", new JSONArray().put(ticket)));
        NewSearchBluetoothActivity picker = Robolectric.buildActivity(NewSearchBluetoothActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get(); // no printer chosen yet
        try {
            for (BluetoothDevice found : new BluetoothDevice[]{other, printer}) {
                app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
            }
            ShadowLooper.idleMainLooper();
            ListView list = picker.findViewById(R.id.lv_searchblt);
            assertEquals(1, list.getAdapter().getCount());
            assertEquals(printer, list.getAdapter().getItem(0));
            shadowOf(list).performItemClick(0);
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            Backend.clickInDialog("确定");
            // Robolectric hands out one socket for every RFCOMM link: what the printer received
            InputStream sink = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
            ByteArrayOutputStream printed = new ByteArrayOutputStream();
            Wait.until(() -> {
                while (sink.available() > 0) {
                    printed.write(sink.read());
                }
                return printed.toString("GB18030").contains("粤B12345");
            });
        } finally {
            BtManager.getInstance().disConnect();
        }
    }

    /** A printer-class device near by, with its name. */
    private static BluetoothDevice device(BluetoothAdapter adapter, String address, String name) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, BluetoothClass.Device.Major.IMAGING | 0x80)));
        return device;
    }
}
