/*
 * Maps DriverBean objects to the six-column DRIVER_BEAN table for greenDAO's AbstractDao. On
 * writes, bindValues places id, driverId, driverName, plateNumber, projectId and insertTimer in
 * slots 1 to 6, skipping null fields so they store NULL. On reads, readKey and readEntity take the
 * same columns from a cursor at a base offset. After an insert with a null id,
 * updateKeyAfterInsert copies SQLite's assigned row id into the entity. The Properties ordinals,
 * table columns, bind slots and cursor offsets have to stay in the same order.
 */
package com.calrevo.hyj.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrevo.hyj.module.offline.bean.DriverBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps DriverBean to the DRIVER_BEAN table, keyed by the Long id stored in _id.
 */
public class DriverBeanDao extends AbstractDao<DriverBean, Long> {

    /**
     * createTable and dropTable write this name out again, so a rename must update them as well.
     */
    public static final String TABLENAME = "DRIVER_BEAN";

    /**
     * Properties of entity DriverBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor offset within the entity's columns and one less than the bind
         * slot. For example, ProjectId at ordinal 4 binds to slot 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * driverId is a primitive int stored in an INTEGER NOT NULL column. It is always bound and
         * is read without a NULL check.
         */
        public final static Property DriverId = new Property(1, int.class, "driverId", false, "DRIVER_ID");
        public final static Property DriverName = new Property(2, String.class, "driverName", false, "DRIVER_NAME");
        public final static Property PlateNumber = new Property(3, String.class, "plateNumber", false, "PLATE_NUMBER");
        public final static Property ProjectId = new Property(4, String.class, "projectId", false, "PROJECT_ID");
        public final static Property InsertTimer = new Property(5, String.class, "insertTimer", false, "INSERT_TIMER");
    }

    public DriverBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DriverBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the CREATE statement is harmless when the table already exists.
        // With false, execSQL fails in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DRIVER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DRIVER_ID\" INTEGER NOT NULL ," + // 1: driverId
                "\"DRIVER_NAME\" TEXT," + // 2: driverName
                "\"PLATE_NUMBER\" TEXT," + // 3: plateNumber
                "\"PROJECT_ID\" TEXT," + // 4: projectId
                "\"INSERT_TIMER\" TEXT);"); // 5: insertTimer
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true. Otherwise dropping a missing table makes
        // execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRIVER_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Both bindValues overloads must bind the same fields to the same slots, one for greenDAO's
     * DatabaseStatement and one for the raw SQLiteStatement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DriverBean entity) {
        // Clearing prevents a reused statement from keeping an earlier entity's value in a slot
        // that this entity skips because its field is null.
        stmt.clearBindings();
 
        // Leaving slot 1 unbound for a null id lets the AUTOINCREMENT key take the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound unconditionally because driverId is a primitive int and cannot be null.
        stmt.bindLong(2, entity.getDriverId());
 
        String driverName = entity.getDriverName();
        if (driverName != null) {
            stmt.bindString(3, driverName);
        }
 
        String plateNumber = entity.getPlateNumber();
        if (plateNumber != null) {
            stmt.bindString(4, plateNumber);
        }
 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(5, projectId);
        }
 
        String insertTimer = entity.getInsertTimer();
        if (insertTimer != null) {
            stmt.bindString(6, insertTimer);
        }
    }

    /**
     * A copy of the binding above for Android's SQLiteStatement. Keep the two overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DriverBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDriverId());
 
        String driverName = entity.getDriverName();
        if (driverName != null) {
            stmt.bindString(3, driverName);
        }
 
        String plateNumber = entity.getPlateNumber();
        if (plateNumber != null) {
            stmt.bindString(4, plateNumber);
        }
 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(5, projectId);
        }
 
        String insertTimer = entity.getInsertTimer();
        if (insertTimer != null) {
            stmt.bindString(6, insertTimer);
        }
    }

    /**
     * Reads the key from the first column of the entity's block. NULL maps to a null Long.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DriverBean readEntity(Cursor cursor, int offset) {
        // Builds the entity in column order. With offset 2, driverId comes from cursor column 3
        // and insertTimer from column 7. String columns that are NULL become null.
        DriverBean entity = new DriverBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // driverId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // driverName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // plateNumber
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // projectId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // insertTimer
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DriverBean entity, int offset) {
        // Same columns and offsets as the constructor path, applied through setters to an entity
        // that already exists.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDriverId(cursor.getInt(offset + 1));
        entity.setDriverName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPlateNumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProjectId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInsertTimer(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DriverBean entity, long rowId) {
        // Stores the assigned row id in the entity and returns it. Without this, an entity
        // inserted with a null id would keep a null key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DriverBean entity) {
        // A null entity yields null rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DriverBean entity) {
        // Dereferences the entity, so a null argument is not allowed here, unlike getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao treat DriverBean entities as updatable.
        return true;
    }
    
}
