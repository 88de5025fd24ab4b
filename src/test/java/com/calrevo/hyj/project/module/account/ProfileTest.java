/*
 * Exercises the signed-in account screens against the Backend rule. Each test signs in through
 * backend.signIn and drives a screen with the shared click, type and next helpers. It then checks
 * both AccountDataManager's user and the body a fresh login post returns. That login post is how
 * the tests confirm an edit was stored on the server and not just in the app. Activity results the
 * system would deliver, such as a picked photo, a cropped image or a web page's outcome, are fed
 * back by hand through receiveResult, in the order the screen asks for them.
 */
package com.calrevo.hyj.project.module.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.calrevo.hyj.R;
import com.calrevo.hyj.Wait;
import com.calrevo.hyj.activity.FddVerifyCompanyInfoAct;
import com.calrevo.hyj.activity.FddVerifyInfoAct;
import com.calrevo.hyj.activity.FddWebActivity;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.account.view.AccountInfoAct;
import com.calrevo.hyj.project.module.account.view.AccountMsgAct;
import com.calrevo.hyj.project.module.account.view.AccountPwdUpdateAct;
import com.calrevo.hyj.project.module.account.view.AccountRegisterAct;
import com.calrevo.hyj.project.module.account.view.AccountSMSAct;
import com.calrevo.hyj.project.module.account.view.login.UserLoginAct;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.UCropView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static com.calrevo.hyj.project.module.account.Backend.MOBILE;
import static com.calrevo.hyj.project.module.account.Backend.PASSWORD;
import static com.calrevo.hyj.project.module.account.Backend.click;
import static com.calrevo.hyj.project.module.account.Backend.clickInDialog;
import static com.calrevo.hyj.project.module.account.Backend.next;
import static com.calrevo.hyj.project.module.account.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The signed-in user's password, phone, name, bio and e-signature verification. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void changesThePassword() throws Exception {
        backend.signIn();
        AccountPwdUpdateAct screen = Robolectric.buildActivity(AccountPwdUpdateAct.class).setup().get();
        type(screen, R.id.passwordOldET, PASSWORD);
        type(screen, R.id.passwordNewET, "Newpass34");
        type(screen, R.id.passwordNewREET, "Newpass34");
        click(screen, R.id.btn_commit);
        Wait.until(screen::isFinishing);
        // A refused login makes post return null, so the first check shows the old password
        // stopped working and the second that the new one is accepted.
        assertNull(backend.post("/apiv2/user/login", "mobile", MOBILE, "password", PASSWORD));
        assertNotNull(backend.post("/apiv2/user/login", "mobile", MOBILE, "password", "Newpass34"));
    }

    @Test
    public void changesTheBoundPhone() throws Exception {
        backend.signIn();
        String newMobile = "13900000002";
        // Read before the change so awaitCode on the current number can skip the code that account
        // setup left.
        String registerCode = backend.standIn.lastSmsCode(MOBILE);
        AccountInfoAct info = Robolectric.buildActivity(AccountInfoAct.class).setup().get();
        click(info, R.id.rl_update_phone);
        // Confirming this dialog is what opens the SMS screen for the current number.
        clickInDialog("确定");
        AccountSMSAct oldPhone = next(info, AccountSMSAct.class);
        // No button is clicked after typing: entering the code is enough for the screen to move
        // on, which the next line waits for.
        type(oldPhone, R.id.verfy_code, backend.awaitCode(MOBILE, registerCode));
        Wait.until(oldPhone::isFinishing);
        AccountRegisterAct newPhoneForm = next(oldPhone, AccountRegisterAct.class);
        type(newPhoneForm, R.id.et_msg_iphone, newMobile);
        click(newPhoneForm, R.id.bt_login_msg);
        AccountSMSAct newPhone = next(newPhoneForm, AccountSMSAct.class);
        // null because the new number has never been sent a code before this test.
        type(newPhone, R.id.verfy_code, backend.awaitCode(newMobile, null));
        Wait.until(newPhone::isFinishing);
        // the account is signed out and signs in with the new number
        assertEquals(UserLoginAct.class.getName(), shadowOf(newPhone).getNextStartedActivity().getComponent().getClassName());
        // A null user means the phone change signed the app out.
        assertNull(AccountDataManager.getInstance().getUserInfo());
        // The new number logs in with the unchanged password, so the server moved the existing
        // account to it.
        assertNotNull(backend.post("/apiv2/user/login", "mobile", newMobile, "password", PASSWORD));
    }

    @Test
    public void editsNameAndBio() throws Exception {
        backend.signIn();
        AccountInfoAct info = Robolectric.buildActivity(AccountInfoAct.class).setup().get();
        TextView name = info.findViewById(R.id.tv_user_name);
        // The name label is filled from the server asynchronously, so waiting on it also makes
        // sure the screen has its user before the rename starts.
        Wait.until(() -> "Tester".equals(name.getText().toString()));
        click(info, R.id.rl_name);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_user_name)).setText("Lilei");
        clickInDialog("确定");
        // The rename is saved asynchronously; the wait ends once the stored user carries the new
        // name.
        Wait.until(() -> "Lilei".equals(AccountDataManager.getInstance().getUserInfo().getUsername()));
        click(info, R.id.rl_my_info);
        AccountMsgAct bio = next(info, AccountMsgAct.class);
        type(bio, R.id.et_msg, "Digger driver");
        click(bio, R.id.btn_save);
        Wait.until(bio::isFinishing);
        // The bio is kept in the des field of the user's ext_info.
        assertEquals("Digger driver", AccountDataManager.getInstance().getUserInfo().getExt_info().des);
        // A fresh login returns the server's copy of the user, so these checks show the name and
        // bio were saved remotely as well.
        JsonObject stored = backend.post("/apiv2/user/login", "mobile", MOBILE, "password", PASSWORD).getAsJsonObject();
        assertEquals("Lilei", stored.get("username").getAsString());
        assertEquals("Digger driver", stored.getAsJsonObject("ext_info").get("des").getAsString());
    }

    @Test
    public void personAndCompanyVerificationOpenTheServersPageAndComplete() throws Exception {
        backend.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AccountInfoAct info = Robolectric.buildActivity(AccountInfoAct.class).setup().get();
        TextView person = info.findViewById(R.id.tv_person);
        TextView company = info.findViewById(R.id.tv_company);
        // Both entries start out unverified; the loop below verifies them one by one.
        Wait.until(() -> "未认证".equals(person.getText().toString()));
        // each page's form goes to the return URL: the page hands it back, the screen relays it
        String[] forms = {"companyName=Calrevo&organization=91110000&legalName=Li%20Lei&expiresDate=2030-06-30&", ""};
        for (int i = 0; i < 2; i++) {
            // Pass 0 opens the company verification and pass 1 the personal one, matching the
            // forms order and the label each pass waits on.
            click(info, i == 0 ? R.id.rl_fdd_verify_info : R.id.rl_fdd_verify);
            // The page is started only after a server reply, so the test waits until some activity
            // has actually been started.
            Wait.until(() -> shadowOf(info).peekNextStartedActivity() != null);
            FddWebActivity page = next(info, FddWebActivity.class);
            String url = page.getIntent().getStringExtra("URL");
            // The page URL must come from the server and carry a transaction number after its
            // first '='.
            assertTrue(url, url.startsWith(backend.standIn.baseUrl() + "/fdd/verifyPage?transactionNo="));
            WebView web = page.findViewById(R.id.webview);
            assertEquals(url, shadowOf(web).getLastLoadedUrl());
            // Acts as the page being sent to the return URL, and reuses the transaction number cut
            // from the page URL after its first '=' so the server can match the form to this
            // verification.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, backend.standIn.baseUrl() + "/api/user/notifyFaDaDaUrl?"
                    + forms[i] + "name=Li%20Lei&idCard=110101199001011234&transactionNo=" + url.substring(url.indexOf('=') + 1));
            // The page's result is delivered back to the info screen by hand, which then refreshes
            // the matching label.
            shadowOf(info).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
            TextView label = i == 0 ? company : person;
            Wait.until(() -> "已认证".equals(label.getText().toString()));
        }
        // Both labels are checked together so that the second verification is seen not to undo the
        // first.
        Wait.until(() -> "已认证".equals(person.getText().toString()) && "已认证".equals(company.getText().toString()));
        // Once verified, clicking an entry opens its details screen instead of the verification
        // page.
        click(info, R.id.rl_fdd_verify);
        FddVerifyInfoAct details = next(info, FddVerifyInfoAct.class);
        TextView number = details.findViewById(R.id.tv_number);
        // The personal details show the id number sent in the personal form.
        Wait.until(() -> "110101199001011234".equals(number.getText().toString()));
        click(info, R.id.rl_fdd_verify_info);
        TextView validity = next(info, FddVerifyCompanyInfoAct.class).findViewById(R.id.tv_time);
        // The company details show the expiry sent in the company form, with its date parts joined
        // by dots.
        Wait.until(() -> "2030.06.30".equals(validity.getText().toString()));
    }

    @Test
    public void picksCropsAndUploadsANewAvatar() throws Exception {
        backend.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AccountInfoAct info = Robolectric.buildActivity(AccountInfoAct.class).setup().get();
        click(info, R.id.rl_my_icon);
        // Chooses the album option in the avatar dialog, which starts a pick for a result.
        clickInDialog("相册");
        File picked = new File(info.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A small PNG is written to the cache, so the file exists before the pick result
            // points at it.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The intent the screen started for a result is taken so that the reply can be tied to it.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // the crop screen opens on the picture; with the frame on all of it, it copies it to the app's destination
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        // The crop activity is built from the screen's own intent to show it can open the picked
        // picture.
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        UCropView cropView = cropScreen.findViewById(com.yalantis.ucrop.R.id.ucrop);
        Wait.until(() -> cropView.getCropImageView().getDrawable() != null);
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // With the frame over the whole picture, the crop output equals the input, so the file is
        // copied to the output URI directly.
        Files.copy(picked.toPath(), new File(cropped.getPath()).toPath());
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // Uploading happens after the crop result; the wait ends once the stored user has an
        // avatar URL.
        Wait.until(() -> !TextUtils.isEmpty(AccountDataManager.getInstance().getUserInfo().getAvatar()));
        String avatar = backend.post("/apiv2/user/login", "mobile", MOBILE, "password", PASSWORD)
                .getAsJsonObject().get("avatar").getAsString();
        assertEquals(AccountDataManager.getInstance().getUserInfo().getAvatar(), avatar);
        // Uploads are written under filesDir/oss at the URL's path, so the file being there shows
        // the picture actually reached storage.
        assertTrue(avatar, new File(info.getFilesDir(), "oss/" + Uri.parse(avatar).getPath()).isFile());
    }
}
