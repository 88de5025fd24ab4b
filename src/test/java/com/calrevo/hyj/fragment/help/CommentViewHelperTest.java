package com.calrevo.hyj.fragment.help;

import android.view.View;
import android.widget.EditText;

import com.calrevo.hyj.R;
import com.calrevo.hyj.Wait;
import com.calrevo.hyj.activity.AboutAcivity;
import com.calrevo.hyj.project.module.account.Backend;
import com.calrevo.hyj.project.module.account.bean.UserInfo;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommentViewHelperTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void sendsACommentOnAnInformation() throws Exception {
        UserInfo user = Backend.logIn(backend.standIn);
        // Set from the callback, which may run on another thread; the AtomicBoolean carries the
        // result to Wait.until.
        AtomicBoolean commented = new AtomicBoolean();
        AboutAcivity screen = Robolectric.buildActivity(AboutAcivity.class).setup().get();
        new CommentViewHelper(screen).params("12").callback(new CommentViewHelper.OnCommentListener() {
            @Override
            public void onSuccessComment() {
                commented.set(true);
            }

            @Override
            public void onSuccessReply() {
            }
        }).showDialog();

        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.contentET)).setText("路口已清扫");
        dialog.findViewById(R.id.submitTV).performClick();
        // The submit is asynchronous, so the recorded comment is read only after the success
        // callback has fired.
        Wait.until(commented::get);

        JsonObject comment = backend.standIn.information.comments().get(0);
        assertEquals("路口已清扫", comment.get("content").getAsString());
        // The string "12" given to params comes back as the integer 12 in the recorded comment.
        assertEquals(12, comment.getAsJsonObject("information").get("informationId").getAsInt());
        assertEquals(user.getId(), comment.getAsJsonObject("user").get("userId").getAsInt());
    }
}
