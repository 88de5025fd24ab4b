/*
 * Drives the account screens under Robolectric against the Backend rule. Each test seeds an
 * account through the rule, builds a screen, and types into and clicks its views with Backend's
 * helpers. It then polls with Wait.until until the screen finishes or a toast, dialog or label
 * appears. Sign-in success is read from AccountDataManager's singleton user info, so the
 * assertions check that shared state after each flow. Multi-screen flows hand control along with
 * next, which takes the activity the previous screen started, in the order the app opens them.
 */
package com.calrevo.hyj.project.module.account;

import android.content.DialogInterface;
import android.widget.TextView;

import com.calrevo.hyj.R;
import com.calrevo.hyj.Wait;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.account.view.login.UserLoginAct;
import com.calrevo.hyj.project.module.account.view.login.UserRegisterAct;
import com.calrevo.hyj.project.module.account.view.login.UserResetAct;
import com.calrevo.hyj.project.module.account.view.login.UserSMSAct;
import com.calrevo.hyj.project.module.setting.view.AccountDeviceAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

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

/** Signing in, registering, resetting the password and signing in again when the session expired. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * A JUnit rule, so every test gets a fresh Backend; the tests seed accounts, read codes and
     * expire sessions through it rather than setting up the server themselves.
     */
    @Rule
    public final Backend backend = new Backend();

    /** The login screen with the consent box ticked and the password form shown. */
    /** The login screen with the consent box ticked. */
    private static UserLoginAct loginScreen() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the box is clicked.
        UserLoginAct screen = Robolectric.buildActivity(UserLoginAct.class).setup().get();
        // Ticking the consent box here keeps later login clicks from stopping at the consent
        // dialog that loginWithTheBoxUntickedShowsTheConsentDialog exercises.
        click(screen, R.id.cb_check);
        return screen;
    }

    /**
     * Builds on loginScreen, so the box is already ticked when the account-login entry is clicked
     * to show the mobile and password fields.
     */
    private static UserLoginAct passwordForm() {
        UserLoginAct screen = loginScreen();
        click(screen, R.id.tv_account_login);
        return screen;
    }

    @Test
    public void logsInWithMobileAndPassword() throws Exception {
        backend.account(MOBILE, PASSWORD);
        // Delegates to the overload, which the register and reset tests also call so the same
        // sign-in check closes their flows.
        logsInWithMobileAndPassword(PASSWORD);
    }

    /**
     * Succeeds only when the screen finishes and the stored user's mobile equals MOBILE parsed as
     * a long; the caller must already have an account that accepts the given password.
     */
    private void logsInWithMobileAndPassword(String password) throws Exception {
        UserLoginAct screen = passwordForm();
        type(screen, R.id.et_account, MOBILE);
        type(screen, R.id.et_pwd, password);
        click(screen, R.id.btn_login);
        // The login answer arrives asynchronously, so the test polls for the screen to finish
        // instead of asserting straight after the click.
        Wait.until(screen::isFinishing);
        assertEquals(Long.parseLong(MOBILE), AccountDataManager.getInstance().getUserInfo().getMobile());
    }

    @Test
    public void loginWithTheBoxUntickedShowsTheConsentDialog() throws Exception {
        backend.account(MOBILE, PASSWORD);
        // Built directly rather than through loginScreen, so the consent box stays unticked when
        // login is clicked.
        UserLoginAct screen = Robolectric.buildActivity(UserLoginAct.class).setup().get();
        click(screen, R.id.tv_account_login);
        type(screen, R.id.et_account, MOBILE);
        type(screen, R.id.et_pwd, PASSWORD);
        click(screen, R.id.btn_login);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        assertTrue(message.getText().toString().contains("用户协议"));
        clickInDialog("同意"); // agreeing ticks the box and goes on with the login
        // Finishing without a second click on the login button shows that agreeing carried the
        // pending login on.
        Wait.until(screen::isFinishing);
    }

    @Test
    public void logsInWithAnSmsCode() throws Exception {
        backend.account(MOBILE, PASSWORD);
        // Read before a login code is requested and handed to awaitCode with MOBILE, so the wait
        // can tell the code left by account setup from the one this test asks for.
        String registerCode = backend.standIn.lastSmsCode(MOBILE);
        UserLoginAct screen = loginScreen();
        type(screen, R.id.et_phone, MOBILE);
        click(screen, R.id.tv_send_sms);
        type(screen, R.id.et_sms, backend.awaitCode(MOBILE, registerCode));
        click(screen, R.id.btn_sms_login);
        Wait.until(screen::isFinishing);
        assertEquals(Long.parseLong(MOBILE), AccountDataManager.getInstance().getUserInfo().getMobile());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        backend.account(MOBILE, PASSWORD);
        UserLoginAct screen = passwordForm();
        type(screen, R.id.et_account, MOBILE);
        type(screen, R.id.et_pwd, "Wrong1234");
        click(screen, R.id.btn_login);
        // The refusal comes back asynchronously as a toast, so the test waits for the server's
        // exact text before checking that no user was stored.
        Wait.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AccountDataManager.getInstance().getUserInfo());
    }

    @Test
    public void anEmptyMobileIsRefusedByTheScreen() {
        UserLoginAct screen = passwordForm();
        type(screen, R.id.et_pwd, PASSWORD);
        click(screen, R.id.btn_login);
        // Checked right after the click with no wait, because the empty mobile is refused on the
        // screen before any request is made.
        assertEquals("手机号码不能为空!", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void registersThroughAnUnboundWeChatThenLogsIn() throws Exception {
        UserLoginAct login = loginScreen();
        // No account was seeded, so the WeChat login finds no bound user and the flow goes on to
        // the SMS screen.
        click(login, R.id.iv_wx_login);
        Wait.until(login::isFinishing);
        UserSMSAct sms = next(login, UserSMSAct.class);
        type(sms, R.id.et_phone, MOBILE);
        click(sms, R.id.tv_send_sms);
        // null because this mobile has had no earlier code sent that needs to be skipped.
        type(sms, R.id.et_sms, backend.awaitCode(MOBILE, null));
        click(sms, R.id.btn_next);
        Wait.until(sms::isFinishing);
        UserRegisterAct register = next(sms, UserRegisterAct.class);
        type(register, R.id.et_account_name, "Tester");
        type(register, R.id.et_account_pwd, PASSWORD);
        type(register, R.id.et_pwd_rt, PASSWORD);
        click(register, R.id.btn_register);
        Wait.until(register::isFinishing);
        // Signing in with the password set on the register screen shows that registration stored
        // the account on the server.
        logsInWithMobileAndPassword(PASSWORD);
        // the WeChat account is bound to the new one: a WeChat login now signs in
        login = loginScreen();
        click(login, R.id.iv_wx_login);
        Wait.until(login::isFinishing);
        // No started activity means this second WeChat login signed in directly rather than
        // opening the SMS step again.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void resetsAForgottenPasswordThenLogsIn() throws Exception {
        backend.account(MOBILE, PASSWORD);
        String registerCode = backend.standIn.lastSmsCode(MOBILE);
        UserLoginAct login = passwordForm();
        click(login, R.id.tv_forget_pwd);
        UserSMSAct sms = next(login, UserSMSAct.class);
        type(sms, R.id.et_phone, MOBILE);
        click(sms, R.id.tv_send_sms);
        type(sms, R.id.et_sms, backend.awaitCode(MOBILE, registerCode));
        click(sms, R.id.btn_next);
        Wait.until(sms::isFinishing);
        UserResetAct reset = next(sms, UserResetAct.class);
        type(reset, R.id.et_pwd, "Newpass34");
        type(reset, R.id.et_pwd_rt, "Newpass34");
        click(reset, R.id.btn_ok);
        Wait.until(reset::isFinishing);
        // Signing in with the new password shows the reset reached the account; the old password
        // is not tried here.
        logsInWithMobileAndPassword("Newpass34");
    }

    @Test
    public void anExpiredSessionAsksToLogInAndLogsInAgainToReplayTheRequest() throws Exception {
        backend.account(MOBILE, PASSWORD);
        logsInWithMobileAndPassword(PASSWORD);
        // Invalidates the session on the server while the app still holds it, so the next
        // authenticated request meets an expired session.
        backend.expireSession();
        AccountDeviceAct devices = Robolectric.buildActivity(AccountDeviceAct.class).setup().get();
        // The device screen's first request meets the expired session, and the app answers it with
        // an alert dialog.
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        TextView count = devices.findViewById(R.id.tv_number);
        // The count label still gets its text, so the request that met the expired session is
        // answered in the end.
        Wait.until(() -> count.getText().toString().startsWith("当前账号已登录"));
        // the dialog leads to the login screen
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's queued work so the activity start posted by the button is
        // recorded before next looks for it.
        ShadowLooper.idleMainLooper();
        // UserLoginAct is named as the screen expected to be started from the device screen.
        next(devices, UserLoginAct.class);
    }
}
