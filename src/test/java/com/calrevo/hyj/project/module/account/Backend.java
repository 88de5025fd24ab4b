package com.calrevo.hyj.project.module.account;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.calrevo.hyj.R;
import com.calrevo.hyj.Wait;
import com.calrevo.hyj.backend.BackendStandIn;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.project.module.account.bean.UserInfo;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.account.view.login.UserLoginAct;
import com.calrevo.hyj.project.utils.Contants;
import com.calrevo.hyj.utils.HttpSSLUtil;
import com.calrevo.hyj.utils.SharedPreferencesUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test rule: the backend stand-in, with the app's API setting pointed at it as the next start
 * reads it, a signed-out app, accounts made on the stand-in and screen input.
 */
public class Backend extends ExternalResource {

    public static final String MOBILE = "13800000001";
    public static final String PASSWORD = "Abcdef12";
    public static final String DEVICE = "a1b2c3d4e5f60718";

    public BackendStandIn standIn;

    @Override
    protected void before() throws Throwable {
        enableClicks();
        standIn = new BackendStandIn().start();
        SharedPreferencesUtils preferences = SharedPreferencesUtils.getInstance();
        for (String key : new String[]{"HYJ_USER_INFO", Contants.Preferences.HYJ_TEST_APPLY_URL,
                Contants.Preferences.HYJ_TEST_INFO_URL, Contants.Preferences.HYJ_TEST_MSG_URL,
                Contants.Preferences.HYJ_TEST_MINE_URL}) {
            preferences.set(key, "");
        }
        preferences.set(Contants.Preferences.HYJ_TEST_API_URL, standIn.baseUrl());
        preferences.set(Contants.Preferences.HYJ_OCR_URL, standIn.baseUrl());
        BaseUrl.initFromSettings();
        HttpSSLUtil.map = null;
        // a device has an id
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    @Override
    protected void after() {
        standIn.stop();
    }

    /** Registers mobile with password on the stand-in; returns the token of that sign-in. */
    public String account(String mobile, String password) throws Exception {
        post("/sendSMS", "mobile", mobile, "type", "register");
        post("/authSMS", "mobile", mobile, "type", "register", "smsCode", standIn.lastSmsCode(mobile));
        return post("/register", "mobile", mobile, "password", password, "username", "Tester")
                .getAsJsonObject().get("token").getAsString();
    }

    /**
     * Makes the account and signs the app in with it, as a password login stores it and reports
     * this device; the account's first sign-in is named "Other phone".
     */
    public JsonObject signIn() throws Exception {
        postAs(account(MOBILE, PASSWORD), "/apiv2/user/addLoginHistory", "machine_uuid", "other", "machine_detail", "Other phone");
        JsonObject user = post("/apiv2/user/login", "mobile", MOBILE, "password", PASSWORD).getAsJsonObject();
        postAs(user.get("token").getAsString(), "/apiv2/user/addLoginHistory", "machine_uuid", DEVICE, "machine_detail", "This phone");
        SharedPreferencesUtils.getInstance().set("HYJ_USER_INFO", user.toString());
        HttpSSLUtil.getHttpCommonHeads(RuntimeEnvironment.getApplication(), true);
        return user;
    }

    /**
     * Makes the account (MOBILE, PASSWORD) on the stand-in and signs in with it through the login
     * screen's password form, as a user does; returns the signed-in user the app stored.
     */
    public static UserInfo logIn(BackendStandIn standIn) throws Exception {
        Backend backend = new Backend();
        backend.standIn = standIn;
        backend.account(MOBILE, PASSWORD);
        enableClicks();
        UserLoginAct screen = Robolectric.buildActivity(UserLoginAct.class).setup().get();
        click(screen, R.id.cb_check);
        click(screen, R.id.tv_account_login);
        type(screen, R.id.et_account, MOBILE);
        type(screen, R.id.et_pwd, PASSWORD);
        click(screen, R.id.btn_login);
        Wait.until(screen::isFinishing);
        return AccountDataManager.getInstance().getUserInfo();
    }

    /**
     * ButterKnife's click debouncer is one static flag, set again by a posted runnable; an earlier
     * test that ended right after a click leaves it off, which drops every click.
     */
    public static void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** The "data" of the stand-in's answer to a form post. */
    public JsonElement post(String path, String... form) throws Exception {
        return postAs(null, path, form);
    }

    /** The "data" of the stand-in's answer to a form post signed with the token, if any. */
    public JsonElement postAs(String token, String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(standIn.baseUrl() + path).post(body.build());
        return call(token == null ? request : request.header("Authorization", "Bearer " + token));
    }

    /** Ends the app's session on the stand-in, as a sign-out on another device does. */
    public void expireSession() throws Exception {
        call(new Request.Builder().url(standIn.baseUrl() + "/apiv2/user/loginOut")
                .header("Authorization", "Bearer " + AccountDataManager.getInstance().getUserInfo().getToken())
                .post(RequestBody.create("{}", MediaType.get("application/json"))));
    }

    private static JsonElement call(Request.Builder request) throws Exception {
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("data");
        }
    }

    /** Types the text into the screen's view. */
    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Clicks the screen's view, then lets the click debouncer settle. */
    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits for an SMS code to mobile other than the previous one and returns it. */
    public String awaitCode(String mobile, String previous) throws Exception {
        Wait.until(() -> standIn.lastSmsCode(mobile) != null && !standIn.lastSmsCode(mobile).equals(previous));
        return standIn.lastSmsCode(mobile);
    }

    /** Starts the screen the given one started last, with its intent. */
    public static <T extends Activity> T next(Activity screen, Class<T> type) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the view showing the text in the dialog shown last. */
    public static void clickInDialog(String text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.equals(((TextView) view).getText().toString())) {
                view.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
