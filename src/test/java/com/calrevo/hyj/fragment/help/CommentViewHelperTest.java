package com.calrevo.hyj.fragment.help;

import android.view.View;
import android.widget.EditText;

import com.calrevo.hyj.R;
import com.calrevo.hyj.Wait;
import com.calrevo.hyj.activity.AboutAcivity;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.bean.TokenBean;
import com.calrevo.hyj.project.module.account.Backend;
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
        // a signed-in user, with the token record the account login (AccountLoginPresenter) keeps
        TokenBean token = new TokenBean();
        token.userId = backend.signIn().get("id").getAsString();
        AccountDataRepository.instance().storeTokenBean(token);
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
        Wait.until(commented::get);

        JsonObject comment = backend.standIn.information.comments().get(0);
        assertEquals("路口已清扫", comment.get("content").getAsString());
        assertEquals(12, comment.getAsJsonObject("information").get("informationId").getAsInt());
        assertEquals(token.userId, comment.getAsJsonObject("user").get("userId").getAsString());
    }
}
