/*
 * Converts SaveWebBean objects, which hold a key, a value and a datatime string each, to and from
 * rows of SAVE_WEB_BEAN for greenDAO's AbstractDao. bindValues binds the fields at indexes 1 to 4,
 * and readEntity reads them back from a cursor offset in the same order. After an insert,
 * updateKeyAfterInsert copies the rowid into the entity, which is what getKey and hasKey then
 * report.
 */
package com.calrevo.hyj.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrevo.hyj.bean.SaveWebBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps SaveWebBean to the SAVE_WEB_BEAN table, keyed by the Long id stored in _id.
 */
public class SaveWebBeanDao extends AbstractDao<SaveWebBean, Long> {

    public static final String TABLENAME = "SAVE_WEB_BEAN";

    /**
     * Properties of entity SaveWebBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Key is a plain text column holding the entity's key field. The row's primary key is Id,
         * stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
        public final static Property Datatime = new Property(3, String.class, "datatime", false, "DATATIME");
    }

    public SaveWebBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SaveWebBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // KEY has no unique constraint, so the same key can be inserted many times, each row with
        // its own _id. All three text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SAVE_WEB_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"VALUE\" TEXT," + // 2: value
                "\"DATATIME\" TEXT);"); // 3: datatime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVE_WEB_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SaveWebBean entity) {
        // Clearing makes any null key, value or datatime bind as NULL instead of a leftover value
        // from the last entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves index 1 NULL, so SQLite assigns the rowid. An id that is set is
            // written as given and takes that row number.
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
 
        String datatime = entity.getDatatime();
        if (datatime != null) {
            stmt.bindString(4, datatime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SaveWebBean entity) {
        // Same four binds as the DatabaseStatement overload, and the two must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
 
        String datatime = entity.getDatatime();
        if (datatime != null) {
            stmt.bindString(4, datatime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SaveWebBean readEntity(Cursor cursor, int offset) {
        // Reads offset + 0 to offset + 3. For example, with offset 2 the value comes from cursor
        // column 4. NULL columns become null.
        SaveWebBean entity = new SaveWebBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // value
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // datatime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SaveWebBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDatatime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SaveWebBean entity, long rowId) {
        // Writes the new rowid into the entity so that hasKey becomes true and later updates find
        // the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SaveWebBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SaveWebBean entity) {
        // Needs a non-null entity. Returns true once an id is set, whether by insert or by hand.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
