package com.calrevo.hyj.module.local.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.Fragment;

import com.calrevo.hyj.R;
import com.calrevo.hyj.Wait;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.project.module.account.Backend;
import com.calrevo.hyj.project.utils.Contants;
import com.calrevo.hyj.utils.SharedPreferencesUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static com.calrevo.hyj.project.module.account.Backend.MOBILE;
import static com.calrevo.hyj.project.module.account.Backend.click;
import static com.calrevo.hyj.project.module.account.Backend.next;
import static com.calrevo.hyj.project.module.account.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocalServerTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void fetchesTheSiteConfigSignsInAndOpensTheSitePage() throws Exception {
        // on the site's Wi-Fi, with the local server setting pointing at the stand-in
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network screen is given a connected Wi-Fi network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The setting must be stored before initFromSettings, which reads it into the base URL the
        // later requests use.
        SharedPreferencesUtils.getInstance().set(Contants.Preferences.HYJ_LOCAL_SERVER_URL, backend.standIn.baseUrl());
        BaseUrl.initFromSettings();

        LocalNetWorkActivity network = Robolectric.buildActivity(LocalNetWorkActivity.class).setup().get();
        click(network, R.id.tv_next);
        Wait.until(() -> shadowOf(network).peekNextStartedActivity() != null);
        // next builds the started login screen from its intent.
        LocalLoginActivity login = next(network, LocalLoginActivity.class);
        type(login, R.id.tv_user_name, MOBILE);
        click(login, R.id.tv_local_login);
        Wait.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Signing in stores a token under local_token that carries the mobile number typed in.
        assertEquals(MOBILE, AccountDataRepository.instance().getApplyTokenBean("local_token").mobile);

        LocalApplyWebActivity page = next(login, LocalApplyWebActivity.class);
        // The page lives in a fragment in web_fl; its targetUrl argument must be the local
        // server's index page.
        Fragment platform = page.getSupportFragmentManager().findFragmentById(R.id.web_fl);
        assertEquals(backend.standIn.baseUrl() + "/local/index.html", platform.getArguments().getString("targetUrl"));
    }
}
