/*
 * Maps CNTimes objects to rows of the CNTIMES table through the hooks that greenDAO's AbstractDao
 * calls when it writes, reads and keys entities. On writes, bindValues fills statement slots 1 to
 * 3 with id, json and insertTime. On reads, readKey and readEntity take the same three columns
 * from a cursor, starting at a given offset. An insert with a null id lets SQLite choose the row
 * id, which updateKeyAfterInsert then copies back into the entity. The Properties ordinals, the
 * CREATE TABLE column order, the bind slots and the cursor offsets must all stay in the same
 * order.
 */
package com.calrevo.hyj.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrevo.hyj.project.module.statistics.bean.CNTimes;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps CNTimes to the CNTIMES table, keyed by the Long id stored in _id.
 */
public class CNTimesDao extends AbstractDao<CNTimes, Long> {

    /**
     * createTable and dropTable also spell this name out literally, so a rename has to change all
     * three places.
     */
    public static final String TABLENAME = "CNTIMES";

    /**
     * Properties of entity CNTimes.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the cursor offset from the entity's first column and is one less than the
         * field's bind slot.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Json = new Property(1, String.class, "json", false, "JSON");
        public final static Property InsertTime = new Property(2, String.class, "insertTime", false, "INSERT_TIME");
    }

    public CNTimesDao(DaoConfig config) {
        super(config);
    }
    
    public CNTimesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, calling this again is harmless. When it is false and the table
        // already exists, execSQL fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CNTIMES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"JSON\" TEXT," + // 1: json
                "\"INSERT_TIME\" TEXT);"); // 2: insertTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CNTIMES\"";
        db.execSQL(sql);
    }

    /**
     * Both overloads must bind the same slots. They differ only in statement type: greenDAO's
     * DatabaseStatement or the raw Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CNTimes entity) {
        // A statement can be reused, so clearing it first makes any slot skipped for a null field
        // bind NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves slot 1 as NULL, so the AUTOINCREMENT key assigns the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(2, json);
        }
 
        String insertTime = entity.getInsertTime();
        if (insertTime != null) {
            stmt.bindString(3, insertTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CNTimes entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(2, json);
        }
 
        String insertTime = entity.getInsertTime();
        if (insertTime != null) {
            stmt.bindString(3, insertTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CNTimes readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so offset 3 takes id, json and insertTime from
        // cursor columns 3, 4 and 5. NULL columns become null fields.
        CNTimes entity = new CNTimes( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // json
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // insertTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CNTimes entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInsertTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CNTimes entity, long rowId) {
        // The row id that SQLite assigned (for example 7 for an entity inserted with a null id) is
        // stored in the entity so later updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CNTimes entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CNTimes entity) {
        // Unlike getKey, this dereferences the entity, so the argument must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
