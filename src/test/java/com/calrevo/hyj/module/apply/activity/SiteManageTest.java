package com.calrevo.hyj.module.apply.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevo.hyj.R;
import com.calrevo.hyj.Wait;
import com.calrevo.hyj.bleconnet.AppInfo;
import com.calrevo.hyj.bleconnet.Tools;
import com.calrevo.hyj.btprint.NewSearchBluetoothActivityTest;
import com.calrevo.hyj.module.apply.api.ApplyNetAPI;
import com.calrevo.hyj.module.apply.bean.req.GetInitOrder;
import com.calrevo.hyj.module.apply.bean.rsp.ComPlateOrder;
import com.calrevo.hyj.module.apply.bean.rsp.InOrder;
import com.calrevo.hyj.project.module.account.Backend;
import com.calrevo.hyj.project.module.account.bean.UserInfo;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.account.view.AccountInfoAct;
import com.calrevo.hyj.utils.GsonUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.snbc.sdk.connect.connectImpl.BluetoothConnect;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;

import static com.calrevo.hyj.project.module.account.Backend.click;
import static com.calrevo.hyj.project.module.account.Backend.clickInDialog;
import static com.calrevo.hyj.project.module.account.Backend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Online site management: the manager's sites, clocking in at one, and its cars of the day. */
@RunWith(RobolectricTestRunner.class)
public class SiteManageTest {

    /**
     * Plate of every entry siteWithAnEntry creates; the car-list and order assertions match
     * against it.
     */
    private static final String PLATE = "粤B12345";

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void appliesAtASiteAndListsItsCars() throws Exception {
        // An entry without an exit, so the car stays on the site's list.
        int site = siteWithAnEntry(false);
        SiteManageActivity manage = openSite();
        // The site row passes its id to the manage screen as the projectId extra; 0 is read if the
        // extra is missing.
        assertEquals(site, manage.getIntent().getIntExtra("projectId", 0));
        TextView plate = row(manage.findViewById(R.id.rv_car_list)).findViewById(R.id.tv_car_name);
        // Only the start is checked, so text after the plate in the same view does not fail it;
        // the full text is the failure message.
        assertTrue(plate.getText().toString(), plate.getText().toString().startsWith(PLATE));
        // One entry was logged, so the trip count reads one.
        assertEquals("车次:1车", ((TextView) manage.findViewById(R.id.tv_car_number)).getText().toString());
    }

    @Test
    public void listsACarsOrderAndPrintsIt() throws Exception {
        siteWithAnEntry(true);
        // the paired printer is connected; what it receives is read off its socket
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Static printer address and name the print path reads; they are reset at the end so later
        // tests do not see a paired printer.
        AppInfo.btAddress = "00:11:22:33:44:55";
        AppInfo.btName = "BMTU32";
        assertTrue(Tools.getInstan().connect(AppInfo.btAddress));
        // BluetoothConnect keeps its socket in a private field, so reflection reaches the shadow
        // socket whose output sink holds every byte sent to the printer.
        Field socket = BluetoothConnect.class.getDeclaredField("socket");
        socket.setAccessible(true);
        InputStream sink = shadowOf((BluetoothSocket) socket.get(Tools.getInstan().getDeviceConnectt())).getOutputStreamSink();
        // printed collects what arrives at the sink; awaitPrinted searches it.
        ByteArrayOutputStream printed = NewSearchBluetoothActivityTest.receiving(sink);

        SiteManageActivity manage = openSite();
        // Tapping the car row opens CarInfoActivity with that car's orders.
        row(manage.findViewById(R.id.rv_car_list)).performClick();
        CarInfoActivity info = next(manage, CarInfoActivity.class);
        View order = row(info.findViewById(R.id.rv_car_info));
        // The order number is the row text after its label prefix; a row reading 工单:X yields X,
        // and the printout must contain it.
        String sn = ((TextView) order.findViewById(R.id.tv_onder_sn)).getText().toString().substring("工单:".length());
        order.findViewById(R.id.tv_print).performClick();
        awaitPrinted(printed, 0, sn);
        // The print is also reported to the server; the wait ends once exactly one such request
        // has been received.
        Wait.until(() -> backend.standIn.orders.received("/apiv2/Muckorder/recordOrderPrint").size() == 1);
        // the count screen lists the same car's orders and prints them too
        int before = printed.size();
        // Built from the info screen's intent so it gets the same car's extras.
        CarCountInfoActivity count = Robolectric.buildActivity(CarCountInfoActivity.class, info.getIntent()).setup().get();
        row(count.findViewById(R.id.rv_car_info)).findViewById(R.id.tv_print).performClick();
        awaitPrinted(printed, before, sn);
        Tools.getInstan().disconnect();
        AppInfo.btAddress = "";
        AppInfo.btName = "";
    }

    @Test
    public void deletesAnOrderWhoseCarIsStillIn() throws Exception {
        siteWithAnEntry(false);
        SiteManageActivity manage = openSite();
        // Opens the order-clearing screen for this site.
        manage.findViewById(R.id.rl_clear_order).performClick();
        ClearOrderActivity clear = next(manage, ClearOrderActivity.class);
        RecyclerView orders = clear.findViewById(R.id.rv_clear_order);
        // The list must finish loading before rows are laid out; it holds two rows here and one
        // after the delete.
        Wait.until(() -> orders.getAdapter().getItemCount() == 2);
        // Called only for its layout pass, so that the second child read below exists.
        row(orders);
        // The second row carries the delete action for the entry whose car is still in.
        TextView delete = orders.getChildAt(1).findViewById(R.id.tv_delete_order);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        // Confirms in the dialog the delete button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Wait.until(() -> orders.getAdapter().getItemCount() == 1);
        // Once the row is gone, the clear control is shown.
        assertEquals(View.VISIBLE, clear.findViewById(R.id.tv_clear).getVisibility());
    }

    @Test
    @Config(qualifiers = "h2000dp") // the exit form, price and button in one screen
    public void letsATemporaryCarOutInOneScanAtTheSitesPrice() throws Exception {
        int site = siteWithAnEntry(false);
        // The muck type id is also the history choice expected at the end.
        int clay = backend.standIn.sites.muckType(site, "黏土");
        // Price stored as 25000 for this type; the test expects the exit screen to show 250元 and
        // the recorded order to keep 25000.
        backend.standIn.sites.price(site, clay, 0, 18, 25000);
        SiteManageActivity manage = openSite();
        // the plate camera reads a car the site has not registered: it goes out as a temporary car
        ComeOutCarActivity out = scanAndLetOut(manage, "粤B54321", R.id.tv_plate_name, "250元");
        JsonObject order = printed();
        assertEquals("粤B54321", order.get("car_plate_number").getAsString());
        // 1 marks the car as temporary, as the plate was never registered at the site.
        assertEquals(1, order.get("is_linshi").getAsInt());
        assertEquals(25000, order.get("price").getAsInt());
        // The exit screen closes itself after printing.
        assertTrue(out.isFinishing());
        // the manager's choice is offered at the car's next exit
        assertEquals(String.valueOf(clay), backend.post("/apiv2/Manager/getHistoryChoice", "plateNumber", "粤B54321")
                .getAsJsonObject().get("outMuckstyle").getAsString());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void letsARegisteredCarOutOnItsSecondScanAtTheSitesPriceInTheManagersNewName() throws Exception {
        int site = siteWithAnEntry(false);
        // Registers the plate under a company, so the scan finds a known car and shows the dialog
        // holding tv_plate_title rather than the temporary one.
        backend.standIn.sites.car(site, PLATE, "18", backend.standIn.sites.company(site, "顺达运输"));
        // Driver details for the registered car.
        backend.standIn.sites.driver(site, PLATE, "王师傅", "13800000009", "李队");
        // 30000 for this type, expected on screen as 300元.
        backend.standIn.sites.price(site, backend.standIn.sites.muckType(site, "黏土"), 0, 18, 30000);
        // the manager renames himself on 账号信息 before his shift
        AccountInfoAct info = Robolectric.buildActivity(AccountInfoAct.class).setup().get();
        // The name row must be filled from the server before it is edited.
        Wait.until(() -> ((TextView) info.findViewById(R.id.tv_user_name)).getText().length() > 0);
        click(info, R.id.rl_name);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_user_name)).setText("Lilei");
        // Confirms the rename dialog by its button text.
        clickInDialog("确定");
        // The rename must reach the stored account before the site is opened, so that the order
        // later carries the new name.
        Wait.until(() -> "Lilei".equals(AccountDataManager.getInstance().getUserInfo().getUsername()));
        // the car entered on its first scan; its second scan lets it out
        ComeOutCarActivity out = scanAndLetOut(openSite(), PLATE, R.id.tv_plate_title, "300元");
        JsonObject order = printed();
        assertEquals(PLATE, order.get("car_plate_number").getAsString());
        assertEquals(30000, order.get("price").getAsInt());
        // The recorded order carries the account's username as it is after the rename.
        assertEquals("Lilei", order.get("username").getAsString());
        assertTrue(out.isFinishing());
    }

    /**
     * Scans the plate at the site's gate, confirms the dialog showing dialogView, and lets the car
     * out with 黏土, dumped by the site, in an 18 m³ hopper once the price shows; returns the exit screen.
     */
    private static ComeOutCarActivity scanAndLetOut(SiteManageActivity manage, String plate, int dialogView, String price) throws Exception {
        // Granted before the scan button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        manage.findViewById(R.id.iv_scan_plate).performClick();
        // Hands back the scanner result as the camera screen would: request code 1007 with the
        // plate in the number extra.
        shadowOf(manage).receiveResult(shadowOf(manage).getNextStartedActivity(), 1007, new Intent().putExtra("number", plate));
        // dialogView tells which confirmation dialog must appear: the tests pass tv_plate_name for
        // an unregistered plate and tv_plate_title for a registered one.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(dialogView) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // Confirming the dialog opens the exit screen.
        ComeOutCarActivity out = next(manage, ComeOutCarActivity.class);
        // Runs queued main-thread work so the muck-type list is filled before it is searched.
        ShadowLooper.idleMainLooper();
        ArrayList<View> types = new ArrayList<>();
        // Finds the muck-type entry by its visible text; get(0) throws if no view shows that text.
        out.findViewById(R.id.rv_come_main).findViewsWithText(types, "黏土", View.FIND_VIEWS_WITH_TEXT);
        types.get(0).performClick();
        // Self-dump choice, then an 18 m³ hopper; the price text is awaited only after type, dump
        // and hopper are all set.
        out.findViewById(R.id.rd_my_fall).performClick();
        ((TextView) out.findViewById(R.id.et_hopper_size)).setText("18");
        // Waits for the exact price text, e.g. 250元 for a stored 25000.
        Wait.until(() -> price.equals(((TextView) out.findViewById(R.id.tv_plice)).getText().toString()));
        // Prints and submits the exit order.
        out.findViewById(R.id.btn_print_dis).performClick();
        return out;
    }

    /** The order whose print the exit screen recorded (its first). */
    private JsonObject printed() throws Exception {
        // Waits for exactly one recorded print; that request's printContent is a JSON string,
        // parsed into the order object.
        Wait.until(() -> backend.standIn.orders.received("/apiv2/Muckorder/recordOrderPrint").size() == 1);
        return JsonParser.parseString(backend.standIn.orders.received("/apiv2/Muckorder/recordOrderPrint").get(0)
                .get("printContent").getAsString()).getAsJsonObject();
    }

    private static void awaitPrinted(ByteArrayOutputStream printed, int from, String text) throws Exception {
        // Decodes only the bytes from index from onward as GB18030 and searches them for text; it
        // holds printed's monitor, which ByteArrayOutputStream's own writes also take, while the
        // bytes are read.
        Wait.until(() -> {
            synchronized (printed) {
                byte[] bytes = printed.toByteArray();
                return new String(bytes, from, bytes.length - from, "GB18030").contains(text);
            }
        });
    }

    /** The manager's site list, a tap on the site, and its screen once the day's cars are listed. */
    private SiteManageActivity openSite() throws Exception {
        ApplyActivity apply = Robolectric.buildActivity(ApplyActivity.class).setup().get();
        RecyclerView sites = apply.findViewById(R.id.rv_sites);
        Wait.until(() -> sites.getAdapter().getItemCount() == 1);
        row(sites).performClick();
        // Waits for the started intent before next builds the screen from it.
        Wait.until(() -> shadowOf(apply).peekNextStartedActivity() != null);
        SiteManageActivity manage = next(apply, SiteManageActivity.class);
        RecyclerView cars = manage.findViewById(R.id.rv_car_list);
        // Each poll advances the main looper by 100 ms, so delayed posts that fill the car list
        // get their turn.
        Wait.until(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return cars.getAdapter().getItemCount() == 1;
        });
        return manage;
    }

    /**
     * Signs the manager in, makes the boss's site he runs and an entry at its gate, which the car
     * may have left (its exit done); returns the site.
     */
    private int siteWithAnEntry(boolean left) throws Exception {
        UserInfo user = Backend.logIn(backend.standIn);
        // The user's id is passed for both of the first two parameters.
        int site = backend.standIn.sites.site(user.getId(), user.getId(), "一号工地", "22.543", "114.057");
        GetInitOrder entry = new GetInitOrder();
        entry.projectId = site;
        entry.userId = user.getId();
        entry.username = user.getUsername();
        entry.plateNumber = PLATE;
        entry.carhopper = 18;
        // Logs the car's entry; the raw JSON answer holds the order id an exit needs.
        String answer = await(new ApplyNetAPI().getInitOrder(entry));
        if (left) {
            ComPlateOrder exit = new ComPlateOrder();
            // The exit refers to the entry by the orderId parsed from the entry answer.
            exit.orderId = GsonUtil.GsonToBean(answer, InOrder.class).orderId;
            exit.userId = user.getId();
            exit.username = user.getUsername();
            exit.projectId = site;
            await(new ApplyNetAPI().getComPlateOrder(exit));
        }
        return site;
    }

    private static <T> T await(Observable<T> request) throws Exception {
        // One-slot array so the lambdas can set the answer; either a value or an error ends the
        // wait, and a request that completes without emitting never fills it.
        Object[] answer = new Object[1];
        request.subscribe(value -> answer[0] = value, error -> answer[0] = error);
        Wait.until(() -> answer[0] != null);
        // An error becomes an AssertionError, which fails the test with the server error as its
        // cause.
        if (answer[0] instanceof Throwable) {
            throw new AssertionError((Throwable) answer[0]);
        }
        @SuppressWarnings("unchecked") T value = (T) answer[0];
        return value;
    }

    /** The list's first row, laid out. */
    private static View row(RecyclerView list) {
        // Without a measure and layout pass, RecyclerView has attached no row views and
        // getChildAt(0) returns null; 480 by 800 px leaves room for the first rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
    }
}
