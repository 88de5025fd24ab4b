/*
 * Checks that the manifest's application class is HYJApplication and that its delegate's start-up
 * ran. It does this by comparing the delegate's context, checking Bugly's application context, and
 * round-tripping a value through the gear storage cache. The second test starts Bugly's Beta
 * upgrade module by hand, feeds it a release, and opens BetaActivity to see its upgrade screen
 * become visible.
 */
package com.calrevo.hyj.base;

import android.content.Intent;
import android.os.Process;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.ui.BetaActivity;
import com.tencent.bugly.beta.ui.g;
import com.tencent.bugly.beta.ui.h;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import per.sue.gear2.cache.GearDataStorageCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HYJApplicationTest {

    @Test
    public void theManifestApplicationRunsTheDelegate() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HYJApplication);
        // HYJApplicationLike.onCreate ran: Bugly and the gear framework are set up
        assertSame(RuntimeEnvironment.getApplication(), HYJApplicationLike.getContext());
        assertNotNull(Bugly.applicationContext);
        // A write followed by a read of the same key shows the cache is usable once start-up has
        // run.
        GearDataStorageCache.instance().storeString("start", "ok");
        assertEquals("ok", GearDataStorageCache.instance().getString("start", ""));
    }

    @Test
    public void buglysUpgradeScreenOpens() {
        // Bugly reads the process name from /proc/<pid>/cmdline, which Robolectric's process lacks (it takes
        // the pid), so Beta skipped its init at start; it starts here, without checking Bugly's server
        Beta.initProcessName = String.valueOf(Process.myPid());
        // Turned off so that init makes no upgrade check of its own.
        Beta.autoCheckUpgrade = false;
        Beta.init(RuntimeEnvironment.getApplication(), false);
        // a release as Bugly's server announces it fills Beta's upgrade dialog
        Beta.showUpgradeDialog("新版本", 1, "修复问题", System.currentTimeMillis(), 1, 2, "1.0.1",
                "http://127.0.0.1/app.apk", 1024, "md5", null, 0, null, null, null, false);
        // Beta opens its screen with the key ("frag") of the dialog in its table of dialogs to show
        g.a.put(1, h.v);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BetaActivity.class).putExtra("frag", 1);
        // The intent's extra 1 must equal the key put into the table just above, or the activity
        // has nothing to show.
        BetaActivity beta = Robolectric.buildActivity(BetaActivity.class, open).setup().get();
        // The screen stays open and the value put under key 1 is visible, which shows BetaActivity
        // found that entry.
        assertFalse(beta.isFinishing());
        assertTrue(h.v.isVisible());
    }
}
