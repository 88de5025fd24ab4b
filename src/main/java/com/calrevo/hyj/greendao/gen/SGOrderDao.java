/*
 * Converts SGOrder objects to and from rows of the SGORDER table for greenDAO's AbstractDao.
 * bindValues writes id, type, date, insertDate and isUpload to bind indexes 1 to 5. readEntity
 * reads them back from a cursor starting at a given offset. After an insert, updateKeyAfterInsert
 * stores the new rowid in the entity, and that id is what getKey and hasKey report.
 */
package com.calrevo.hyj.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrevo.hyj.project.module.mock.bean.SGOrder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps SGOrder to the SGORDER table, keyed by the Long id stored in _id.
 */
public class SGOrderDao extends AbstractDao<SGOrder, Long> {

    public static final String TABLENAME = "SGORDER";

    /**
     * Properties of entity SGOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals give the column order used in the schema, in the binds (ordinal + 1) and in
         * cursor reads (offset + ordinal).
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property InsertDate = new Property(3, String.class, "insertDate", false, "INSERT_DATE");
        public final static Property IsUpload = new Property(4, int.class, "isUpload", false, "IS_UPLOAD");
    }

    public SGOrderDao(DaoConfig config) {
        super(config);
    }
    
    public SGOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // type and isUpload are INTEGER NOT NULL because they are int fields that are always
        // bound. date and insertDate are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"SGORDER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"DATE\" TEXT," + // 2: date
                "\"INSERT_DATE\" TEXT," + // 3: insertDate
                "\"IS_UPLOAD\" INTEGER NOT NULL );"); // 4: isUpload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SGORDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SGOrder entity) {
        // Without clearing, a null date or insertDate would leave the previous entity's value in
        // the reused statement instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // type goes to index 2 and isUpload to index 5, one more than their ordinals. A null id at
        // index 1 stays NULL so SQLite picks the rowid.
        stmt.bindLong(2, entity.getType());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String insertDate = entity.getInsertDate();
        if (insertDate != null) {
            stmt.bindString(4, insertDate);
        }
        stmt.bindLong(5, entity.getIsUpload());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SGOrder entity) {
        // Same binds as the DatabaseStatement overload. The two must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String insertDate = entity.getInsertDate();
        if (insertDate != null) {
            stmt.bindString(4, insertDate);
        }
        stmt.bindLong(5, entity.getIsUpload());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SGOrder readEntity(Cursor cursor, int offset) {
        // Reads columns offset + 0 to offset + 4. For example, with offset 3, insertDate comes
        // from cursor column 6. NULL text columns become null, and int columns are read with
        // getInt.
        SGOrder entity = new SGOrder( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // insertDate
            cursor.getInt(offset + 4) // isUpload
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SGOrder entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInsertDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsUpload(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SGOrder entity, long rowId) {
        // Copies the rowid from the insert into the entity, so a later save or update targets that
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SGOrder entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SGOrder entity) {
        // Needs a non-null entity. Any non-null id counts as a key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
