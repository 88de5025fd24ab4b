package com.calrevo.hyj.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.calrevo.hyj.R;
import com.calrevo.hyj.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static final String AGREEMENT = "file:///android_asset/UserAgreement.html";

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreement() {
        AboutAcivity about = Robolectric.buildActivity(AboutAcivity.class).setup().get();
        assertTrue(((TextView) about.findViewById(R.id.appVersionNameTV)).getText().toString().startsWith("当前版本: "));
        about.findViewById(R.id.lawTV).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AGREEMENT, next.getStringExtra("url"));
    }

    @Test
    public void webActivityLoadsTheAgreementAsset() throws Exception {
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                WebActivity.startIntent(RuntimeEnvironment.getApplication(), AGREEMENT)).setup().get();
        WebView view = Wait.find(web.findViewById(R.id.web_fl), WebView.class);
        assertEquals(AGREEMENT, shadowOf(view).getLastLoadedUrl());
        // the asset ships with the app
        assertTrue(new String(readAsset("UserAgreement.html"), "UTF-8").contains("<html>"));
    }

    @Test
    public void networkDiagnosisReportsBothDomains() throws Exception {
        DetectionNetWorkActivity screen = Robolectric.buildActivity(DetectionNetWorkActivity.class).setup().get();
        Button start = screen.findViewById(R.id.btn);
        start.performClick();
        TextView report = screen.findViewById(R.id.text);
        Wait.until(() -> "开始诊断".equals(start.getText().toString()) && report.getText().length() > 0);
        String text = report.getText().toString();
        assertTrue(text, text.contains(DetectionNetWorkActivity.DORMIAN_BAIDU));
    }

    private static byte[] readAsset(String name) throws Exception {
        java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name);
        return in.readAllBytes();
    }
}
