/*
 * Drives four older screens under Robolectric against the backend that the Backend rule starts and
 * points the app at before each test. Each test fills a form with type, submits it through a
 * toolbar menu item or a click, then uses Wait.until to wait for the screen to finish or for a
 * toast. It then checks the result on the backend, through backend.post or backend.standIn, or on
 * Robolectric's toast and dialog shadows. Every test except the bank card one calls signIn first,
 * so the screen starts with a stored user.
 */
package com.calrevo.hyj.module;

import androidx.appcompat.widget.Toolbar;

import com.calrevo.hyj.R;
import com.calrevo.hyj.Wait;
import com.calrevo.hyj.activity.FeedbackActivity;
import com.calrevo.hyj.module.accont.activity.AccountPasswordUpdateActivity;
import com.calrevo.hyj.module.finance.activity.FinanceBankCardUpateActivity;
import com.calrevo.hyj.module.finance.activity.FinanceRechargeMoneyActivity;
import com.calrevo.hyj.project.module.account.Backend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.calrevo.hyj.project.module.account.Backend.MOBILE;
import static com.calrevo.hyj.project.module.account.Backend.PASSWORD;
import static com.calrevo.hyj.project.module.account.Backend.click;
import static com.calrevo.hyj.project.module.account.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** The older account, feedback and recharge screens, for a user signed in with the current login. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void savesANewPasswordFromTheToolbar() throws Exception {
        // signIn registers MOBILE with PASSWORD and stores the returned user, so the old password
        // typed next matches the account.
        backend.signIn();
        AccountPasswordUpdateActivity screen = Robolectric.buildActivity(AccountPasswordUpdateActivity.class).setup().get();
        type(screen, R.id.passwordOldET, PASSWORD);
        type(screen, R.id.passwordNewET, "Newpass34");
        type(screen, R.id.passwordNewREET, "Newpass34");
        Toolbar toolbar = screen.getGearBaseToolbar();
        // The save action is a toolbar menu item rather than a button, so it is fired through the
        // menu with flag 0.
        toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        Wait.until(screen::isFinishing);
        // Finishing alone proves nothing here; the proof is a non-null data field from a backend
        // login that uses the new password.
        assertNotNull(backend.post("/apiv2/user/login", "mobile", MOBILE, "password", "Newpass34"));
    }

    @Test
    public void sendsFeedback() throws Exception {
        backend.signIn();
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(screen, R.id.feedback_et, "磅单打印不清楚");
        click(screen, R.id.summitBtn);
        Wait.until(screen::isFinishing);
        // The toast is read after the screen finishes, so a toast shown later than the success one
        // would fail this check.
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAddedBankCardClosesTheForm() throws Exception {
        // No signIn here, so the form is submitted with no stored user; only the closed screen and
        // a hidden last dialog are checked.
        FinanceBankCardUpateActivity screen = Robolectric.buildActivity(FinanceBankCardUpateActivity.class).setup().get();
        type(screen, R.id.userNameET, "张三");
        type(screen, R.id.bankAccountET, "6222020200000005");
        type(screen, R.id.bankNameTV, "中国工商银行");
        type(screen, R.id.mobileET, MOBILE);
        type(screen, R.id.code_et, "123456");
        click(screen, R.id.submit_btn);
        Wait.until(screen::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aWeChatRechargeIsOrderedAndStaysUnpaid() throws Exception {
        backend.signIn();
        FinanceRechargeMoneyActivity screen = Robolectric.buildActivity(FinanceRechargeMoneyActivity.class).setup().get();
        // The backend records the amount in hundredths, so 12.5 becomes the totalFee 1250 (12.5 ×
        // 100).
        type(screen, R.id.priceET, "12.5");
        click(screen, R.id.sureBtn);
        // the pay parameters arrived; without WeChat on the phone no payment starts
        Wait.until(() -> "请安装微信".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        JsonArray orders = backend.standIn.recharges(MOBILE);
        // Exactly one order shows that one tap placed one order on the backend.
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0).getAsJsonObject();
        assertEquals("1250", order.get("totalFee").getAsString());
        assertEquals("NOTPAY", order.get("status").getAsString());
        // The screen stays open because no payment was started.
        assertFalse(screen.isFinishing());
    }
}
