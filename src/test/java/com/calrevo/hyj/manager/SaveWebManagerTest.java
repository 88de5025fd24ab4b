/*
 * Saves the same key twice through SaveWebManager, then drops the manager's singleton and the DAO
 * session cache before reading back. The reads check that the second value replaced the first and
 * that only one row exists. The test then deletes the key, checks it is gone, and checks that a
 * second delete of the same key returns false. The UploadBackend rule runs around the test.
 */
package com.calrevo.hyj.manager;

import com.calrevo.hyj.bean.SaveWebBean;
import com.calrevo.hyj.project.module.UploadBackend;
import com.calrevo.hyj.project.module.db.manager.DaoManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SaveWebManagerTest {

    @Rule
    public UploadBackend backend = new UploadBackend();

    @Test
    public void thePagesValuesOutliveTheManagerUntilRemoved() {
        // as callSaveData: a second save of the key replaces its value
        assertTrue(SaveWebManager.getInstace().insertSaveDataBean(new SaveWebBean(null, "siteId", "12", "2024-01-01 08:00:00")) > 0);
        assertTrue(SaveWebManager.getInstace().insertSaveDataBean(new SaveWebBean(null, "siteId", "13", "2024-01-01 09:00:00")) > 0);
        // Clearing the static instance makes getInstace build a new manager, so nothing held by
        // the old one can answer the reads.
        SaveWebManager.instace = null;
        DaoManager.getInstance().getSession().clear(); // read back from the database, not the session cache
        assertEquals("13", SaveWebManager.getInstace().getSaveWebBean("siteId").value);
        // A single row shows the second insert replaced the first rather than adding to it.
        assertEquals(1, SaveWebManager.getInstace().getSaveWebBeanAll().size());
        assertTrue(SaveWebManager.getInstace().deleteData("siteId"));
        assertNull(SaveWebManager.getInstace().getSaveWebBean("siteId"));
        assertFalse(SaveWebManager.getInstace().deleteData("siteId"));
    }
}
