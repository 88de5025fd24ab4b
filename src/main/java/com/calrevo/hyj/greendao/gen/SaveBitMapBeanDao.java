/*
 * Stores pairs of a text name and a byte array in a table with no key column. bindValues binds the
 * name as text and the bytes as a blob, and readEntity reads them back with getString and getBlob
 * from the given cursor offset. The key methods all return null or false, so every entity of this
 * type looks new to the base class.
 */
package com.calrevo.hyj.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrevo.hyj.bean.SaveBitMapBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps SaveBitMapBean to the SAVE_BIT_MAP_BEAN table. The entity has no id, so rows have no key:
 * load, update and delete of a single row are not available, only insert, queries and deleteAll.
 */
public class SaveBitMapBeanDao extends AbstractDao<SaveBitMapBean, Void> {

    public static final String TABLENAME = "SAVE_BIT_MAP_BEAN";

    /**
     * Properties of entity SaveBitMapBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property MapName = new Property(0, String.class, "mapName", false, "MAP_NAME");
        public final static Property MapContent = new Property(1, byte[].class, "mapContent", false, "MAP_CONTENT");
    }

    public SaveBitMapBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SaveBitMapBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No _id column is declared, but SQLite still keeps a hidden rowid for each row, and that
        // is the rowId passed to updateKeyAfterInsert. MAP_NAME has no unique constraint, so
        // inserting the same name twice gives two rows.
        db.execSQL("CREATE TABLE " + constraint + "\"SAVE_BIT_MAP_BEAN\" (" + //
                "\"MAP_NAME\" TEXT," + // 0: mapName
                "\"MAP_CONTENT\" BLOB);"); // 1: mapContent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVE_BIT_MAP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SaveBitMapBean entity) {
        // Clearing makes a null name or null byte array bind as NULL instead of reusing the
        // previous entity's value.
        stmt.clearBindings();
 
        String mapName = entity.getMapName();
        if (mapName != null) {
            stmt.bindString(1, mapName);
        }
 
        byte[] mapContent = entity.getMapContent();
        if (mapContent != null) {
            // The byte array is bound as a blob at index 2. A null array leaves the column NULL,
            // and readEntity turns that back into null.
            stmt.bindBlob(2, mapContent);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SaveBitMapBean entity) {
        stmt.clearBindings();
 
        String mapName = entity.getMapName();
        if (mapName != null) {
            stmt.bindString(1, mapName);
        }
 
        byte[] mapContent = entity.getMapContent();
        if (mapContent != null) {
            stmt.bindBlob(2, mapContent);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Every row reads as having no key, whatever the cursor holds.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public SaveBitMapBean readEntity(Cursor cursor, int offset) {
        // The name is at offset + 0 and the content at offset + 1. A NULL column becomes null
        // rather than an empty string or an empty array.
        SaveBitMapBean entity = new SaveBitMapBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // mapName
            cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1) // mapContent
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SaveBitMapBean entity, int offset) {
        entity.setMapName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMapContent(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(SaveBitMapBean entity, long rowId) {
        // No primary key property, so there is nothing to copy the rowid into.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(SaveBitMapBean entity) {
        // Returns null for every entity, including one just inserted.
        return null;
    }

    @Override
    public boolean hasKey(SaveBitMapBean entity) {
        // Without a key a row can never be told apart from a new one.
        return false;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
