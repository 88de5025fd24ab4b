/*
 * Maps ImageData objects to the nine-column IMAGE_DATA table for greenDAO's AbstractDao.
 * bindValues writes id and the String fields only when they are non-null, and always writes the
 * int isUpload, using slots 1 to 9 in ordinal order. readKey and the two readEntity methods read
 * the same columns back from a cursor at a base offset, into a new entity or an existing one. An
 * insert with a null id gets its row id from SQLite, and updateKeyAfterInsert copies that id back
 * into the entity. Properties, createTable, both bindValues overloads and both readEntity methods
 * must keep the same column order.
 */
package com.calrevo.hyj.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrevo.hyj.bean.ImageData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps ImageData to the IMAGE_DATA table, keyed by the Long id stored in _id.
 */
public class ImageDataDao extends AbstractDao<ImageData, Long> {

    /**
     * The DDL strings in createTable and dropTable repeat this name rather than using the
     * constant.
     */
    public static final String TABLENAME = "IMAGE_DATA";

    /**
     * Properties of entity ImageData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's offset within the entity's block of cursor columns. Its
         * bind slot is ordinal + 1, so Token at ordinal 4 binds to slot 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pic = new Property(1, String.class, "pic", false, "PIC");
        public final static Property ImagePath = new Property(2, String.class, "imagePath", false, "IMAGE_PATH");
        public final static Property Path = new Property(3, String.class, "path", false, "PATH");
        public final static Property Token = new Property(4, String.class, "token", false, "TOKEN");
        public final static Property UserId = new Property(5, String.class, "userId", false, "USER_ID");
        public final static Property InTime = new Property(6, String.class, "inTime", false, "IN_TIME");
        /**
         * isUpload is the only primitive field. Its column is INTEGER NOT NULL, so it is bound
         * every time and read without a NULL check.
         */
        public final static Property IsUpload = new Property(7, int.class, "isUpload", false, "IS_UPLOAD");
        public final static Property UpdateTime = new Property(8, String.class, "updateTime", false, "UPDATE_TIME");
    }

    public ImageDataDao(DaoConfig config) {
        super(config);
    }
    
    public ImageDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS so a repeated call does not fail. Passing false makes
        // execSQL fail if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGE_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PIC\" TEXT," + // 1: pic
                "\"IMAGE_PATH\" TEXT," + // 2: imagePath
                "\"PATH\" TEXT," + // 3: path
                "\"TOKEN\" TEXT," + // 4: token
                "\"USER_ID\" TEXT," + // 5: userId
                "\"IN_TIME\" TEXT," + // 6: inTime
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + // 7: isUpload
                "\"UPDATE_TIME\" TEXT);"); // 8: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMAGE_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Both overloads write the same nine slots, one through greenDAO's DatabaseStatement and one
     * through Android's SQLiteStatement, so an edit to one must be copied to the other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ImageData entity) {
        // Clearing first means that when a String field is null and its slot is skipped, the
        // column gets NULL rather than a value left from an earlier use of the statement.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, so the AUTOINCREMENT key assigns the next row id. A set id
        // is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(2, pic);
        }
 
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(3, imagePath);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(5, token);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
 
        String inTime = entity.getInTime();
        if (inTime != null) {
            stmt.bindString(7, inTime);
        }
        // Bound without a null check because getIsUpload returns a primitive int. Slot 8
        // corresponds to ordinal 7.
        stmt.bindLong(8, entity.getIsUpload());
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(9, updateTime);
        }
    }

    /**
     * The raw SQLiteStatement version of the binding above, with identical slots.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ImageData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(2, pic);
        }
 
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(3, imagePath);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(5, token);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
 
        String inTime = entity.getInTime();
        if (inTime != null) {
            stmt.bindString(7, inTime);
        }
        stmt.bindLong(8, entity.getIsUpload());
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(9, updateTime);
        }
    }

    /**
     * The key occupies the first column of the entity's block. A NULL there gives a null Long.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ImageData readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. With offset 0, token comes from column 4, isUpload from
        // column 7 and updateTime from column 8. NULL String columns become null.
        ImageData entity = new ImageData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pic
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imagePath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // path
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // token
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // inTime
            cursor.getInt(offset + 7), // isUpload
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // updateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ImageData entity, int offset) {
        // Refills an existing entity through its setters using the same offsets as the constructor
        // path, so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPic(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImagePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setToken(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // isUpload is read directly with getInt, matching its NOT NULL column.
        entity.setIsUpload(cursor.getInt(offset + 7));
        entity.setUpdateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ImageData entity, long rowId) {
        // Writes SQLite's row id into the entity and returns it. For example, an ImageData
        // inserted with a null id into a table whose last id was 41 comes back with id 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ImageData entity) {
        // Gives null for a null entity. Otherwise it returns the entity's id, which stays null
        // until the entity has been inserted or given an id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImageData entity) {
        // Calls getId on the argument directly, so the entity must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao treat ImageData entities as updatable.
        return true;
    }
    
}
