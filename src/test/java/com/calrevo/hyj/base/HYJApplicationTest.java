package com.calrevo.hyj.base;

import com.tencent.bugly.Bugly;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import per.sue.gear2.cache.GearDataStorageCache;

import static org.junit.Assert.assertEquals;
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
        GearDataStorageCache.instance().storeString("start", "ok");
        assertEquals("ok", GearDataStorageCache.instance().getString("start", ""));
    }
}
