/*
 * Checks what BaseUrl.initFromSettings reads from the shared preferences. The saved environment
 * preset decides BaseUrl.ENV and the default endpoint hosts. A saved API server address then
 * overrides the hosts of the endpoint tables. initFromSettings must run again after each change,
 * because the values only apply at that call.
 */
package com.calrevo.hyj.project.api;

import com.calrevo.hyj.project.utils.Contants;
import com.calrevo.hyj.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What a start reads from the settings: the environment preset, then the address overrides. */
@RunWith(RobolectricTestRunner.class)
public class BaseUrlTest {

    @Test
    public void theSavedEnvironmentAndApiServerApplyAtStart() {
        SharedPreferencesUtils settings = SharedPreferencesUtils.getInstance();
        // With a saved preset of 3, ENV becomes 0 and the apply endpoints stay under
        // URL_APPLY_PRE.
        settings.set(Contants.Preferences.GET_ENV_INFO, 3);
        BaseUrl.initFromSettings();
        assertEquals(0, BaseUrl.ENV);
        assertTrue(BaseUrl.APPLY.URL_UPLOAD_ORDER.startsWith(BaseUrl.URL_APPLY_PRE + "/"));
        settings.set(Contants.Preferences.GET_ENV_INFO, 2);
        // The API server override is saved together with preset 2, which gives ENV 1.
        settings.set(Contants.Preferences.HYJ_TEST_API_URL, "http://127.0.0.1:1");
        BaseUrl.initFromSettings();
        assertEquals(1, BaseUrl.ENV);
        // the endpoint tables follow the API server
        assertEquals("http://127.0.0.1:1/apiv2/uploadOrder", BaseUrl.APPLY.URL_UPLOAD_ORDER);
        assertTrue(BaseUrl.Information.URL_FEEDBACK.startsWith("http://127.0.0.1:1/"));
    }
}
