package com.calrevo.hyj.project.module;

import com.calrevo.hyj.backend.BackendStandIn;
import com.calrevo.hyj.greendao.gen.DaoMaster;
import com.calrevo.hyj.greendao.gen.DaoSession;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.project.module.db.manager.DaoManager;
import com.calrevo.hyj.project.utils.Contants;
import com.calrevo.hyj.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;

import java.util.List;

/**
 * Test rule: an empty local database, a signed-in user (id 7) and the app's API hosts pointed at
 * a started backend stand-in, as the next app start would.
 */
public class UploadBackend extends ExternalResource {

    public final BackendStandIn standIn = new BackendStandIn();

    @Override
    protected void before() throws Throwable {
        SharedPreferencesUtils.getInstance().set(Contants.Preferences.HYJ_TEST_API_URL, standIn.start().baseUrl());
        // The address applies only once the settings are reread.
        BaseUrl.initFromSettings();
        // The stored user JSON the app reads as the signed-in user.
        SharedPreferencesUtils.getInstance().set("HYJ_USER_INFO",
                "{\"id\":7,\"username\":\"站长\",\"mobile\":13800000007,\"token\":\"t7\"}");
        DaoSession session = DaoManager.getInstance().getSession();
        // Dropping and recreating every table empties the database whatever an earlier test left
        // in it.
        DaoMaster.dropAllTables(session.getDatabase(), true);
        DaoMaster.createAllTables(session.getDatabase(), false);
        // Clears the session's cached entities, so none from before the drop are handed back.
        session.clear();
    }

    @Override
    protected void after() {
        standIn.stop();
    }

    /** What the stand-in stored for the endpoint path, e.g. "/apiv2/uploadOrder". */
    public List<JsonObject> received(String path) {
        return standIn.orders.received(path);
    }
}
