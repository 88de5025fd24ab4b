/*
 * Drives the account and settings screens under Robolectric against the Backend rule, which signs
 * the account in, hands out SMS codes and answers direct server calls used to check what the app
 * did. Each test builds one screen with setup(), taps its buttons and dialogs through the Backend
 * helpers, then uses Wait.until until the asynchronous result shows in views, stored account data,
 * started activities or the server's own answers. The SMS confirmation and the device-page lookup
 * are shared helpers, and the SMS helper only works while its dialog is the latest one shown.
 */
package com.calrevo.hyj.project.module.setting;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.calrevo.hyj.R;
import com.calrevo.hyj.Wait;
import com.calrevo.hyj.activity.MainActivity;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.project.module.account.Backend;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.account.view.SettingAct;
import com.calrevo.hyj.project.module.account.view.login.UserLoginAct;
import com.calrevo.hyj.project.module.setting.view.AccountDeviceAct;
import com.calrevo.hyj.project.module.setting.view.AccountDeviceInfoAct;
import com.calrevo.hyj.project.module.setting.view.AccountSafeguardAct;
import com.calrevo.hyj.project.module.setting.view.AddressAccessAct;
import com.calrevo.hyj.project.module.setting.view.DevicesSettingAct;
import com.calrevo.hyj.project.module.setting.view.LogoutAct;
import com.calrevo.hyj.utils.HttpSSLUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import per.sue.gear2.cache.GearDataStorageCache;

import static com.calrevo.hyj.project.module.account.Backend.MOBILE;
import static com.calrevo.hyj.project.module.account.Backend.PASSWORD;
import static com.calrevo.hyj.project.module.account.Backend.click;
import static com.calrevo.hyj.project.module.account.Backend.clickInDialog;
import static com.calrevo.hyj.project.module.account.Backend.next;
import static com.calrevo.hyj.project.module.account.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Devices, account deletion, logout, WeChat binding and the web-address overrides. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public final Backend backend = new Backend();

    /** Sends the code from the SMS dialog shown last, types it and confirms. */
    private void confirmWithSmsCode(String previousCode) throws Exception {
        // The dialog is fetched again for each of the three steps, so all of them act on whatever
        // dialog is latest; the code read before this send tap is passed to awaitCode so it can be
        // told apart from the code this tap sends.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send_sms).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.splitEdit)).setText(backend.awaitCode(MOBILE, previousCode));
        // The label must match the dialog button's text exactly for clickInDialog to find it.
        clickInDialog("确定");
    }

    @Test
    public void listsTheDevicesAndLogsOneOut() throws Exception {
        backend.signIn();
        // setup() runs create, start and resume, so the device list request is already under way
        // when devicePage starts waiting for it.
        AccountDeviceAct devices = Robolectric.buildActivity(AccountDeviceAct.class).setup().get();
        AccountDeviceInfoAct info = devicePage(devices, "Other phone");
        click(info, R.id.btn_login_out);
        // Confirming the removal opens a second dialog for an SMS code, which confirmWithSmsCode
        // fills in.
        clickInDialog("移除");
        // lastSmsCode is read before the helper taps send, so it holds the code from any earlier
        // send and not the one about to arrive.
        confirmWithSmsCode(backend.standIn.lastSmsCode(MOBILE));
        Wait.until(info::isFinishing);
        // Robolectric does not deliver activity results by itself: the info page's result code is
        // handed back to the device list as the answer to the request it started, and that answer
        // is what leads to the reload waited for below.
        shadowOf(devices).receiveResult(shadowOf(devices).getNextStartedActivityForResult().intent, shadowOf(info).getResultCode(), null);
        ViewGroup list = devices.findViewById(R.id.rv_devices);
        ArrayList<View> names = new ArrayList<>();
        Wait.until(() -> { // the list is loaded again, without the other phone
            names.clear();
            // findViewsWithText matches text containing the name, ignoring case; the list is
            // cleared on each poll, so a total of one means only one of the two rows is still
            // there.
            list.findViewsWithText(names, "This phone", View.FIND_VIEWS_WITH_TEXT);
            list.findViewsWithText(names, "Other phone", View.FIND_VIEWS_WITH_TEXT);
            return names.size() == 1;
        });
    }

    @Test
    public void thisPhonesDevicePageHasNoRemove() throws Exception {
        backend.signIn();
        AccountDeviceInfoAct info = devicePage(Robolectric.buildActivity(AccountDeviceAct.class).setup().get(), "This phone");
        // isShown is false when the view or any of its ancestors is not visible, so this checks
        // that the remove button is hidden on the page of the signed-in phone.
        assertFalse(info.findViewById(R.id.btn_login_out).isShown());
    }

    /** Waits for the device list, taps the named device and starts its page. */
    private static AccountDeviceInfoAct devicePage(AccountDeviceAct devices, String name) throws Exception {
        TextView count = devices.findViewById(R.id.tv_number);
        // The count text must name two devices, the signed-in phone and the other one, before the
        // rows are searched; reading the rows earlier could find none of them.
        Wait.until(() -> "当前账号已登录2台设备".equals(count.getText().toString()));
        ViewGroup list = devices.findViewById(R.id.rv_devices);
        // Only rows currently laid out as children are searched, and only a row whose
        // machine_detail text equals the name exactly is tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.machine_detail)).getText().toString())) {
                row.findViewById(R.id.rl_item).performClick();
            }
        }
        // next is given the list screen and the expected page class and returns the device page
        // that the tap opened.
        return next(devices, AccountDeviceInfoAct.class);
    }

    @Test
    public void deletesTheAccount() throws Exception {
        backend.signIn();
        LogoutAct screen = Robolectric.buildActivity(LogoutAct.class).setup().get();
        // btn_close starts the deletion, which asks for an SMS code in a dialog.
        click(screen, R.id.btn_close);
        confirmWithSmsCode(backend.standIn.lastSmsCode(MOBILE));
        // Deletion is complete on the device once the stored user info is gone.
        Wait.until(() -> AccountDataManager.getInstance().getUserInfo() == null);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // A null answer to a login with the account's own mobile and password is taken to mean the
        // server no longer knows the account.
        assertNull(backend.post("/apiv2/user/login", "mobile", MOBILE, "password", PASSWORD));
    }

    @Test
    public void logsOut() throws Exception {
        // The token from the login answer is kept to ask the server later whether that session
        // still works.
        String token = backend.signIn().get("token").getAsString();
        SettingAct screen = Robolectric.buildActivity(SettingAct.class).setup().get();
        assertFalse(screen.findViewById(R.id.ll_update).isShown()); // no newer release
        logOut(screen, token);
    }

    @Test
    public void logsOutAfterARestart() throws Exception {
        String token = backend.signIn().get("token").getAsString();
        HttpSSLUtil.map = null; // a restart keeps the stored login but not the common headers
        logOut(Robolectric.buildActivity(SettingAct.class).setup().get(), token);
    }

    /** Logs out on the settings screen; the login screen opens and the server session of the token ends too. */
    private void logOut(SettingAct screen, String token) throws Exception {
        click(screen, R.id.btn_out);
        // The logout confirmation is a PopupWindow, not a Dialog, so it is found through the
        // application shadow and not through ShadowDialog.
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.btn_confirm).performClick();
        // Local user info is cleared as soon as the confirm tap is handled, while the server-side
        // logout is waited for further down.
        assertNull(AccountDataManager.getInstance().getUserInfo());
        assertEquals(UserLoginAct.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The old token is used directly on the device list call; the wait ends once that call no
        // longer returns an answer.
        Wait.until(() -> backend.postAs(token, "/apiv2/user/getDevices") == null);
    }

    @Test
    public void bindsAndUnbindsWeChat() throws Exception {
        backend.signIn();
        AccountSafeguardAct screen = Robolectric.buildActivity(AccountSafeguardAct.class).setup().get();
        Switch bound = screen.findViewById(R.id.s_v);
        TextView name = screen.findViewById(R.id.tv_wx_name);
        // The same switch binds and unbinds; each tap asks for confirmation in a dialog first.
        click(screen, R.id.s_v);
        clickInDialog("确定");
        // Binding is complete once the name view shows the WeChat user name the server returns.
        Wait.until(() -> "微信用户".equals(name.getText().toString()));
        assertTrue(bound.isChecked());
        click(screen, R.id.s_v);
        clickInDialog("确定");
        // Unbinding is awaited through its toast, after which the switch must be off and the name
        // view empty.
        Wait.until(() -> "解除绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bound.isChecked());
        assertEquals("", name.getText().toString());
    }

    @Test
    public void aWeighbridgePortWithLettersIsRefusedAndNothingIsStored() {
        DevicesSettingAct screen = Robolectric.buildActivity(DevicesSettingAct.class).setup().get();
        // rl_wagon opens a dialog with both the IP and port fields, and tv_ok checks them
        // together.
        click(screen, R.id.rl_wagon);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_ip)).setText("192.168.1.3");
        ((TextView) dialog.findViewById(R.id.et_port)).setText("80a");
        dialog.findViewById(R.id.tv_ok).performClick();
        // Both keys read back as the given default, which shows that neither the valid IP nor the
        // bad port was stored.
        GearDataStorageCache cache = AccountDataRepository.instance().gearDataStorageCache;
        assertEquals("", cache.getString("wagon_ip", ""));
        assertEquals("", cache.getString("wagon_port", ""));
    }

    @Test
    public void addressOverridesAreSavedResetAndAppliedOnTheNextStart() {
        AddressAccessAct screen = Robolectric.buildActivity(AddressAccessAct.class).setup().get();
        type(screen, R.id.et_hyj_apply, "http://apply.test.example");
        type(screen, R.id.et_hyj_info, "http://info.test.example");
        click(screen, R.id.btn_save);
        // initFromSettings is what the next start runs: it copies the saved overrides into
        // BaseUrl's static fields.
        BaseUrl.initFromSettings();
        assertEquals("http://apply.test.example", BaseUrl.HYJ_APPLY);
        assertEquals("http://info.test.example", BaseUrl.HYJ_INFO_MATION);
        // Reset puts the built-in address back into the field; that field text is then taken as
        // the expected default.
        click(screen, R.id.tv_reset);
        String defaultApply = ((TextView) screen.findViewById(R.id.et_hyj_apply)).getText().toString();
        assertFalse(defaultApply.equals("http://apply.test.example"));
        BaseUrl.initFromSettings();
        // Reloading after reset gives the default again, so reset also cleared the stored override
        // and not only the field text.
        assertEquals(defaultApply, BaseUrl.HYJ_APPLY);
    }
}
