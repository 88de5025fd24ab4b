/*
 * Ties sixteen generated DAO classes to one greenDAO schema at version 32. The constructor
 * registers each DAO class, filling daoConfigMap, and newSession hands that map and the database
 * to a DaoSession. createAllTables and dropAllTables run every DAO's table DDL in the same order.
 * OpenHelper creates the tables when SQLite first creates the file, and DevOpenHelper rebuilds
 * them on a version increase. Adding an entity means adding it to all three lists, or its table or
 * session DAO will be missing.
 */
package com.calrevo.hyj.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 32): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers compare this with the version stored in the database file; a file at 31
     * opened with 32 triggers onUpgrade.
     */
    public static final int SCHEMA_VERSION = 32;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so a true value lets this run against tables that
        // already exist without failing.
        ImageDataDao.createTable(db, ifNotExists);
        SaveBitMapBeanDao.createTable(db, ifNotExists);
        SaveWebBeanDao.createTable(db, ifNotExists);
        TestBeanDao.createTable(db, ifNotExists);
        DriverBeanDao.createTable(db, ifNotExists);
        newOrderBeanDao.createTable(db, ifNotExists);
        OrderBeanDao.createTable(db, ifNotExists);
        WebOfflineDataBeanDao.createTable(db, ifNotExists);
        ModificationWebOrderDao.createTable(db, ifNotExists);
        WebOrderDao.createTable(db, ifNotExists);
        AttendanceDao.createTable(db, ifNotExists);
        DiggerOrderDao.createTable(db, ifNotExists);
        DiggerDao.createTable(db, ifNotExists);
        SGOrderDao.createTable(db, ifNotExists);
        CNTimesDao.createTable(db, ifNotExists);
        CameraPlateNumberDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, tables never created do not cause an error.
        ImageDataDao.dropTable(db, ifExists);
        SaveBitMapBeanDao.dropTable(db, ifExists);
        SaveWebBeanDao.dropTable(db, ifExists);
        TestBeanDao.dropTable(db, ifExists);
        DriverBeanDao.dropTable(db, ifExists);
        newOrderBeanDao.dropTable(db, ifExists);
        OrderBeanDao.dropTable(db, ifExists);
        WebOfflineDataBeanDao.dropTable(db, ifExists);
        ModificationWebOrderDao.dropTable(db, ifExists);
        WebOrderDao.dropTable(db, ifExists);
        AttendanceDao.dropTable(db, ifExists);
        DiggerOrderDao.dropTable(db, ifExists);
        DiggerDao.dropTable(db, ifExists);
        SGOrderDao.dropTable(db, ifExists);
        CNTimesDao.dropTable(db, ifExists);
        CameraPlateNumberDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, running onCreate or the dropping onUpgrade as
        // the stored version requires.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database adapter so both constructors share
        // one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The base constructor keeps db and the schema version; each registerDaoClass below then
        // adds that DAO's config to daoConfigMap, which every new session copies from.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ImageDataDao.class);
        registerDaoClass(SaveBitMapBeanDao.class);
        registerDaoClass(SaveWebBeanDao.class);
        registerDaoClass(TestBeanDao.class);
        registerDaoClass(DriverBeanDao.class);
        registerDaoClass(newOrderBeanDao.class);
        registerDaoClass(OrderBeanDao.class);
        registerDaoClass(WebOfflineDataBeanDao.class);
        registerDaoClass(ModificationWebOrderDao.class);
        registerDaoClass(WebOrderDao.class);
        registerDaoClass(AttendanceDao.class);
        registerDaoClass(DiggerOrderDao.class);
        registerDaoClass(DiggerDao.class);
        registerDaoClass(SGOrderDao.class);
        registerDaoClass(CNTimesDao.class);
        registerDaoClass(CameraPlateNumberDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope caches entities by key, so loading the same row twice in one session
        // returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the caching, for example IdentityScopeType.None to return fresh
        // objects on every load.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} 
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Passes SCHEMA_VERSION so the platform helper decides between onCreate and onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough because a freshly created database has no tables yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every row is lost: all tables are dropped, then onCreate rebuilds them empty at the
            // new version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
